/*
 * Screen callbacks that the product list presenter drives: hiding loading, filter data, errors and
 * the accumulated product list.
 */
package app.mall.supply.view;

import com.shop.app.mall.bean.ShaixuanPopBean;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

public interface ProductListView {
    void hideLoading();

    void setPopData(ShaixuanPopBean bean);

    void showError();

    void showProductList(List<ProductEntity> products);
}
