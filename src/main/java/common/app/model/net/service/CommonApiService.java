/*
 * Declares Retrofit endpoints for verification codes, user profile, addresses, areas, IM and
 * log-upload checks, cashier payment, recharge and order status. Each method posts
 * form-url-encoded fields taken from the caller's map. Each returns an RxJava Observable wrapping
 * a Result, typed with the expected payload where one is parsed. The request is only sent when the
 * Observable is subscribed. The caller supplies every field, so parameter names and values are not
 * checked here.
 */
package common.app.model.net.service;

import io.reactivex.Observable;

import common.app.base.model.http.bean.Result;
import common.app.im.pojo.UserInfo;
import common.app.mall.db.City;
import common.app.pojo.Address;
import common.app.pojo.LogUploadConfig;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApiService {
    /**
     * 获取短信接口
     */
    @FormUrlEncoded
    @POST("user/verify/GetSmsCode")
    Observable<Result> GetSmsCode(@FieldMap Map<String, Object> params);

    /**
     * 判断是否可以获取短信或邮箱验证码
     */
    @FormUrlEncoded
    @POST("user/verify/GetSmsVerify")
    Observable<Result> getSmsVerify(@FieldMap Map<String, Object> params);

    /**
     * GetEmailVerify 获取邮箱验证码接口
     */
    @FormUrlEncoded
    @POST("user/verify/GetEmailVerify")
    Observable<Result> getEmailVerify(@FieldMap Map<String, Object> params);
    /**
     * CheckEmailVerifyValid 邮箱验证接口
     */

    @FormUrlEncoded
    @POST("user/verify/CheckEmailVerifyValid")
    Observable<Result> verifyEmailCode(@FieldMap Map<String, Object> params);

    /**
     * CheckSmsVerifyValid 短信验证接口
     */

    @FormUrlEncoded
    @POST("user/verify/CheckSmsVerifyValid")
    Observable<Result> verifySmsCode(@FieldMap Map<String, Object> params);

    /**
     * 更新头像/地址相关
     */
    @FormUrlEncoded
    @POST("user/user/SetUserInfo")
    Observable<Result> updateUserInfo(@FieldMap Map<String, Object> params);

    /**
     * Cashier payment; the data is parsed into PayParams, the same payload type createPayNo yields
     * for a recharge.
     */
    @FormUrlEncoded
    @POST("user/cashier/Pay")
    Observable<Result<PayParams>> payOrder(@FieldMap Map<String, Object> params);
    /**
     * 获取地址列表
     */
    @FormUrlEncoded
    @POST("user/address/lists")
    Observable<Result<List<Address>>> getAdrList(@FieldMap Map<String, Object> params);

    /**
     * Child areas of the area the caller names in params, parsed as a list of City rows; the field
     * that selects the parent is set by the caller.
     */
    @FormUrlEncoded
    @POST("basic/area/GetChildArea")
    Observable<Result<List<City>>> getAreaChild(@FieldMap Map<String, Object> params);
    /*
        检测im是否注册
     */
    @FormUrlEncoded
    @POST("user/user/CheckUserRegIm")
    Observable<Result<Object>> checkImReg(@FieldMap Map<String, Object> params);
    /*
        检测im12 是否支持上传客户端日志
     */
    @FormUrlEncoded
    @POST("user/oss/CheckUserUpload")
    Observable<Result<LogUploadConfig>> checkLogUpload(@FieldMap Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("user/user/getUserInfo")
    Observable<Result<UserInfo>> getUserInfo(@FieldMap Map<String, Object> params);
    /**
     * Pre-payment configuration, parsed as an OrderPayRule.
     */
    @FormUrlEncoded
    @POST("user/cashier/GetPrePayConf")
    Observable<Result<OrderPayRule>> getPrePayConf(@FieldMap Map<String, Object> params);

    /**
     * The Add path returns the nested RechargeWay.RecharRule type, while the Insert path below
     * yields PayParams for the created recharge.
     */
    @FormUrlEncoded
    @POST("user/recharge/Add")
    Observable<Result<RechargeWay.RecharRule>> getRecharRule(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("user/recharge/Insert")
    Observable<Result<PayParams>> createPayNo(@FieldMap Map<String, Object> params);
    /**
     * Raw Result with no payload type, so any status must be read from the Result object itself.
     */
    @FormUrlEncoded
    @POST("buyer/order/GetPayStatus")
    Observable<Result> getPayStatus(@FieldMap Map<String, Object> params);

    /**
     * Counts come back as a list of Number, so callers convert each element themselves, for
     * example with intValue().
     */
    @FormUrlEncoded
    @POST("buyer/order/GetStatusCount")
    Observable<Result<List<Number>>> getStatusCount(@FieldMap Map<String, Object> params);
}
