/*
 * The calls a shop list screen makes: the one-off start, a filtered reload, the next page and
 * release.
 */
package shop.module.main.offline.list;

/**
 * Loads the offline shop list (v2) with its filters.
 */
public interface ShopListPresenter {
    void start();

    void loadShops(String industryId, String categoryId, String city, String region, String areaId, String sorter);

    void loadMore();

    void release();
}
