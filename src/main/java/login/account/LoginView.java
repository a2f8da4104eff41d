/*
 * Login screen callbacks for a successful login and a successful user binding.
 */
package login.account;

import app.ui.base.MvpView;

public interface LoginView extends MvpView<LoginPresenter> {
    void onLoginSuccess();



    void onBindSuccess();
}
