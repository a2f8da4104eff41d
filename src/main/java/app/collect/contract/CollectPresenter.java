/*
 * Presenter contract for the collect screen, adding nothing to the base Presenter.
 */
package app.collect.contract;

import app.ui.base.Presenter;

public interface CollectPresenter extends Presenter {
}
