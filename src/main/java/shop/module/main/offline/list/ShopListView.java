/*
 * The callbacks the shop list presenter makes on its screen: loading on and off, the accumulated
 * shops, the banner adverts, the areas, the industries with their name, the sorters, and a general
 * error with no detail.
 */
package shop.module.main.offline.list;

import com.shop.app.mall.bean.POPBean;
import com.shop.app.offlineshop.bean.IndustryBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;
import com.shop.app.offlineshop.bean.ScreenBean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/**
 * What the offline shop list (v2) shows.
 */
public interface ShopListView {
    void showLoading();

    void hideLoading();

    void showShops(List<OfflineShopBean> shops);

    void showAdverts(List<AdvertEntity> adverts);

    void showCities(List<POPBean> areas);

    void showIndustries(List<IndustryBean> menu, List<IndustryBean> industries, String industryName);

    void showSorters(List<ScreenBean.SorterBean> sorters);

    void onError();
}
