/*
 * Presenter contract that adds a callback for an item chosen by position and name.
 */
package app.mall.supply.view;

import app.ui.base.Presenter;

public interface ShopListListener extends Presenter {
    void onItemChosen(int position, String name);
}
