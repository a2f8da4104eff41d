package app.mall.data2;

import app.mall.api.JsonHelper;

import OooOo0O.OooO00o.OooOo;
import OooOo0O.OooO00o.o00000.OooO00o_2;

import OooO0oo.OooOOOO.OooO0O0.o00ooo.OooOO0;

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

/**
 * Methods here come in two kinds. Those returning BaseEntity call a named MallService endpoint.
 * Those returning a typed ResponseBody send a path string through request and postByUrl. Every
 * method signs params first and sends the signed map, not the original.
 */
public class MallRepository {
    public MallService service;
    /**
     * One signer is shared by every call made on this repository instance.
     */
    public JsonHelper signer = new JsonHelper();

    /**
     * The service is created once per repository, from the Retrofit instance that HttpMethods
     * holds.
     */
    public MallRepository() {
        service = HttpMethods.getInstance().getRetrofit().create(MallService.class);
    }

    public OooOo<ResponseBody<BaseMall>> getMallIndex(Map<String, Object> params) {
        // An anonymous subclass records its generic superclass, with the full
        // ResponseBody<BaseMall> argument, in class metadata. A class literal such as
        // ResponseBody.class could not carry that argument. The same pattern repeats for each
        // typed call below.
        Type type = new OooOO0<ResponseBody<BaseMall>>() {
        }.getType();
        return request(params, "basic/product/IndexTwo", type)
                .subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> deleteFavorite(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.deleteFavorite(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<ResponseBody<BaseAdverEntity>> getAdverts(Map<String, Object> params) {
        Type type = new OooOO0<ResponseBody<BaseAdverEntity>>() {
        }.getType();
        return request(params, "basic/atvert/Lists", type).subscribeOn(OooO00o_2.OooO0O0());
    }

    /**
     * request applies no subscribeOn itself. Every caller in this class adds it, and a new caller
     * has to do the same. The signed map, not params, goes both into the call and into praseData,
     * together with url and type. The type has to describe the body the given path returns.
     */
    public <T> OooOo<T> request(Map<String, Object> params, String url, Type type) {
        Map<String, Object> signed = signer.sign(params);
        return RequstData.praseData(service.postByUrl(url, signed), signed, url, type);
    }

    public OooOo<BaseEntity> createSupplyQrcode(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.createSupplyQrcode(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<ResponseBody<List<POPBean>
            >> getChildAreas(Map<String, Object> params) {
        Type type = new OooOO0<ResponseBody<List<POPBean>
                >>() {
        }.getType();
        return request(params, "basic/area/GetChildArea", type)
                .subscribeOn(OooO00o_2.OooO0O0());

    }

    public OooOo<BaseEntity> getCategoryList(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getCategoryList(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<ResponseBody<BasePopBean<POPBean>>> getIndustryList(Map<String, Object> params) {
        Type type = new OooOO0<ResponseBody<BasePopBean<POPBean>>>() {
        }.getType();
        return request(params, "basic/industry/Lists", type)
                .subscribeOn(OooO00o_2.OooO0O0());

    }

    public OooOo<BaseEntity> getInvoiceHeaderLast(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getInvoiceHeaderLast(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getGroupBuyList(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getGroupBuyList(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<ResponseBody<List<NavBean>>> getNavList(Map<String, Object> params) {
        Type type = new OooOO0<ResponseBody<List<NavBean>>>() {
        }.getType();

        return request(params, "basic/nav/Lists", type)
                .subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<ResponseBody<NoticeBean>> getNoticeList(Map<String, Object> params) {
        Type type = new OooOO0<ResponseBody<NoticeBean>>() {
        }.getType();

        return request(params, "basic/notice/Lists", type).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getProductExtInfo(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getProductExtInfo(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getInvoiceApplyView(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getInvoiceApplyView(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<ResponseBody<BaseProductEntity>> getProductList(Map<String, Object> params) {
        Type type = new OooOO0<ResponseBody<BaseProductEntity>>() {
        }.getType();
        return request(params, "basic/product/Listss", type)
                .subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getSupplyBonusInfo(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getSupplyBonusInfo(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getSupplyIndex(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getSupplyIndex(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getSupplyOrderList(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getSupplyOrderList(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<ResponseBody<BusinessBean>> getSupplyList(Map<String, Object> params) {
        Type type = new OooOO0<ResponseBody<BusinessBean>>() {
        }.getType();

        return request(params, "supply/supply/Lists", type)
                .subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> applyInvoice(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.applyInvoice(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> createQuickOrderQrcode(Map<String, Object> params) {
        final Map<String, Object> signed = signer.sign(params);
        return service.createQuickOrderQrcode(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getShareOrderList(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getShareOrderList(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<ResponseBody<ShaixuanPopBean>> getFilterConditions
            (Map<String, Object> params) {
        Type type = new OooOO0<ResponseBody<ShaixuanPopBean>>() {
        }.getType();

        return request(params, "basic/product/GetCategoryPropertySearchConditions", type)
                .subscribeOn(OooO00o_2.OooO0O0());

    }

    public OooOo<BaseEntity> setFavorite(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.setFavorite(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

    public OooOo<BaseEntity> getQuickOrderList(Map<String, Object> params) {
        Map<String, Object> signed = signer.sign(params);
        return service.getQuickOrderList(signed).subscribeOn(OooO00o_2.OooO0O0());
    }

}
