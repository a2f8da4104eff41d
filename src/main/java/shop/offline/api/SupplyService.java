package shop.offline.api;

import OooOo0O.OooO00o.OooOo;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.bean.OfflineJuliBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * FormUrlEncoded with FieldMap sends each map entry as a form field in a POST body.
 * getDrivingRoute is the only GET, and its QueryMap entries become URL query parameters. All paths
 * are relative, so the host comes from the Retrofit instance that created the proxy.
 */
public interface SupplyService {

    @FormUrlEncoded
    @POST("buyer/evaluate/GetEvaluationByType")
    OooOo<BaseEntity> getEvaluationByType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/favorite/SetFavorite")
    OooOo<BaseEntity> setFavorite(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/favorite/Delete")
    OooOo<BaseEntity> deleteFavorite(@FieldMap Map<String, Object> map);

    @GET("routematrix/v2/driving")
    OooOo<OfflineJuliBean> getDrivingRoute(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/supply/Lists")
    OooOo<BaseEntity> getSupplyLists(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/album/GetSupplyAlbumImageCount")
    OooOo<BaseEntity> getAlbumImageCount(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/industry/SubLists")
    OooOo<BaseEntity> getIndustrySubLists(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/supply/GetSupplyInfo")
    OooOo<BaseEntity> getSupplyInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/supply/GetListsFileterConditions")
    OooOo<BaseEntity> getSupplyFilterConditions(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("atds/industry/GetTopGgs")
    OooOo<BaseEntity> getIndustryTopGgs(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("product/product/GuessYouLikeLists")
    OooOo<BaseEntity> getProductGuessYouLike(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/industry/Lists")
    OooOo<BaseEntity> getIndustryLists(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/supply/GuessYouLikeLists")
    OooOo<BaseEntity> getSupplyGuessYouLike(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/waimaiorder/Create")
    OooOo<BaseEntity> createWaimaiOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/order/UseTicket")
    OooOo<BaseEntity> useTicket(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("atds/index/GetMiddleGgs")
    OooOo<BaseEntity> getIndexMiddleGgs(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("atds/index/GetTopGgs")
    OooOo<BaseEntity> getIndexTopGgs(@FieldMap Map<String, Object> map);
}
