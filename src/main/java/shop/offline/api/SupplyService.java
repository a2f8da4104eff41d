/*
 * Declares the Retrofit endpoints behind SupplyApi, each returning an Observable of the decoded
 * reply. Every endpoint except getDrivingRoute is a form-encoded POST whose body fields come from
 * the map and whose reply decodes to BaseEntity. getDrivingRoute is a GET whose map becomes query
 * parameters and whose reply decodes to OfflineJuliBean. Paths are relative, so the host depends
 * on which Retrofit instance created the proxy.
 */
package shop.offline.api;

import io.reactivex.Observable;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.bean.OfflineJuliBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SupplyService {

    @FormUrlEncoded
    @POST("buyer/evaluate/GetEvaluationByType")
    Observable<BaseEntity> getEvaluationByType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/favorite/SetFavorite")
    Observable<BaseEntity> setFavorite(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/favorite/Delete")
    Observable<BaseEntity> deleteFavorite(@FieldMap Map<String, Object> map);

    @GET("routematrix/v2/driving")
    Observable<OfflineJuliBean> getDrivingRoute(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/supply/Lists")
    Observable<BaseEntity> getSupplyLists(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/album/GetSupplyAlbumImageCount")
    Observable<BaseEntity> getAlbumImageCount(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/industry/SubLists")
    Observable<BaseEntity> getIndustrySubLists(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/supply/GetSupplyInfo")
    Observable<BaseEntity> getSupplyInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/supply/GetListsFileterConditions")
    Observable<BaseEntity> getSupplyFilterConditions(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("atds/industry/GetTopGgs")
    Observable<BaseEntity> getIndustryTopGgs(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("product/product/GuessYouLikeLists")
    Observable<BaseEntity> getProductGuessYouLike(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/industry/Lists")
    Observable<BaseEntity> getIndustryLists(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/supply/GuessYouLikeLists")
    Observable<BaseEntity> getSupplyGuessYouLike(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/waimaiorder/Create")
    Observable<BaseEntity> createWaimaiOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("supply/order/UseTicket")
    Observable<BaseEntity> useTicket(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("atds/index/GetMiddleGgs")
    Observable<BaseEntity> getIndexMiddleGgs(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("atds/index/GetTopGgs")
    Observable<BaseEntity> getIndexTopGgs(@FieldMap Map<String, Object> map);
}
