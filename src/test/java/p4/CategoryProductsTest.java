package p4;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.yipinlife.ui.activity.CommodListActivity;
import com.app.yipinlife.ui.fragment.CommodityListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Job 3: a category's product list, opened as AdvertRouter opens it (link_in productlists: extras name, params). */
public class CategoryProductsTest extends AppTest {

    @Test
    public void subcategoryTabsListTheirProducts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodListActivity.class)
                .putExtra("fromActivity", "productlists").putExtra("name", "服装").putExtra("params", "{\"category_id\":\"1\"}");
        CommodListActivity screen = Robolectric.buildActivity(CommodListActivity.class, intent).setup().get();
        waitUntil(() -> !screen.fragmentList.isEmpty());

        CommodityListFragment first = (CommodityListFragment) screen.fragmentList.get(0);
        waitUntil(() -> first.adapter != null && first.adapter.getCount() > 0);
        assertTrue(first.adapters.getCount() > 0);
    }
}
