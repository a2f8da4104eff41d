/*
 * Callbacks a shop list screen implements so ShopListPresenter can show shops, filters, address
 * options and an advert, and switch loading and error states.
 */
package app.mall.supply.view;

import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.POPBean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/**
 * 店铺列表视图封装
 */

public interface ShopListView {
    void showShops(List<BusinessBean.ListBean.DataBean> records);

    void showAdvert(AdvertEntity entity);

    void showAddressOptions(List<POPBean> records);

    void hideLoading();

    void onError();

    void showFilters(List<POPBean> datas, List<POPBean> sorts);

    void showLoading();
}
