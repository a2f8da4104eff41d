/*
 * Declares a presenter that loads product lists by page number.
 */
package app.store.presenter.productlist;

import app.ui.base.Presenter;

public interface ProductListPresenter extends Presenter {
    void loadProducts(int page);
}
