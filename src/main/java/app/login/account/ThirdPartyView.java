/*
 * Callbacks the login presenter uses to update the screen: account list refresh, binding a new
 * third-party account, loading and messages, login outcome, a verification-method choice and a
 * weak-password notice.
 */
package app.login.account;

import app.ui.base.MvpView;

import android.os.Parcelable;

import common.app.lg4e.entity.Account;

public interface ThirdPartyView extends MvpView<ThirdPartyPresenter> {

    void refreshAccounts();

    void goToBind(Parcelable account);

    void showLoadingDialog();

    void showAccountNotice(Account account);
    // 登录成功
    void onLoginSuccess();
    void showMessageRes(int messageId);
    void showLoginError(String errorMsg);
    // 第三方服务错误
    void onThirdPartyError();
    // 需要选择验证方式验证
    void showVerifyChoices(String accountName, String loginPass, boolean hasGoogle, boolean hasSms, boolean hasEmail, String email, String mobile, String nationCode);
    // 登录密码过于简单
    void onWeakPassword();
}
