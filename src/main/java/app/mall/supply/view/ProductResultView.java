/*
 * Receiver for a loaded product list or for a load failure.
 */
package app.mall.supply.view;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

public interface ProductResultView {
    void showProducts(List<ProductEntity> products);

    void showError();
}
