/*
 * Contract for SMS login: send a code, check registration, log in.
 */
package app.login.mobile;

import app.ui.base.Presenter;

public interface MobilePresenter extends Presenter {
    //发送短信验证码请求
    void sendCode(String mobile);

    // 验证手机号是否注册过
    void checkMobile(String mobile);

    // 手机号登录
    void login(String mobile, String verifyCode);
}
