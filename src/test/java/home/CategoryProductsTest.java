/*
 * Opens CommodListActivity with the extras fromActivity, name and params, waits for background
 * loading with waitUntil, and reads the first tab's prices from its adapter. The sort test
 * compares the shown order with the same prices sorted ascending. It then fills both price fields
 * and expects only the prices inside that range to remain. The button test checks which activities
 * the list starts and that back finishes the screen. openFirstTab must run before any view lookup,
 * since the tab fragment and its adapters exist only after the first load.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.app.yipinlife.ui.activity.CommodListActivity;
import com.app.yipinlife.ui.fragment.CommodityListFragment;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.Search;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.base.fragment.mall.model.ProductEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import testing.AppTest;

/** A category's product list, opened as AdvertRouter opens it (link_in productlists: extras name, params). */
public class CategoryProductsTest extends AppTest {

    /** The price sort orders the tab by price; the drawer's price range then keeps only the products inside it. */
    @Test
    public void priceSortThenPriceRange() {
        CommodityListFragment first = openFirstTab();
        // The prices as first shown are the reference; sorting a copy gives the order expected
        // after the price tap.
        List<Double> shown = prices(first);

        first.getView().findViewById(R.id.top_text3_lin).performClick();
        List<Double> sorted = shown.stream().sorted().collect(Collectors.toList());
        // waitUntil polls until the reloaded list equals the ascending copy, e.g. 128, 45, 99 must
        // become 45, 99, 128.
        waitUntil(() -> prices(first).equals(sorted));

        ((EditText) first.getView().findViewById(R.id.start_price)).setText("50");
        ((EditText) first.getView().findViewById(R.id.end_price)).setText("130");
        first.getView().findViewById(R.id.btnSubmit).performClick();
        // Both ends of the range are inclusive, so prices of exactly 50 or 130 stay. The size
        // check that follows makes sure the range removes something; without it the test could
        // pass even if the filter did nothing.
        List<Double> inRange = sorted.stream().filter(p -> p >= 50 && p <= 130).collect(Collectors.toList());
        assertTrue(inRange.size() < sorted.size());
        waitUntil(() -> prices(first).equals(inRange));
    }

    /** The list's cart button opens the cart, its search button the search screen, its back button closes the screen. */
    @Test
    public void cartSearchAndBackButtonsAct() {
        CommodityListFragment first = openFirstTab();
        CommodListActivity screen = (CommodListActivity) first.getActivity();

        first.getView().findViewById(R.id.shoping_car).performClick();
        // The started intent's component is compared with the one ShoppingCartFragment.getIntent
        // builds, not with a fixed class name.
        assertEquals(ShoppingCartFragment.getIntent(screen).getComponent(), shadowOf(screen).getNextStartedActivity().getComponent());
        first.getView().findViewById(R.id.search).performClick();
        assertEquals(Search.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        first.getView().findViewById(R.id.back).performClick();
        // Back is expected to finish the hosting activity, not only the fragment.
        assertTrue(screen.isFinishing());
    }

    /** Opens the list as AdvertRouter does and waits for its first tab's products. */
    private CommodityListFragment openFirstTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodListActivity.class)
                .putExtra("fromActivity", "productlists").putExtra("name", "服装").putExtra("params", "{\"category_id\":\"1\"}");
        CommodListActivity screen = Robolectric.buildActivity(CommodListActivity.class, intent).setup().get();
        // The tabs are created only after the category data arrives, so the list is polled until
        // one exists.
        waitUntil(() -> !screen.fragmentList.isEmpty());
        CommodityListFragment first = (CommodityListFragment) screen.fragmentList.get(0);
        // adapter and adapters must both be non-empty; adapter holds the products that prices
        // reads.
        waitUntil(() -> first.adapter != null && first.adapter.getCount() > 0 && first.adapters.getCount() > 0);
        return first;
    }

    private static List<Double> prices(CommodityListFragment f) {
        List<Double> out = new ArrayList<>();
        for (ProductEntity p : f.adapter.products) {
            // sell_price is kept as text, so each value is parsed; a non-numeric price would throw
            // NumberFormatException and fail the test.
            out.add(Double.parseDouble(p.sell_price));
        }
        return out;
    }
}
