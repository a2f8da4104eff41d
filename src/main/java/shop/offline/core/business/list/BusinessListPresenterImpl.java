package shop.offline.core.business.list;

import android.app.Activity;

import com.shop.app.mall.bean.POPBean;
import com.shop.app.offlineshop.bean.IndustryBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;
import com.shop.app.offlineshop.bean.ScreenBean;

import common.app.base.fragment.mall.model.AdvertEntity;

import shop.module.main.offline.list.ShopListLoader;

import java.util.List;

/**
 * The v1 shop list's presenter: the banner, the industry's sub-industries, areas and sorters, then the shops
 * page by page for the chosen filters.
 */
public class BusinessListPresenterImpl implements BusinessListPresenter {
    public BusinessListView view;
    public ShopListLoader loader;

    public BusinessListPresenterImpl(Activity activity, BusinessListView view, String keyword, String industryId, int type) {
        this.view = view;
        loader = new ShopListLoader(activity, keyword, industryId, type, new ShopListLoader.Listener() {
            @Override
            public void onShops(List<OfflineShopBean> shops) {
                if (BusinessListPresenterImpl.this.view != null) BusinessListPresenterImpl.this.view.showShopList(shops);
            }

            @Override
            public void onBanner(List<AdvertEntity> adverts) {
                if (BusinessListPresenterImpl.this.view != null) BusinessListPresenterImpl.this.view.showBanner(adverts);
            }

            @Override
            public void onIndustries(List<IndustryBean> industries, String industryName) {
                if (BusinessListPresenterImpl.this.view != null) BusinessListPresenterImpl.this.view.showIndustries(industries, industries, industryName);
            }

            @Override
            public void onAreas(List<POPBean> areas) {
                if (BusinessListPresenterImpl.this.view != null) BusinessListPresenterImpl.this.view.showAreas(areas);
            }

            @Override
            public void onSorters(List<ScreenBean.SorterBean> sorters) {
                if (BusinessListPresenterImpl.this.view != null) BusinessListPresenterImpl.this.view.showSorters(sorters);
            }

            @Override
            public void onLoading(boolean loading) {
                if (BusinessListPresenterImpl.this.view == null) return;
                if (loading) {
                    BusinessListPresenterImpl.this.view.showLoading();
                } else {
                    BusinessListPresenterImpl.this.view.hideLoading();
                }
            }

            @Override
            public void onError() {
                if (BusinessListPresenterImpl.this.view != null) BusinessListPresenterImpl.this.view.onError();
            }
        });
    }

    @Override
    public void start() {
        loader.start();
    }

    @Override
    public void loadShopList(String industryId, String subIndustryId, String area, String regionName, String areaId, String sorter) {
        loader.load(industryId, subIndustryId, area, regionName, sorter);
    }

    @Override
    public void loadMore() {
        loader.loadMore();
    }

    @Override
    public void release() {
        view = null;
        loader.release();
    }
}
