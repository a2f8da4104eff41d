/*
 * Callbacks the shop-list presenter drives: banner and advert lists, industries, the full shop
 * list so far, and a load-failure signal.
 */
package app.zenmelix.shoplist;

import app.ui.base.MvpView;

import com.shop.app.offlineshop.bean.AllIndustryBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

public interface ShopListView extends MvpView<ShopListContract> {
    void showBanners(List<AdvertEntity> entities);
    void showIndustries(List<AllIndustryBean> entities);
    void showShops(List<OfflineShopBean> shops);
    void showAdverts(List<AdvertEntity> entities);
    void showError();
}
