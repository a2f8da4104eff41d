package shop.offline.core.business.list;

import com.shop.app.mall.bean.POPBean;
import com.shop.app.offlineshop.bean.IndustryBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;
import com.shop.app.offlineshop.bean.ScreenBean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/**
 * What the offline shop list (v1) shows.
 */
public interface BusinessListView {
    void showLoading();

    void hideLoading();

    void showShopList(List<OfflineShopBean> shops);

    void showBanner(List<AdvertEntity> adverts);

    void showIndustries(List<IndustryBean> menu, List<IndustryBean> industries, String industryName);

    void showAreas(List<POPBean> areas);

    void showSorters(List<ScreenBean.SorterBean> sorters);

    void onError();
}
