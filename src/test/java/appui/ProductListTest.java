/*
 * Runs ProductListPresenter against a Recorder that keeps the last list and counts deliveries. It
 * first loads category 11 and then asks for the next page with the same filter.
 */
package appui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.mall.supply.view.ProductListPresenter;
import app.mall.supply.view.ProductListView;

import com.shop.app.mall.bean.ShaixuanPopBean;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** The product list filters by the caller's parameters, appends pages and says when none are left. */
public class ProductListTest extends AppTest {

    /**
     * shown counts showProductList calls, so the test can wait for exactly the first delivery.
     */
    static class Recorder implements ProductListView {
        List<ProductEntity> products;
        int shown;

        public void hideLoading() {}
        public void setPopData(ShaixuanPopBean bean) {}
        public void showError() {}
        public void showProductList(List<ProductEntity> list) { products = list; shown++; }
    }

    @Test
    public void firstPageFiltersAndNextEmptyPageKeepsTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder view = new Recorder();
        ProductListPresenter presenter = new ProductListPresenter(activity, view);
        // One map holds the filter and is passed to both the first and the next page.
        Map<String, Object> params = new TreeMap<>();
        params.put("category_id", "11");
        presenter.loadFirstPage(params);
        waitUntil(() -> view.shown == 1);
        // The first page must hold every product of category 11 in the store.
        assertEquals(server.store.where("product", "category_id", "11").size(), view.products.size());

        presenter.loadNextPage(params);
        // The empty next page is reported by a toast.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多商品了", ShadowToast.getTextOfLatestToast());
        // The shown list keeps its size after the empty page.
        assertEquals(server.store.where("product", "category_id", "11").size(), view.products.size());
    }
}
