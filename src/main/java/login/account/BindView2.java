/*
 * Callbacks that BindPresenterImpl drives on the bind screen; onVerifyFailed receives null from
 * it, so implementations must accept a missing message.
 */
package login.account;

import app.ui.base.MvpView;

import com.app.lg4e.pojo.RegisterInfo;
import com.app.my.beans.BindBean;

import java.util.List;

public interface BindView2 extends MvpView<BindPresenter> {
    void onVerifyFailed(String msg);

    void onVerifySuccess();

    void onVerifyError();

    void onPhoneVerified(BindBean bindBean);


    void onThreeBindSuccess();

    void showIntroducers(List<String> introduces);

    void showRegisterInfo(RegisterInfo registerInfo);
}
