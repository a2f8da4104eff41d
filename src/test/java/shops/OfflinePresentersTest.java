/*
 * Drives two presenters directly with hand-written view callbacks in place of screens, using a
 * bare activity for context. The shop presenter's three requests run together, and each callback
 * stores its result in a field, so the test waits until all three have arrived. The flash-sale
 * presenter's products are collected until onLoadFinished fires.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import app.store.presenter.productlist.ProductListPresenterImpl;
import app.store.presenter.productlist.ProductListView;

import com.shop.app.mall.miaosha.bean.MiaoShaProductBean;
import com.shop.app.offlineshop.bean.BaseOfflineShopCommandBean;
import com.shop.app.offlineshop.bean.OfflineProductBean;
import com.shop.app.offlineshop.bean.OfflineShopDetailsBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shop.offline.presenter.ZenmeLixPresenterImpl;
import shop.offline.presenter.ZenmeLixView;
import testing.AppTest;

/** The offline shop-detail presenter (album, products, follow) and the flash-sale presenter, when called. */
public class OfflinePresentersTest extends AppTest {
    /**
     * Starts null, like shopProducts, while favourite starts at -1, so the wait can tell a
     * delivered result from none.
     */
    String album;
    int favourite = -1;
    List<OfflineProductBean> shopProducts;
    List<MiaoShaProductBean> sales = new ArrayList<>();

    /**
     * Only the album, favourite and product callbacks record anything; the rest are empty because
     * the test checks nothing they receive.
     */
    ZenmeLixView shopView = new ZenmeLixView() {
        public void showError() { }
        public void showLoading() { }
        public void hideLoading() { }
        public void showShopDetails(OfflineShopDetailsBean shopDetails) { }
        public void setFavoriteState(int status) { favourite = status; }
        public void showCommands(BaseOfflineShopCommandBean commandBean) { }
        public void showAlbumCount(String albumCount) { album = albumCount; }
        public void showProducts(List<OfflineProductBean> products) { shopProducts = products; }
    };

    @Test
    public void shopPresenterLoadsAlbumProductsAndFollows() {
        login("13800000000");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZenmeLixPresenterImpl presenter = new ZenmeLixPresenterImpl(screen, shopView, "101");
        try {
            presenter.loadAlbumCount("101");
            presenter.loadProducts();
            // Toggling from state 0 follows the shop, so the view should get 1 and the store a
            // favourite row for 101 with fav_type 1.
            presenter.toggleFavorite(0, "101");
            waitUntil(() -> album != null && shopProducts != null && favourite == 1);
            assertEquals("2", album);
            assertTrue(shopProducts.size() > 0);
            boolean followed = false;
            // Several favourite rows can share fav_id 101, so the loop only needs one of them to
            // have fav_type 1.
            for (Map<String, Object> f : server.store.where("favorite", "fav_id", "101")) {
                followed |= "1".equals(String.valueOf(f.get("fav_type")));
            }
            assertTrue(followed);
        } finally {
            // Removes only follow rows for this shop; rows of other types with the same id stay.
            server.store.table("favorite").removeIf(f -> "101".equals(String.valueOf(f.get("fav_id")))
                    && "1".equals(String.valueOf(f.get("fav_type"))));
        }
    }

    @Test
    public void flashSalePresenterShowsTheSaleProducts() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the anonymous view set the flag, since a captured local must be
        // effectively final.
        boolean[] finished = new boolean[1];
        ProductListPresenterImpl presenter = new ProductListPresenterImpl(screen, new ProductListView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void showProducts(List<MiaoShaProductBean> products, int page) { sales.addAll(products); }
            public void showError() { }
            public void onLoadFinished() { finished[0] = true; }
        });
        // Requests page 1; the test then reads the first product delivered.
        presenter.loadProducts(1);
        waitUntil(() -> finished[0]);
        assertEquals("坚果礼盒秒杀", sales.get(0).title);
        assertEquals(50, sales.get(0).remain);
    }
}
