/*
 * Presenter contract for paged product loading: restart at the first page, fetch the next page,
 * and load filter options.
 */
package app.mall.supply.view;

import app.ui.base.Presenter;

import java.util.Map;

public interface ProductPagingView extends Presenter {
    void loadFirstPage(Map<String, Object> params);

    void loadNextPage(Map<String, Object> params);

    void loadPopData(Map<String, Object> params);
}
