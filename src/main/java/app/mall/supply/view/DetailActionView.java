/*
 * Presenter contract for the two purchase actions of a product detail screen: add to cart and buy
 * now.
 */
package app.mall.supply.view;

import app.ui.base.Presenter;

public interface DetailActionView extends Presenter {
    void onAddToCart();

    void onBuyNow();
}
