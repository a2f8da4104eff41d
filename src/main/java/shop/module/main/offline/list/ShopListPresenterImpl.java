/*
 * Adapts ShopListLoader's Listener to a ShopListView: each loader callback goes to the matching
 * view method, and the presenter's own methods delegate to the loader. release() drops the view
 * before disposing the loader, and every forward checks for a null view, so answers arriving after
 * release are ignored.
 */
package shop.module.main.offline.list;

import android.app.Activity;

import com.shop.app.mall.bean.POPBean;
import com.shop.app.offlineshop.bean.IndustryBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;
import com.shop.app.offlineshop.bean.ScreenBean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/**
 * The v2 shop list's presenter, over the same requests as the v1 list.
 */
public class ShopListPresenterImpl implements ShopListPresenter {
    public ShopListView view;
    public ShopListLoader loader;

    public ShopListPresenterImpl(Activity activity, ShopListView view, String keyword, String industryId, int type) {
        this.view = view;
        loader = new ShopListLoader(activity, keyword, industryId, type, new ShopListLoader.Listener() {
            @Override
            public void onShops(List<OfflineShopBean> shops) {
                // The qualified this reads the field. A bare view would be the captured
                // constructor argument, which release() can never clear.
                if (ShopListPresenterImpl.this.view != null) ShopListPresenterImpl.this.view.showShops(shops);
            }

            @Override
            public void onBanner(List<AdvertEntity> adverts) {
                if (ShopListPresenterImpl.this.view != null) ShopListPresenterImpl.this.view.showAdverts(adverts);
            }

            @Override
            public void onIndustries(List<IndustryBean> industries, String industryName) {
                if (ShopListPresenterImpl.this.view != null) ShopListPresenterImpl.this.view.showIndustries(industries, industries, industryName);
            }

            @Override
            public void onAreas(List<POPBean> areas) {
                if (ShopListPresenterImpl.this.view != null) ShopListPresenterImpl.this.view.showCities(areas);
            }

            @Override
            public void onSorters(List<ScreenBean.SorterBean> sorters) {
                if (ShopListPresenterImpl.this.view != null) ShopListPresenterImpl.this.view.showSorters(sorters);
            }

            @Override
            public void onLoading(boolean loading) {
                if (ShopListPresenterImpl.this.view == null) return;
                // The flag picks between the two view calls: loadMore sends true, which shows
                // loading, and the next answer's false hides it.
                if (loading) {
                    ShopListPresenterImpl.this.view.showLoading();
                } else {
                    ShopListPresenterImpl.this.view.hideLoading();
                }
            }

            @Override
            public void onError() {
                if (ShopListPresenterImpl.this.view != null) ShopListPresenterImpl.this.view.onError();
            }
        });
    }

    @Override
    public void start() {
        loader.start();
    }

    @Override
    public void loadShops(String industryId, String categoryId, String city, String region, String areaId, String sorter) {
        // The loader takes no area id, so the call carries the other five values in the same
        // order.
        loader.load(industryId, categoryId, city, region, sorter);
    }

    @Override
    public void loadMore() {
        loader.loadMore();
    }

    @Override
    public void release() {
        // Cleared first, so no callback reaches the view while the loader is being disposed.
        view = null;
        loader.release();
    }
}
