/*
 * Reuses the shop list presenter unchanged and maps the v1 reload onto it. The view must be a
 * BusinessListView, which is passed where a ShopListView is expected.
 */
package shop.offline.core.business.list;

import android.app.Activity;

import shop.module.main.offline.list.ShopListPresenterImpl;

/**
 * The v1 shop list's presenter: the banner, the industry's sub-industries, areas and sorters, then the shops
 * page by page for the chosen filters (the v2 list's presenter under the v1 names).
 */
public class BusinessListPresenterImpl extends ShopListPresenterImpl implements BusinessListPresenter {

    public BusinessListPresenterImpl(Activity activity, BusinessListView view, String keyword, String industryId, int type) {
        super(activity, view, keyword, industryId, type);
    }

    @Override
    public void loadShopList(String industryId, String subIndustryId, String area, String regionName, String areaId, String sorter) {
        // Arguments keep their order: area becomes city and regionName becomes region.
        loadShops(industryId, subIndustryId, area, regionName, areaId, sorter);
    }
}
