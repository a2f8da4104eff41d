/*
 * Declares the mall backend's form-encoded POST endpoints for password questions, vouchers, login,
 * phone auth, areas, adverts and supply info. Each one sends its map as form fields and returns an
 * RxJava Observable of the shared BaseEntity wrapper.
 */
package app.mall.api;

import io.reactivex.Observable;

import common.app.base.fragment.mall.model.BaseEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are relative, so the same method reaches whichever host the creating Retrofit instance has
 * as its base URL; MallRepository builds proxies from more than one instance.
 */
public interface MallApi {


    @FormUrlEncoded
    @POST("user/password/CheckPwdQuestion")
    Observable<BaseEntity> checkPwdQuestion(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/password/SetPwdQuestion")
    Observable<BaseEntity> setPwdQuestion(@FieldMap Map<String, Object> mSimpleParams);

    /**
     * Each Observable here makes its HTTP call when subscribed and emits one BaseEntity or an
     * error.
     */
    @FormUrlEncoded
    @POST("basic/atvert/GetActive")
    Observable<BaseEntity> getActive(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/electvoucher/UserGetRechargeInfo")
    Observable<BaseEntity> getRechargeInfo(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/user/Myservice")
    Observable<BaseEntity> getMyService(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/electvoucher/UserOutLogs")
    Observable<BaseEntity> getOutLogs(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/password/CheckSet")
    Observable<BaseEntity> checkSet(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/phonenumber/GetAuthInfo")
    Observable<BaseEntity> getAuthInfo(@FieldMap Map<String, Object> mSimpleParams);

    /**
     * The request body is only what the caller's map holds; these declarations add no fields of
     * their own.
     */
    @FormUrlEncoded
    @POST("user/electvoucher/UserWithDraw")
    Observable<BaseEntity> withdraw(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("supply/supply/GetSupplyInfo")
    Observable<BaseEntity> getSupplyInfo(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/password/GetPwdQuestion")
    Observable<BaseEntity> getPwdQuestion(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/phonenumber/Login")
    Observable<BaseEntity> login(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/password/GetPwdQuestionDefault")
    Observable<BaseEntity> getPwdQuestionDefault(@FieldMap Map<String, Object> mSimpleParams);

    /**
     * Form fields go in the body, not the URL.
     */
    @FormUrlEncoded
    @POST("basic/area/GetAllArea")
    Observable<BaseEntity> getAllArea(@FieldMap Map<String, Object> mSimpleParams);

}
