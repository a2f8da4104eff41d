/*
 * Declares the Retrofit endpoints for the mall API: each method is a form-encoded POST whose
 * fields come from the given map, and all but postByUrl have a fixed path and decode the reply
 * into a BaseEntity. postByUrl takes its path as an argument and returns the raw JsonObject, which
 * the repository's generic request path converts afterwards.
 */
package app.mall.data2;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import common.app.base.fragment.mall.model.BaseEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MallService {

    @POST("user/invoice/HeaderLast")
    @FormUrlEncoded
    Observable<BaseEntity> getInvoiceHeaderLast(@FieldMap Map<String, Object> params);

    @POST("user/favorite/SetFavorite")
    @FormUrlEncoded
    Observable<BaseEntity> setFavorite(@FieldMap Map<String, Object> params);

    //取消收藏
    @POST("user/favorite/Delete")
    @FormUrlEncoded
    Observable<BaseEntity> deleteFavorite(@FieldMap Map<String, Object> params);

    @POST("user/quickorder/CreateQrcode")
    @FormUrlEncoded
    Observable<BaseEntity> createQuickOrderQrcode(@FieldMap Map<String, Object> params);

    @POST("supply/supply/GetSupplyIndex")
    @FormUrlEncoded
    Observable<BaseEntity> getSupplyIndex(@FieldMap Map<String, Object> params);

    @POST("supply/shareorder/Lists")
    @FormUrlEncoded
    Observable<BaseEntity> getShareOrderList(@FieldMap Map<String, Object> params);

    @POST("supply/electvoucher/GetSupplyBonusInfo")
    @FormUrlEncoded
    Observable<BaseEntity> getSupplyBonusInfo(@FieldMap Map<String, Object> params);

    @POST("user/quickorder/GetQuickOrderList")
    @FormUrlEncoded
    Observable<BaseEntity> getQuickOrderList(@FieldMap Map<String, Object> params);

    @POST("basic/category/Listss")
    @FormUrlEncoded
    Observable<BaseEntity> getCategoryList(@FieldMap Map<String, Object> params);

    @POST("basic/product_ext/Info")
    @FormUrlEncoded
    Observable<BaseEntity> getProductExtInfo(@FieldMap Map<String, Object> params);

    @POST("supply/electvoucher/GetSupplyOrderList")
    @FormUrlEncoded
    Observable<BaseEntity> getSupplyOrderList(@FieldMap Map<String, Object> params);

    /*
    拼团专区
     */
    @FormUrlEncoded
    @POST("buyer/groupbuy/Lists")
    Observable<BaseEntity> getGroupBuyList(@FieldMap Map<String, Object> params);

    @POST("user/invoice/InvoiceApplyView")
    @FormUrlEncoded
    Observable<BaseEntity> getInvoiceApplyView(@FieldMap Map<String, Object> params);


    @POST("supply/quickorder/CreateQrcode")
    @FormUrlEncoded
    Observable<BaseEntity> createSupplyQrcode(@FieldMap Map<String, Object> params);

    @POST("user/invoice/InvoiceApply")
    @FormUrlEncoded
    Observable<BaseEntity> applyInvoice(@FieldMap Map<String, Object> params);

    @POST
    @FormUrlEncoded
    Observable<JsonObject> postByUrl(@Url String url, @FieldMap Map<String, Object> params);

}
