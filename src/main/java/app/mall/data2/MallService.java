package app.mall.data2;

import OooO0oo.OooOOOO.OooO0O0.Oooo000;

import OooOo0O.OooO00o.OooOo;

import common.app.base.fragment.mall.model.BaseEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MallService {

    @POST("user/invoice/HeaderLast")
    @FormUrlEncoded
    OooOo<BaseEntity> getInvoiceHeaderLast(@FieldMap Map<String, Object> params);

    @POST("user/favorite/SetFavorite")
    @FormUrlEncoded
    OooOo<BaseEntity> setFavorite(@FieldMap Map<String, Object> params);

    //取消收藏
    @POST("user/favorite/Delete")
    @FormUrlEncoded
    OooOo<BaseEntity> deleteFavorite(@FieldMap Map<String, Object> params);

    @POST("user/quickorder/CreateQrcode")
    @FormUrlEncoded
    OooOo<BaseEntity> createQuickOrderQrcode(@FieldMap Map<String, Object> params);

    @POST("supply/supply/GetSupplyIndex")
    @FormUrlEncoded
    OooOo<BaseEntity> getSupplyIndex(@FieldMap Map<String, Object> params);

    @POST("supply/shareorder/Lists")
    @FormUrlEncoded
    OooOo<BaseEntity> getShareOrderList(@FieldMap Map<String, Object> params);

    @POST("supply/electvoucher/GetSupplyBonusInfo")
    @FormUrlEncoded
    OooOo<BaseEntity> getSupplyBonusInfo(@FieldMap Map<String, Object> params);

    @POST("user/quickorder/GetQuickOrderList")
    @FormUrlEncoded
    OooOo<BaseEntity> getQuickOrderList(@FieldMap Map<String, Object> params);

    @POST("basic/category/Listss")
    @FormUrlEncoded
    OooOo<BaseEntity> getCategoryList(@FieldMap Map<String, Object> params);

    @POST("basic/product_ext/Info")
    @FormUrlEncoded
    OooOo<BaseEntity> getProductExtInfo(@FieldMap Map<String, Object> params);

    @POST("supply/electvoucher/GetSupplyOrderList")
    @FormUrlEncoded
    OooOo<BaseEntity> getSupplyOrderList(@FieldMap Map<String, Object> params);

    /*
    拼团专区
     */
    @FormUrlEncoded
    @POST("buyer/groupbuy/Lists")
    OooOo<BaseEntity> getGroupBuyList(@FieldMap Map<String, Object> params);

    @POST("user/invoice/InvoiceApplyView")
    @FormUrlEncoded
    OooOo<BaseEntity> getInvoiceApplyView(@FieldMap Map<String, Object> params);


    /**
     * Same action name as user/quickorder/CreateQrcode, but under the supply/ prefix, so the two
     * are separate endpoints.
     */
    @POST("supply/quickorder/CreateQrcode")
    @FormUrlEncoded
    OooOo<BaseEntity> createSupplyQrcode(@FieldMap Map<String, Object> params);

    @POST("user/invoice/InvoiceApply")
    @FormUrlEncoded
    OooOo<BaseEntity> applyInvoice(@FieldMap Map<String, Object> params);

    @POST
    @FormUrlEncoded
    OooOo<Oooo000> postByUrl(@Url String url, @FieldMap Map<String, Object> params);

}
