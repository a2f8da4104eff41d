/*
 * Adds the v1 name for a filtered reload on top of the shared shop list presenter calls.
 */
package shop.offline.core.business.list;

import shop.module.main.offline.list.ShopListPresenter;

/**
 * Loads the offline shop list (v1) with its filters.
 */
public interface BusinessListPresenter extends ShopListPresenter {
    void loadShopList(String industryId, String subIndustryId, String area, String regionName, String areaId, String sorter);
}
