/*
 * Login presenter contract, adding an onResume hook to Presenter.
 */
package app.login.presenter;

import app.ui.base.Presenter;

public interface LoginContractPresenter extends Presenter {

    void onResume();

}
