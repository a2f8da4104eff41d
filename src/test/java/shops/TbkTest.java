/*
 * Exercises the tbk mall screens against the test server. It covers the home screen's categories
 * and product rows, the product list filtered by its coupon chip, a detail page's favourite and
 * share screens, and the brand list opening its products. These screens load data asynchronously,
 * so each check waits on the screen's public lists or beans before asserting. Only the detail test
 * writes to the store: it adds a tbk_fav row, which its finally block removes by num_iid.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.shop.app.taobaoke.malltab.BrandActivity;
import com.shop.app.taobaoke.malltab.CommodityListTbk;
import com.shop.app.taobaoke.malltab.ShareDetails;
import com.shop.app.taobaoke.malltab.TBKProductDetails;
import com.shop.app.taobaoke.tbkbasemall.MallFragmentTbkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import testing.AppTest;

/** The affiliate home, the product list with its coupon chip, the detail's favourite and share, brands. */
public class TbkTest extends AppTest {

    @Test
    public void homeShowsCategoriesAndProducts() {
        MallFragmentTbkActivity screen = Robolectric.buildActivity(MallFragmentTbkActivity.class).setup().get();
        waitUntil(() -> !screen.rowList.isEmpty() && !screen.categories.isEmpty());
        // Categories keep the server's order, so the first one is 家居饰品.
        assertEquals("家居饰品", screen.categories.get(0).getName());
        assertEquals(2, screen.rowList.size());
    }

    @Test
    public void couponChipFiltersTheList() {
        // The list is opened as if from a category, with cid 101, and the server answers with two
        // products before any filter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityListTbk.class)
                .putExtra("fromActivity", "class").putExtra("cid", "101");
        CommodityListTbk screen = Robolectric.buildActivity(CommodityListTbk.class, intent).setup().get();
        waitUntil(() -> screen.products.size() == 2);
        // the first chip is "仅看有券": only products with a coupon stay
        screen.selectGridView.performItemClick(null, 0, 0);
        waitUntil(() -> screen.products.size() == 1);
        assertEquals("苏绣团扇", screen.products.get(0).title);
    }

    @Test
    public void detailFavouriteAndShare() {
        login("13800000000");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TBKProductDetails.class)
                    .putExtra("num_iid", "6003").putExtra("text1", "丝绸围巾");
            TBKProductDetails screen = Robolectric.buildActivity(TBKProductDetails.class, intent).setup().get();
            waitUntil(() -> screen.detailBean != null);
            // Starting from is_fav "0" makes sure the click adds a favourite rather than removing
            // one.
            assertEquals("0", screen.detailBean.getIs_fav());
            screen.findViewById(com.jinxiufeiyi.app.R.id.product_collection).performClick();
            waitUntil(() -> "1".equals(screen.detailBean.getIs_fav()));
            boolean saved = false;
            // String.valueOf compares num_iid whatever type the store holds it as.
            for (Map<String, Object> f : server.store.table("tbk_fav")) {
                saved |= "6003".equals(String.valueOf(f.get("num_iid")));
            }
            assertTrue(saved);

            // The share screen fetches its kouLingBean by itself; the test waits for it and only
            // checks that a pwd is present.
            screen.shareView.performClick();
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals(ShareDetails.class.getName(), share.getComponent().getClassName());
            ShareDetails shareScreen = Robolectric.buildActivity(ShareDetails.class, share).setup().get();
            waitUntil(() -> shareScreen.kouLingBean != null);
            assertNotNull(shareScreen.kouLingBean.getPwd());
        } finally {
            // Removes every favourite of product 6003 so a later run starts again from is_fav "0".
            server.store.table("tbk_fav").removeIf(f -> "6003".equals(String.valueOf(f.get("num_iid"))));
        }
    }

    @Test
    public void brandOpensItsProducts() {
        BrandActivity screen = Robolectric.buildActivity(BrandActivity.class).setup().get();
        ListView list = screen.findViewById(com.jinxiufeiyi.app.R.id.list_view);
        // The adapter is set only after the brands load, so the check covers both a null adapter
        // and the count.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        AdapterView.OnItemClickListener click = list.getOnItemClickListener();
        // The listener is called directly with a null view and position 0 to open the first brand.
        click.onItemClick(list, null, 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityListTbk.class.getName(), opened.getComponent().getClassName());
        CommodityListTbk products = Robolectric.buildActivity(CommodityListTbk.class, opened).setup().get();
        waitUntil(() -> products.products.size() == 2);
        // Every product of the brand must carry one of the two seeded titles.
        for (int i = 0; i < products.products.size(); i++) {
            assertTrue(products.products.get(i).title.contains("团扇") || products.products.get(i).title.contains("围巾"));
        }
    }
}
