/*
 * Opens the product list for category 1 the way the category adapters do and checks it against the
 * server store. The tests cover subcategory inclusion, a price sort in both directions, the filter
 * drawer's brand and price range, and a search started from the list that comes back as a result.
 * clothes() computes the expected rows by gathering categories 11 and 12 sorted by sell_price, so
 * counts are never fixed. The list loads after setup, so each test waits for the adapter count to
 * match before acting.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.CommodityList;
import com.shop.app.mall.Search;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The product list of a category (as the category adapters open it), its sort and filter drawer, and search from it. */
public class ProductListTest extends AppTest {

    /**
     * fromActivity class puts the list in category mode, where cid names the category. The
     * activity is returned right after setup, before its data has loaded.
     */
    static CommodityList openCategory(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityList.class);
        intent.putExtra("fromActivity", "class");
        intent.putExtra("cid", cid);
        return Robolectric.buildActivity(CommodityList.class, intent).setup().get();
    }

    /** The server's products of 服装's two subcategories, 男装 and 女装 (other parts seed products there too), cheapest first. */
    static List<Map<String, Object>> clothes() {
        List<Map<String, Object>> rows = new ArrayList<>(server.store.where("product", "category_id", "11"));
        rows.addAll(server.store.where("product", "category_id", "12"));
        // Prices are parsed to numbers before comparing, so 59.00 sorts before 199.00, although
        // text order would put 199.00 first.
        rows.sort(Comparator.comparingDouble(p -> Double.parseDouble(String.valueOf(p.get("sell_price")))));
        return rows;
    }

    @Test
    public void categoryListIncludesSubcategoriesAndSortsByPrice() {
        CommodityList list = openCategory("1");
        // 服装 holds 男装 and 女装; it holds no product itself
        List<Map<String, Object>> clothes = clothes();
        String lowest = String.valueOf(clothes.get(0).get("sell_price"));
        String highest = String.valueOf(clothes.get(clothes.size() - 1).get("sell_price"));
        // Waiting for the full count shows that both subcategories were included before sorting is
        // tried.
        waitUntil(() -> list.integralAdapter.getCount() == clothes.size());

        // The first tap on top_text3_lin sorts cheapest first, and both ends of the list are
        // checked.
        list.findViewById(R.id.top_text3_lin).performClick();
        waitUntil(() -> lowest.equals(list.integralAdapter.products.get(0).getSell_price()));
        assertEquals(highest, list.integralAdapter.products.get(clothes.size() - 1).getSell_price());

        // a second tap on the price tab turns the order round
        list.findViewById(R.id.top_text3_lin).performClick();
        waitUntil(() -> highest.equals(list.integralAdapter.products.get(0).getSell_price()));
    }

    @Test
    public void filterDrawerNarrowsTheListByBrandAndPrice() {
        CommodityList list = openCategory("1");
        List<Map<String, Object>> clothes = clothes();
        // The test also waits for the two brands in popBean.brand_list, because the brand index is
        // looked up from that list.
        waitUntil(() -> list.integralAdapter.getCount() == clothes.size() && list.popBean.brand_list.size() == 2);
        List<Map<String, Object>> expected = new ArrayList<>();
        for (Map<String, Object> p : clothes) {
            double price = Double.parseDouble(String.valueOf(p.get("sell_price")));
            // Expected rows use the same bounds the drawer is given, 100 and 300, inclusive at
            // both ends; a 300.00 product is kept.
            if ("2".equals(String.valueOf(p.get("brand_id"))) && price >= 100 && price <= 300) expected.add(p);
        }

        list.findViewById(R.id.shaixuan).performClick();
        android.widget.GridView brands = list.findViewById(R.id.pinpai_gv);
        // The brand checkbox is chosen by brand_id 2 rather than by position, on a view built by
        // the grid's adapter.
        for (int i = 0; i < list.popBean.brand_list.size(); i++) {
            if ("2".equals(list.popBean.brand_list.get(i).brand_id)) {
                ((android.widget.CheckBox) list.shaixuanGvAdapter.getView(i, null, brands).findViewById(R.id.check_box_pinpai)).setChecked(true);
            }
        }
        ((android.widget.EditText) list.findViewById(R.id.start_price)).setText("100");
        ((android.widget.EditText) list.findViewById(R.id.end_price)).setText("300");
        // btnSubmit applies the checked brand and the typed price range, then reloads the list.
        list.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> list.integralAdapter.getCount() == expected.size());
        // Only the first row is compared by name, which requires the filtered list to come back in
        // the same cheapest-first order as clothes().
        assertEquals(expected.get(0).get("product_name"), list.integralAdapter.products.get(0).getProduct_name());
    }

    @Test
    public void searchFromTheListReturnsTheKeywordToIt() {
        CommodityList list = openCategory("1");
        int all = clothes().size();
        waitUntil(() -> list.integralAdapter.getCount() == all);

        list.findViewById(R.id.search).performClick();
        // The list starts Search for a result, so the intent is taken from the for-result queue.
        Intent toSearch = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Search.class.getName(), toSearch.getComponent().getClassName());

        Search search = Robolectric.buildActivity(Search.class, toSearch).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.seach_edit)).setText("衬衫");
        // The keyword goes into seach_edit, and Search's own search button confirms it.
        search.findViewById(R.id.search).performClick();

        // the search screen answers the list instead of opening another one
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Delivering Search's result back to the list reloads it by that keyword and shows the
        // keyword in searchText.
        shadowOf(list).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitUntil(() -> list.integralAdapter.getCount() == 1);
        assertEquals("休闲衬衫", list.integralAdapter.products.get(0).getProduct_name());
        assertEquals("衬衫", list.searchText.getText().toString());
    }
}
