/*
 * View contract for the registration screen, fed by RegisterPresenterImpl with register, verify,
 * introducer and login outcomes.
 */
package app.register.mvp;

import app.ui.base.MvpView;

import com.app.lg4e.pojo.RegisterInfo;

import java.util.List;

public interface RegisterView extends MvpView<RegisterPresenter> {

    void onLoginSuccess();

    /**
     * 注册失败
     */
    void onRegisterFailed();

    /**
     * 验证验证码成功
     */
    void onVerifySuccess();


    /**
     * RegisterPresenterImpl passes null here when the code check returns false.
     */
    void showError(String message);

    /**
     * 验证码验证失败
     */
    void onVerifyFailed();


    /**
     * 获取推荐人成功后，更新ui上的推荐人显示列表
     *
     * @param intros 推荐人列表
     */
    void showIntroducers(List<String> intros);

    void showRegisterInfo(RegisterInfo info);
}
