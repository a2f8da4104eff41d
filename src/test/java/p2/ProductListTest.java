package p2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.CommodityList;
import com.shop.app.mall.Search;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job 3 and 4: the product list of a category (as the category adapters open it), its sort, and search from it. */
public class ProductListTest extends AppTest {

    static CommodityList openCategory(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityList.class);
        intent.putExtra("fromActivity", "class");
        intent.putExtra("cid", cid);
        return Robolectric.buildActivity(CommodityList.class, intent).setup().get();
    }

    @Test
    public void categoryListIncludesSubcategoriesAndSortsByPrice() {
        CommodityList list = openCategory("1");
        // 服装 holds 男装 (T恤, 衬衫) and 女装 (连衣裙)
        waitUntil(() -> list.integralAdapter.getCount() == 3);

        list.findViewById(R.id.top_text3_lin).performClick();
        waitUntil(() -> "59.00".equals(list.integralAdapter.products.get(0).getSell_price()));
        assertEquals("199.00", list.integralAdapter.products.get(2).getSell_price());

        // a second tap on the price tab turns the order round
        list.findViewById(R.id.top_text3_lin).performClick();
        waitUntil(() -> "199.00".equals(list.integralAdapter.products.get(0).getSell_price()));
    }

    @Test
    public void searchFromTheListReturnsTheKeywordToIt() {
        CommodityList list = openCategory("1");
        waitUntil(() -> list.integralAdapter.getCount() == 3);

        list.findViewById(R.id.search).performClick();
        Intent toSearch = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Search.class.getName(), toSearch.getComponent().getClassName());

        Search search = Robolectric.buildActivity(Search.class, toSearch).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.seach_edit)).setText("衬衫");
        search.findViewById(R.id.search).performClick();

        // the search screen answers the list instead of opening another one
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(list).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitUntil(() -> list.integralAdapter.getCount() == 1);
        assertEquals("休闲衬衫", list.integralAdapter.products.get(0).getProduct_name());
        assertEquals("衬衫", list.searchText.getText().toString());
    }
}
