/*
 * View contract that the login presenter calls once login succeeds.
 */
package app.login.mvp;

import app.ui.base.MvpView;

public interface LoginView extends MvpView<LoginPresenter> {

    void onLoginSuccess();
}
