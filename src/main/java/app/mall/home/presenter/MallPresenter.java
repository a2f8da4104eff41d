/*
 * Presenter contract with a single load operation for the mall view to trigger.
 */
package app.mall.home.presenter;

import app.ui.base.Presenter;

public interface MallPresenter extends Presenter {
    void load();
}
