/*
 * Declares the settings endpoints as a Retrofit interface. Each method posts its map as form
 * fields to a path relative to the client's base URL and returns a cold Observable, so nothing is
 * sent until something subscribes. Every reply arrives wrapped in Result. Methods typed with a
 * bare Result leave the payload untyped, while the others ask the converter for a specific type.
 * Because of @FieldMap, Retrofit throws while building the request if the map holds a null key or
 * value, and each value is sent in its string form.
 */
package com.app.model.net.service;

import com.app.lg4e.pojo.AppVersion;
import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;
import com.app.pojo.Bank;
import com.app.pojo.BindStatus;
import com.app.pojo.Guid;
import common.app.base.model.http.bean.Result;
import common.app.lg4e.entity.Account;
import common.app.pojo.Address;
import common.app.pojo.Area;
import common.app.pojo.BankCard;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.query.QueryBuilder;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit form posts of the account settings: approval, bank cards, addresses, profile, passwords, bindings.
 */
public interface SettingService {
    /**
     * Posts the approval submission. The payload is untyped, so callers only learn whether the
     * call succeeded.
     */
    @FormUrlEncoded
    @POST("user/approve/Add")
    Observable<Result> userApprove(@FieldMap Map<String, Object> params);

    /**
     * Reads the approval state back as ApproveState; this is the query that pairs with
     * userApprove.
     */
    @FormUrlEncoded
    @POST("user/approve/Info")
    Observable<Result<ApproveState>> getApproveState(@FieldMap Map<String, Object> params);

    /**
     * Returns the banks to choose from, which is not the same as getBankCardList.
     */
    @FormUrlEncoded
    @POST("user/bank/BankList")
    Observable<Result<List<Bank>>> getBankList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/sign/Sign")
    Observable<Result> doSign(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/bank/Add")
    Observable<Result> addBankCard(@FieldMap Map<String, Object> params);

    /**
     * The payload is parsed as one BankCard object rather than a List, unlike getBankList.
     */
    @FormUrlEncoded
    @POST("user/bank/Lists")
    Observable<Result<BankCard>> getBankCardList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/bank/Del")
    Observable<Result> delBankCard(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/bank/SetDefault")
    Observable<Result> setDefaultBankCard(@FieldMap Map<String, Object> params);

    /**
     * Returns a single AppVersion object for the version check.
     */
    @FormUrlEncoded
    @POST("basic/version/GetVersion")
    Observable<Result<AppVersion>> getVersion(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/address/lists")
    Observable<Result<List<Address>>> getAdrList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/address/Del")
    Observable<Result> delAddr(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/address/SetDefault")
    Observable<Result> setDeafultAddr(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/address/Add")
    Observable<Result> addAddr(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/address/Update")
    Observable<Result> updateAddr(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/user/SetUserInfo")
    Observable<Result> updateUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/user/SetRobotName")
    Observable<Result> setRobotName(@FieldMap Map<String, Object> params);

    /**
     * Unlike the other profile updates here, the reply carries a Guid payload.
     */
    @FormUrlEncoded
    @POST("user/password/UpdatePwd")
    Observable<Result<Guid>> updatePwd(@FieldMap Map<String, Object> params);

    /**
     * Returns a List of Area, the children of the area that the params identify.
     */
    @FormUrlEncoded
    @POST("basic/area/GetChildArea")
    Observable<Result<List<Area>>> getAreaChild(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/bind/GetBindStatus")
    Observable<Result<List<BindStatus>>> getBindStatus(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/user/BindEmail")
    Observable<Result> bindEmail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/bind/UnBind")
    Observable<Result> unBindThirdLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/user/BindMobile")
    Observable<Result> bindMobile(@FieldMap Map<String, Object> params);

    /**
     * The answer is a Boolean in the payload, so callers must read the data and not only check
     * whether the call succeeded.
     */
    @FormUrlEncoded
    @POST("user/password/CheckPwd")
    Observable<Result<Boolean>> checkPwd(@FieldMap Map<String, Object> params);
}
