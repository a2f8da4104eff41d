/*
 * Maps each account operation to a server path and sends the caller's map there through the
 * inherited toRequestApi, which reports the typed reply to the given ApiNetResponse. Callers share
 * one lazily created instance. Some paths are shared: getUserInfo and checkIsSetPayPwd both use
 * user/user/GetUserInfo, and verifyCode and verifyCodeValid both use
 * user/verify/CheckSmsVerifyValid. Each pair differs only in name.
 */
package com.app.model;

import com.app.my.beans.RapidPayBean;
import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;
import com.app.pojo.ResetPwdResultBean;
import com.app.pojo.WalletInfo;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;

import java.util.Map;

/**
 * The user's account API (profile, wallet, verification codes, passwords, bindings, real-name
 * approval, logout); each call posts the given form and answers through the callback.
 */
public class AppApiRepository extends HttpDataRepositoryBase {
    /**
     * Null until the first getInstance call, which creates it.
     */
    public static AppApiRepository instance;

    /**
     * synchronized, so two threads arriving together cannot each create an instance. Every later
     * call returns the same object.
     */
    public static synchronized AppApiRepository getInstance() {
        if (instance == null) {
            instance = new AppApiRepository();
        }
        return instance;
    }

    public void getUserInfo(Map params, ApiNetResponse<UserInfo> callback) {
        toRequestApi("user/user/GetUserInfo", params, callback);
    }

    public void checkIsSetPayPwd(Map params, ApiNetResponse<UserInfo> callback) {
        toRequestApi("user/user/GetUserInfo", params, callback);
    }

    public void getWalletInfo(Map params, ApiNetResponse<WalletInfo> callback) {
        toRequestApi("user/money/Wallet", params, callback);
    }

    public void updateUerInfo(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/user/SetUserInfo", params, callback);
    }

    public void logout(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/login/Logout", params, callback);
    }

    public void approveUserInfo(ApproveInfo info, ApiNetResponse<Object> callback) {
        // The only method taking a bean rather than a map. mHttpMethods.convertToMap turns the
        // ApproveInfo into the parameter map before sending.
        toRequestApi("user/approve/Add", mHttpMethods.convertToMap(info), callback);
    }

    public void receiveAuthenticationData(Map params, ApiNetResponse<ApproveState> callback) {
        toRequestApi("user/approve/Info", params, callback);
    }

    /**
     * The login and pay resets send to different paths but share the ResetPwdResultBean reply
     * type.
     */
    public void resetLoginPwd(Map params, ApiNetResponse<ResetPwdResultBean> callback) {
        toRequestApi("user/password/ResetLoginPwd", params, callback);
    }

    public void resetPayPwd(Map params, ApiNetResponse<ResetPwdResultBean> callback) {
        toRequestApi("user/password/ResetPayPwd", params, callback);
    }

    public void checkMobile(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/register/CheckMobile", params, callback);
    }

    /**
     * Requests an SMS code. The two check methods below verify one against the same path.
     */
    public void getVerifyCode(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/verify/GetSmsVerify", params, callback);
    }

    public void verifyCode(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/verify/CheckSmsVerifyValid", params, callback);
    }

    public void verifyCodeValid(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/verify/CheckSmsVerifyValid", params, callback);
    }

    /**
     * E-mail counterpart of the SMS pair: this requests the code, and emailCode checks it.
     */
    public void getEmailCode(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/verify/GetEmailVerify", params, callback);
    }

    public void emailCode(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/verify/CheckEmailVerifyValid", params, callback);
    }

    /**
     * Both bind calls reply with an untyped Object.
     */
    public void bindMobile(Map params, ApiNetResponse<Object> callback) {
        toRequestApi("user/user/BindMobile", params, callback);
    }

    public void bindEmail(Map params, ApiNetResponse<Object> callback) {
        toRequestApi("user/user/BindEmail", params, callback);
    }

    /**
     * Returns the quick-order list as a RapidPayBean.
     */
    public void getQuickPayRecord(Map params, ApiNetResponse<RapidPayBean> callback) {
        toRequestApi("user/quickorder/GetQuickOrderList", params, callback);
    }

    /**
     * Posts a circle entry through the same mechanism, with a Boolean reply.
     */
    public void publishCircle(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/circle/Add", params, callback);
    }
}
