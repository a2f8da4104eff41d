package shop.offline.core.business.list;

/**
 * Loads the offline shop list (v1) with its filters.
 */
public interface BusinessListPresenter {
    void start();

    void loadShopList(String industryId, String subIndustryId, String area, String regionName, String areaId, String sorter);

    void loadMore();

    void release();
}
