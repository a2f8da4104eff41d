/*
 * Recovery screen callbacks; getEmailVerify passes an empty string to showVerifyFailed.
 */
package login.retrievepwd;

import app.ui.base.MvpView;

public interface RetrievePwdView extends MvpView<RetrievePwdPresenter> {

    void showVerifyFailed(String string);

    void onVerifySuccess();

    void onMobileRegistered();

}
