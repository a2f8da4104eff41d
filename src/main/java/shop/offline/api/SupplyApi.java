/*
 * Exposes each SupplyService endpoint as an Observable, picking for every call one of three
 * SupplyService proxies built from different Retrofit instances held by the HttpMethods singleton.
 * The proxies are created once, when a SupplyApi is constructed, and all its wrappers share them.
 * Each wrapper passes the caller's map through and returns the Observable, changed only by the
 * steps noted on the wrappers. The shape of a response therefore comes from the matching
 * SupplyService declaration.
 */
package shop.offline.api;

import app.mall.api.JsonHelper;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;
import common.app.mall.bean.OfflineJuliBean;

import java.util.Map;

public class SupplyApi {

    /**
     * One converter shared by every wrapper that turns a caller's map into the form fields sent
     * with the request.
     */
    public JsonHelper jsonHelper = new JsonHelper();

    /**
     * Proxy used by every wrapper except getDrivingRoute and getAlbumImageCount; this Retrofit's
     * base URL resolves their relative paths.
     */
    public SupplyService retrofit2Service = HttpMethods.getInstance().getRetrofit2().create(SupplyService.class);

    /**
     * Proxy used only by getDrivingRoute, so routematrix/v2/driving resolves against this
     * Retrofit's base URL instead of the one behind retrofit2Service.
     */
    public SupplyService baiduService = HttpMethods.getInstance().getBaiduRetrofit().create(SupplyService.class);

    /**
     * Proxy used only by getAlbumImageCount.
     */
    public SupplyService retrofitService = HttpMethods.getInstance().getRetrofit().create(SupplyService.class);

    /**
     * Every wrapper except getDrivingRoute passes the map through jsonHelper.toParams before sending,
     * and every wrapper applies subscribeOn before returning. Callers only add observeOn and
     * subscribe.
     */
    public Observable<BaseEntity> getProductGuessYouLike(Map<String, Object> map) {
        return this.retrofit2Service.getProductGuessYouLike(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> deleteFavorite(Map<String, Object> map) {
        return this.retrofit2Service.deleteFavorite(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getIndustrySubLists(Map<String, Object> map) {
        return this.retrofit2Service.getIndustrySubLists(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getIndustryLists(Map<String, Object> map) {
        return this.retrofit2Service.getIndustryLists(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<OfflineJuliBean> getDrivingRoute(Map<String, Object> map) {
        // This is the only call that skips toParams and the only one on baiduService. The map is sent
        // as plain query parameters.
        return this.baiduService.getDrivingRoute(map).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getIndexTopGgs(Map<String, Object> map) {
        return this.retrofit2Service.getIndexTopGgs(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getIndexMiddleGgs(Map<String, Object> map) {
        return this.retrofit2Service.getIndexMiddleGgs(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> createWaimaiOrder(Map<String, Object> map) {
        return this.retrofit2Service.createWaimaiOrder(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getIndustryTopGgs(Map<String, Object> map) {
        return this.retrofit2Service.getIndustryTopGgs(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyInfo(Map<String, Object> map) {
        return this.retrofit2Service.getSupplyInfo(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    /**
     * This is the only wrapper on retrofitService. Moving it to retrofit2Service could send
     * supply/album/GetSupplyAlbumImageCount to a different base URL.
     */
    public Observable<BaseEntity> getAlbumImageCount(Map<String, Object> map) {
        return this.retrofitService.getAlbumImageCount(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyLists(Map<String, Object> map) {
        return this.retrofit2Service.getSupplyLists(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyFilterConditions(Map<String, Object> map) {
        return this.retrofit2Service.getSupplyFilterConditions(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyGuessYouLike(Map<String, Object> map) {
        return this.retrofit2Service.getSupplyGuessYouLike(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getEvaluationByType(Map<String, Object> map) {
        return this.retrofit2Service.getEvaluationByType(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> useTicket(Map<String, Object> map) {
        return this.retrofit2Service.useTicket(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> setFavorite(Map<String, Object> map) {
        return this.retrofit2Service.setFavorite(this.jsonHelper.toParams(map)).subscribeOn(Schedulers.io());
    }
}
