package shop.offline.api;

import app.mall.api.JsonHelper;

import OooOo0O.OooO00o.OooOo;

import OooOo0O.OooO00o.o00000.OooO00o_2;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;
import common.app.mall.bean.OfflineJuliBean;

import java.util.Map;

public class SupplyApi {

    public JsonHelper jsonHelper = new JsonHelper();

    /**
     * Three proxies of the same interface are built from different Retrofit instances. Each
     * relative path in SupplyService resolves against the base URL of whichever instance created
     * the proxy, so moving a call to another field changes the host it reaches.
     */
    public SupplyService retrofit2Service = HttpMethods.getInstance().getRetrofit2().create(SupplyService.class);

    public SupplyService baiduService = HttpMethods.getInstance().getBaiduRetrofit().create(SupplyService.class);

    public SupplyService retrofitService = HttpMethods.getInstance().getRetrofit().create(SupplyService.class);

    /**
     * Every wrapper except getDrivingRoute passes the map through jsonHelper.sign before sending,
     * and every wrapper applies subscribeOn before returning. Callers only add observeOn and
     * subscribe.
     */
    public OooOo<BaseEntity> getProductGuessYouLike(Map<String, Object> map) {
        return this.retrofit2Service.getProductGuessYouLike(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> deleteFavorite(Map<String, Object> map) {
        return this.retrofit2Service.deleteFavorite(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getIndustrySubLists(Map<String, Object> map) {
        return this.retrofit2Service.getIndustrySubLists(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getIndustryLists(Map<String, Object> map) {
        return this.retrofit2Service.getIndustryLists(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<OfflineJuliBean> getDrivingRoute(Map<String, Object> map) {
        // This is the only call that skips sign and the only one on baiduService. The map is sent
        // as plain query parameters.
        return this.baiduService.getDrivingRoute(map).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getIndexTopGgs(Map<String, Object> map) {
        return this.retrofit2Service.getIndexTopGgs(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getIndexMiddleGgs(Map<String, Object> map) {
        return this.retrofit2Service.getIndexMiddleGgs(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> createWaimaiOrder(Map<String, Object> map) {
        return this.retrofit2Service.createWaimaiOrder(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getSupplyFilterConditions(Map<String, Object> map) {
        // The wrapper name and the service method differ from here on. Callers get whatever the
        // service method's path returns, so check the delegate before reusing one of these
        // wrappers.
        return this.retrofit2Service.getIndustryTopGgs(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getIndustryTopGgs(Map<String, Object> map) {
        // The presenter uses this wrapper for shop details. It posts to
        // supply/supply/GetSupplyInfo.
        return this.retrofit2Service.getSupplyInfo(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getAlbumImageCount(Map<String, Object> map) {
        // This is the only call on retrofitService.
        return this.retrofitService.getAlbumImageCount(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getSupplyLists(Map<String, Object> map) {
        return this.retrofit2Service.getSupplyLists(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getSupplyGuessYouLike(Map<String, Object> map) {
        return this.retrofit2Service.getSupplyFilterConditions(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getEvaluationByType(Map<String, Object> map) {
        return this.retrofit2Service.getSupplyGuessYouLike(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> useTicket(Map<String, Object> map) {
        // The presenter uses this for the review list. It posts to
        // buyer/evaluate/GetEvaluationByType.
        return this.retrofit2Service.getEvaluationByType(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getIndexMiddleGgs2(Map<String, Object> map) {
        return this.retrofit2Service.useTicket(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> setFavorite(Map<String, Object> map) {
        return this.retrofit2Service.setFavorite(this.jsonHelper.sign(map)).subscribeOn(OooO00o_2.OooO0O0());
    }
}
