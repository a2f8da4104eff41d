/*
 * Screen callbacks for SMS login: number confirmed as registered, and login succeeded.
 */
package app.login.mobile;

import app.ui.base.MvpView;

public interface MobileView extends MvpView<MobilePresenter> {
    // 手机号已注册
    void onMobileRegistered();
    // 登录成功
    void onLoginSuccess();

}
