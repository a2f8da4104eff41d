/*
 * Makes a v1 shop-list view satisfy ShopListView. Each inherited show method is a default that
 * passes its list, unchanged, to the matching v1 method. An implementer therefore writes only
 * showShopList, showBanner and showAreas.
 */
package shop.offline.core.business.list;

import com.shop.app.mall.bean.POPBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;

import common.app.base.fragment.mall.model.AdvertEntity;

import shop.module.main.offline.list.ShopListView;

import java.util.List;

/**
 * What the offline shop list (v1) shows: the v2 list's calls under the v1 names.
 */
public interface BusinessListView extends ShopListView {
    void showShopList(List<OfflineShopBean> shops);

    void showBanner(List<AdvertEntity> adverts);

    void showAreas(List<POPBean> areas);

    @Override
    default void showShops(List<OfflineShopBean> shops) {
        showShopList(shops);
    }

    @Override
    default void showAdverts(List<AdvertEntity> adverts) {
        showBanner(adverts);
    }

    @Override
    default void showCities(List<POPBean> areas) {
        showAreas(areas);
    }
}
