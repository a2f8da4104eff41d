/*
 * Login view contract; onSessionCleared signals that the login check has finished.
 */
package app.login.presenter;

import app.ui.base.MvpView;

public interface LoginContractView extends MvpView<LoginContractPresenter> {

    void onSessionCleared();

}
