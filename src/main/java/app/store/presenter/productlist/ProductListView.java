/*
 * Callbacks the product list presenter uses to update the screen during and after each page load.
 */
package app.store.presenter.productlist;

import com.shop.app.mall.miaosha.bean.MiaoShaProductBean;

import java.util.List;

public interface ProductListView {
    void showLoading();
    void hideLoading();
    void showProducts(List<MiaoShaProductBean> products, int page);
    void showError();
    void onLoadFinished();
}
