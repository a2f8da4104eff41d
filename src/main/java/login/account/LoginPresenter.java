/*
 * Declares the login screen's actions: password login, sending an SMS code and binding a user.
 */
package login.account;

import app.ui.base.Presenter;

import java.util.Map;

public interface LoginPresenter extends Presenter {

    void login(String username, String password);

    void sendVerifyCode(String mobile);

    void bindUser(Map params);
}
