package app.mall.api;

import OooOo0O.OooO00o.OooOo;

import common.app.base.fragment.mall.model.BaseEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MallApi {


    @FormUrlEncoded
    @POST("user/password/CheckPwdQuestion")
    OooOo<BaseEntity> checkPwdQuestion(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/password/SetPwdQuestion")
    OooOo<BaseEntity> setPwdQuestion(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("basic/atvert/GetActive")
    OooOo<BaseEntity> getActive(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/electvoucher/UserGetRechargeInfo")
    OooOo<BaseEntity> getRechargeInfo(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/user/Myservice")
    OooOo<BaseEntity> getMyService(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/electvoucher/UserOutLogs")
    OooOo<BaseEntity> getOutLogs(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/password/CheckSet")
    OooOo<BaseEntity> checkSet(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/phonenumber/GetAuthInfo")
    OooOo<BaseEntity> getAuthInfo(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/electvoucher/UserWithDraw")
    OooOo<BaseEntity> withdraw(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("supply/supply/GetSupplyInfo")
    OooOo<BaseEntity> getSupplyInfo(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/password/GetPwdQuestion")
    OooOo<BaseEntity> getPwdQuestion(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/phonenumber/Login")
    OooOo<BaseEntity> login(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("user/password/GetPwdQuestionDefault")
    OooOo<BaseEntity> getPwdQuestionDefault(@FieldMap Map<String, Object> mSimpleParams);

    @FormUrlEncoded
    @POST("basic/area/GetAllArea")
    OooOo<BaseEntity> getAllArea(@FieldMap Map<String, Object> mSimpleParams);

}
