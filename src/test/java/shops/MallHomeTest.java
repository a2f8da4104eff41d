/*
 * Hosts the two mall home fragments in a bare AppCompatActivity and waits for their server-driven
 * rows to fill. The recycler home builds a category list led by a fixed entry, mirrors it in the
 * tab row's bean, and fills the new-products row from two separate answers. The list home shows
 * the product count, compared with the store's product table size. The last test binds the adapter
 * by hand and checks which screen a row tap starts: a plain product opens the native detail page
 * with its id, while one with active set opens the web page.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.MallFragment;
import com.shop.app.base.fragment.mall.MallHomeFragment;
import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.shop.app.base.fragment.mall.adapter.bean.BaseCategoryBean;
import com.shop.app.base.fragment.mall.adapter.bean.BaseMallNewProductBean;
import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import testing.AppTest;

/** The two mall homes, shown in a screen, fill their rows from the server; a product row opens its page. */
public class MallHomeTest extends AppTest {

    /**
     * A bare activity gives the fragments and the adapter a real context and fragment manager
     * without any of the app's own screens.
     */
    static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void recyclerHomeFillsItsSections() {
        AppCompatActivity host = host();
        MallHomeFragment home = new MallHomeFragment();
        // commitNow attaches the fragment synchronously, so its view exists and its loads have
        // started when the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitUntil(() -> home.categories != null);
        // the first category tab is the fixed "guess you like" one, then the server's top categories
        assertEquals("猜你喜欢", home.categories.get(0).getCategory_name());
        assertTrue(home.categories.size() > 1);
        // Index 5 of items is expected to hold the tab row; the size check ties its bean to the
        // same category list the fragment keeps.
        BaseCategoryBean tabs = (BaseCategoryBean) home.items.get(5).data;
        assertEquals(home.categories.size(), tabs.getList().size());
        // the new-products row takes its list (mallnew) and its count (mallnum) from two answers
        waitUntil(() -> home.items.get(4).data instanceof BaseMallNewProductBean
                && ((BaseMallNewProductBean) home.items.get(4).data).getList() != null
                && ((BaseMallNewProductBean) home.items.get(4).data).getNum() != null);
    }

    @Test
    public void listHomeShowsTheProductCounts() {
        AppCompatActivity host = host();
        MallFragment home = new MallFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitUntil(() -> home.productSumText.getText().length() > 0);
        // The shown count equals every row in the product table, so products inserted elsewhere in
        // the store change this expectation.
        assertEquals(String.valueOf(server.store.table("product").size()), home.productSumText.getText().toString());
    }

    @Test
    public void productRowOpensNativeOrWebPage() {
        AppCompatActivity host = host();
        MallYouLikeGoodsAdapter adapter = new MallYouLikeGoodsAdapter(host);
        List<ProductEntity> products = new ArrayList<>();
        ProductEntity own = new ProductEntity();
        own.product_id = "2";
        own.product_name = "休闲衬衫";
        own.sell_price = "129.00";
        ProductEntity active = new ProductEntity();
        active.product_id = "3";
        active.product_name = "连衣裙";
        active.sell_price = "199.00";
        // With active set, here to crowd, this product is expected to open in Web rather than
        // CommodityDetails.
        active.active = "crowd";
        products.add(own);
        products.add(active);
        adapter.setProducts(products);
        RecyclerView list = new RecyclerView(host);
        // Only serves as the parent for onCreateViewHolder; the list is never attached or laid
        // out, so rows are created and bound by calling the adapter directly.
        list.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        list.setLayoutManager(new LinearLayoutManager(host));

        MallYouLikeGoodsAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        row.itemBody.performClick();
        // Robolectric records the started intent instead of launching it, and
        // getNextStartedActivity removes it, so the second check sees only the second tap.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("productId"));

        adapter.onBindViewHolder(row, 1);
        row.itemBody.performClick();
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Web.class.getName(), opened.getComponent().getClassName());
    }
}
