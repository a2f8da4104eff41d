/*
 * Shop detail screen callbacks: loading state, a status code, store details, and ShopElevInfo data
 * plus its list of ShopElevOrder entries.
 */
package app.mall.supply.view;

import com.shop.app.mall.bean.ShopElevInfo;
import com.shop.app.mall.bean.ShopElevOrder;

import common.app.mall.bean.StoreDetailsBean;

import java.util.List;

public interface ShopDetailView {
    void onStatusChanged(int status);

    void showLoading();

    void hideLoading();

    void showStoreDetails(StoreDetailsBean data);

    void showElevInfo(ShopElevInfo data);

    void showElevOrders(List<ShopElevOrder> data);
}
