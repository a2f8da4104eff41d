/*
 * Wraps the mall HTTP API in RxJava Observables, and every call first runs its params through
 * signer.toParams. Calls go down one of two paths: typed ones go through request, which posts to a
 * path with MallService.postByUrl and hands the raw reply, the converted params, the path and a
 * Gson Type to RequstData.praseData; the rest call a dedicated MallService method that yields a
 * BaseEntity. Each public method except request ends with subscribeOn(Schedulers.io()). The
 * service and the signer are the only state shared between calls.
 */
package app.mall.data2;

import app.mall.api.JsonHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.reflect.TypeToken;

import com.shop.app.base.fragment.mall.model.BaseMall;
import com.shop.app.base.fragment.mall.model.BaseProductEntity;
import com.shop.app.mall.bean.BaseAdverEntity;
import com.shop.app.mall.bean.BasePopBean;
import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.POPBean;
import com.shop.app.mall.bean.ShaixuanPopBean;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.base.RequstData;
import common.app.im.model.base.ResponseBody;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MallRepository {
    /**
     * Retrofit implementation of MallService, built once in the constructor and used by every call
     * on this instance.
     */
    public MallService service;
    /**
     * Each repository gets its own JsonHelper; every method passes the caller's params through its
     * toParams before anything is sent.
     */
    public JsonHelper signer = new JsonHelper();

    public MallRepository() {
        // Retrofit.create builds a proxy for the annotated interface; relative paths such as
        // basic/nav/Lists resolve against the base URL of the Retrofit that HttpMethods returns.
        service = HttpMethods.getInstance().getRetrofit().create(MallService.class);
    }

    public Observable<ResponseBody<BaseMall>> getMallIndex(Map<String, Object> params) {
        // The anonymous TypeToken subclass keeps the full generic type ResponseBody<BaseMall> at
        // runtime; a plain ResponseBody.class would lose the BaseMall argument to erasure, so the
        // payload could not be mapped to it.
        Type type = new TypeToken<ResponseBody<BaseMall>>() {
        }.getType();
        // The explicit type witness fixes request's T; the Type passed alongside must describe the
        // same type, because the compiler does not check that pairing.
        return this.<ResponseBody<BaseMall>>request(params, "basic/product/IndexTwo", type)
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> deleteFavorite(Map<String, Object> params) {
        // Dedicated endpoints take the converted map too, and their result is the service's
        // BaseEntity rather than a ResponseBody wrapper.
        Map<String, Object> signed = signer.toParams(params);
        // subscribeOn moves the subscription, and so the network call, onto an IO thread;
        // observers still need their own observeOn to reach the main thread.
        return service.deleteFavorite(signed).subscribeOn(Schedulers.io());
    }

    public Observable<ResponseBody<BaseAdverEntity>> getAdverts(Map<String, Object> params) {
        Type type = new TypeToken<ResponseBody<BaseAdverEntity>>() {
        }.getType();
        return this.<ResponseBody<BaseAdverEntity>>request(params, "basic/atvert/Lists", type).subscribeOn(Schedulers.io());
    }

    /**
     * Returns an unscheduled Observable, so callers add subscribeOn themselves, as each typed
     * wrapper here does. The url is a path posted through postByUrl, and type describes what
     * praseData should produce; T is not checked against it.
     */
    public <T> Observable<T> request(Map<String, Object> params, String url, Type type) {
        Map<String, Object> signed = signer.toParams(params);
        // The same converted map goes both into the request body and to praseData, along with the
        // path.
        return RequstData.praseData(service.postByUrl(url, signed), signed, url, type);
    }

    public Observable<BaseEntity> createSupplyQrcode(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.createSupplyQrcode(signed).subscribeOn(Schedulers.io());
    }

    public Observable<ResponseBody<List<POPBean>
            >> getChildAreas(Map<String, Object> params) {
        // The element type must be inside the token: with a raw List, Gson would build generic
        // maps instead of POPBean objects for each element.
        Type type = new TypeToken<ResponseBody<List<POPBean>
                >>() {
        }.getType();
        return this.<ResponseBody<List<POPBean>>>request(params, "basic/area/GetChildArea", type)
                .subscribeOn(Schedulers.io());

    }

    public Observable<BaseEntity> getCategoryList(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getCategoryList(signed).subscribeOn(Schedulers.io());
    }

    public Observable<ResponseBody<BasePopBean<POPBean>>> getIndustryList(Map<String, Object> params) {
        Type type = new TypeToken<ResponseBody<BasePopBean<POPBean>>>() {
        }.getType();
        // Nested generics survive the same way; the token records BasePopBean<POPBean> inside
        // ResponseBody.
        return this.<ResponseBody<BasePopBean<POPBean>>>request(params, "basic/industry/Lists", type)
                .subscribeOn(Schedulers.io());

    }

    public Observable<BaseEntity> getInvoiceHeaderLast(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getInvoiceHeaderLast(signed).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getGroupBuyList(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getGroupBuyList(signed).subscribeOn(Schedulers.io());
    }

    public Observable<ResponseBody<List<NavBean>>> getNavList(Map<String, Object> params) {
        Type type = new TypeToken<ResponseBody<List<NavBean>>>() {
        }.getType();

        // Same pattern as getChildAreas: the NavBean element type is carried in the token so each
        // list entry is built as a NavBean.
        return this.<ResponseBody<List<NavBean>>>request(params, "basic/nav/Lists", type)
                .subscribeOn(Schedulers.io());
    }

    public Observable<ResponseBody<NoticeBean>> getNoticeList(Map<String, Object> params) {
        Type type = new TypeToken<ResponseBody<NoticeBean>>() {
        }.getType();

        return this.<ResponseBody<NoticeBean>>request(params, "basic/notice/Lists", type).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getProductExtInfo(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getProductExtInfo(signed).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getInvoiceApplyView(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getInvoiceApplyView(signed).subscribeOn(Schedulers.io());
    }

    public Observable<ResponseBody<BaseProductEntity>> getProductList(Map<String, Object> params) {
        Type type = new TypeToken<ResponseBody<BaseProductEntity>>() {
        }.getType();
        return this.<ResponseBody<BaseProductEntity>>request(params, "basic/product/Listss", type)
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyBonusInfo(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getSupplyBonusInfo(signed).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyIndex(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getSupplyIndex(signed).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyOrderList(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getSupplyOrderList(signed).subscribeOn(Schedulers.io());
    }

    public Observable<ResponseBody<BusinessBean>> getSupplyList(Map<String, Object> params) {
        Type type = new TypeToken<ResponseBody<BusinessBean>>() {
        }.getType();

        // Typed calls are not limited to the basic/ paths; the path string alone decides which
        // endpoint postByUrl reaches.
        return this.<ResponseBody<BusinessBean>>request(params, "supply/supply/Lists", type)
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> applyInvoice(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.applyInvoice(signed).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> createQuickOrderQrcode(Map<String, Object> params) {
        final Map<String, Object> signed = signer.toParams(params);
        return service.createQuickOrderQrcode(signed).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getShareOrderList(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getShareOrderList(signed).subscribeOn(Schedulers.io());
    }

    public Observable<ResponseBody<ShaixuanPopBean>> getFilterConditions
            (Map<String, Object> params) {
        Type type = new TypeToken<ResponseBody<ShaixuanPopBean>>() {
        }.getType();

        // The long path is passed unchanged as the relative URL; a wrong path only shows up as a
        // failed request at runtime, not at compile time.
        return this.<ResponseBody<ShaixuanPopBean>>request(params, "basic/product/GetCategoryPropertySearchConditions", type)
                .subscribeOn(Schedulers.io());

    }

    public Observable<BaseEntity> setFavorite(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.setFavorite(signed).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getQuickOrderList(Map<String, Object> params) {
        Map<String, Object> signed = signer.toParams(params);
        return service.getQuickOrderList(signed).subscribeOn(Schedulers.io());
    }

}
