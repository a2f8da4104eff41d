/*
 * View contract that the reset presenter calls once the follow-up login succeeds.
 */
package app.resetpwd.mvp;

import app.ui.base.MvpView;

public interface ResetPwdView extends MvpView<ResetPwdPresenter> {
    void onLoginSuccess();
}
