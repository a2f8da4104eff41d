/*
 * Presenter contract that adds registering with params, account and password.
 */
package app.login.mvp;

import app.ui.base.Presenter;

import java.util.Map;

public interface LoginPresenter extends Presenter {

    void register(Map params, String account, String password);
}
