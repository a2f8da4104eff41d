/*
 * View contract for the collect screen, bound to a CollectPresenter.
 */
package app.collect.contract;

import app.ui.base.MvpView;

public interface CollectView extends MvpView<CollectPresenter> {
}
