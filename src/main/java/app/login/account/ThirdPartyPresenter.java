/*
 * Contract for the login screen's presenter, covering verification codes, third-party logins,
 * saved accounts and password logins; ThirdPartyPresenterImpl implements it and reports back
 * through ThirdPartyView.
 */
package app.login.account;

import app.ui.base.Presenter;

import common.app.lg4e.entity.Account;

import org.json.JSONObject;

public interface ThirdPartyPresenter extends Presenter {
    //发送短信验证码请求
    void sendVerifyCode(String region);

    //微信登录
    void loginWithWechat(String code);

    //qq登录
    void loginWithQq(JSONObject jsonObject);

    //极验码请求
    void loadGeetestConfig(ResultCallback callback);

    public void loadAccounts();

    void deleteAccount(Account account);

    void loginWithPassword(String name, String loginPass, String mobile, String email, String googleCode);

    void loginWithAccount(Account account) ;

    void sendEmailCode(String email);

    /**
     * Password login, which may answer with a request for extra verification.
     */
    void login(String userName, String password, String guid, String googleCode, String verifyCode);
}
