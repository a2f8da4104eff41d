/*
 * Tests product management and publishing. In the management screen, a selected product is taken
 * off the shelf: it leaves the on-shelf tab and appears in the off-shelf tab. Publishing must pick
 * the platform category before specs. Each combination of spec values becomes a row whose prices
 * are filled by the batch fields, and the product is sent with one price row per combination.
 * Table snapshots and field removal in finally put the server back.
 */
package merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jinxiufeiyi.app.R;
import com.shop.app.merchants.merchants.ui.CommodityManagementActivity;
import com.shop.app.merchants.merchants.ui.ProductCategory;
import com.shop.app.merchants.merchants.ui.Specifications;
import com.shop.app.merchants.merchants.ui.releases.Releases;

import common.app.base.view.SlideSwitchButton;
import common.app.my.localalbum.bean.LocalFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Product management, publishing a product with its platform category and per-spec prices. */
public class ProductsTest extends MerchantBase {

    @Test
    public void onShelfListTakesTheSelectedProductOffTheShelf() {
        merchant();
        // These are all of the merchant's products. The on-shelf tab's first page is expected to
        // hold every one of them.
        List<Map<String, Object>> mine = server.store.where("product", "user_id", "101");
        CommodityManagementActivity manage = start(CommodityManagementActivity.class, intent(CommodityManagementActivity.class));
        // both tabs' first pages: a late off-shelf page 1 would clear the list reloaded below
        waitUntil(() -> manage.firstFragment.commodities.size() == mine.size() && manage.thirdTab.getText().length() > 0);
        // The first listed product is the one taken off the shelf, and its live server row is kept
        // to check and reset is_show.
        String id = manage.firstFragment.commodities.get(0).getProduct_id();
        Map<String, Object> row = server.store.find("product", "product_id", id);
        try {
            // The title bar's right button switches the list into selection mode, and the first
            // product is then marked selected directly in its model.
            manage.findViewById(R.id.btn_titlebar_rights).performClick();
            manage.firstFragment.commodities.get(0).setSelect(true);
            // Taking it off the shelf needs the confirm dialog. Afterwards the on-shelf list is
            // one shorter and the stored is_show is "0".
            manage.offShelfButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            waitUntil(() -> manage.firstFragment.commodities.size() == mine.size() - 1);
            assertEquals("0", row.get("is_show"));
            // the off-shelf tab is told to reload (IdHolder 14) and lists it
            waitUntil(() -> manage.thirdFragment.commodities.size() == 1);
            assertEquals(id, manage.thirdFragment.commodities.get(0).getProduct_id());
            // its row shows the stock, not the sold count
            android.view.View shown = manage.thirdFragment.adapter.getView(0, null, manage.thirdFragment.listView);
            // Off-shelf rows show 库存 followed by the stock count.
            assertEquals("库存" + manage.thirdFragment.commodities.get(0).getStock_num(), ((android.widget.TextView) shown.findViewById(R.id.kucunTextView)).getText().toString());
        } finally {
            // The seeded row has no is_show field, so removing it restores the seed.
            row.remove("is_show");
        }
    }

    @Test
    public void publishTakesThePlatformCategoryAndThePricesOfEachSpecCombination() {
        merchant();
        // Publishing adds one product row plus one price row per spec combination, and these
        // snapshots drop them again afterwards.
        List<Map<String, Object>> products = new ArrayList<>(server.store.table("product"));
        List<Map<String, Object>> exts = new ArrayList<>(server.store.table("product_ext"));
        try {
            Releases form = start(Releases.class, intent(Releases.class));
            // The form's initial product data must arrive before any button is used.
            waitUntil(() -> form.productBean != null);

            form.findViewById(R.id.guige).performClick();   // specs before the platform category: refused
            assertEquals("请先选择商品类目", ShadowToast.getTextOfLatestToast());
            // platform category: searched by name, the tapped one comes back
            form.findViewById(R.id.leimu).performClick();
            Intent toCategory = shadowOf(form).getNextStartedActivityForResult().intent;
            ProductCategory category = start(ProductCategory.class, toCategory);
            category.searchInput.setText("男装");
            category.findViewById(R.id.searchButton).performClick();
            // This search runs on the button and asks the server, so the test waits for exactly
            // one match. Tapping it returns category "11".
            waitUntil(() -> category.categories.size() == 1);
            category.listView.performItemClick(null, 0, 0);
            shadowOf(form).receiveResult(toCategory, Activity.RESULT_OK, shadowOf(category).getResultIntent());
            assertEquals("11", form.categoryId);

            // The first entry of the selling-region dialog sets sellType to "1".
            form.regionTextView.performClick();
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
            assertEquals("1", form.sellType);

            // specs: 白色 and 黑色 of 颜色 with M of 尺码 make two rows; the batch prices fill both
            form.findViewById(R.id.guige).performClick();
            Intent toSpec = shadowOf(form).getNextStartedActivityForResult().intent;
            Specifications spec = start(Specifications.class, toSpec);
            ListView groups = spec.findViewById(R.id.listview);
            GridView batch = spec.findViewById(R.id.piliangNoScrollGridView);
            // The wait is for the two spec groups and the batch grid's four fields to be filled by
            // the server.
            waitUntil(() -> groups.getAdapter().getCount() == 2 && batch.getAdapter() != null && batch.getAdapter().getCount() == 4);
            SlideSwitchButton withSpecs = spec.findViewById(R.id.have_format);
            // The switch opens on a down and up touch pair. Idling for 500 ms lets it settle
            // before isOpen is checked.
            withSpecs.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            withSpecs.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(withSpecs.isOpen());
            GridView colours = groups.getAdapter().getView(0, null, groups).findViewById(R.id.content_view);
            // Two colours and one size give 2 × 1 = 2 combination rows.
            colours.performItemClick(null, 0, 0);
            colours.performItemClick(null, 1, 1);
            ((GridView) groups.getAdapter().getView(1, null, groups).findViewById(R.id.content_view)).performItemClick(null, 0, 0);
            ListView rows = spec.findViewById(R.id.listviews);
            assertEquals(2, rows.getAdapter().getCount());
            // Idling lays out the batch grid. Field 1 then takes the price 59 and field 3 the
            // stock 10.
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) batch.getChildAt(1).findViewById(R.id.editEditText)).setText("59");
            ((EditText) batch.getChildAt(3).findViewById(R.id.editEditText)).setText("10");
            // The batch button copies the batch values into every combination row, so both rows
            // get 59 and 10.
            spec.findViewById(R.id.piliangButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            spec.findViewById(R.id.okButton).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(spec).getResultCode());
            // The spec result goes back to the form against the same request it started.
            shadowOf(form).receiveResult(toSpec, Activity.RESULT_OK, shadowOf(spec).getResultIntent());

            // the description as RichEditorActivity hands it back; a picture already uploaded
            form.findViewById(R.id.shangpinmiaoshu).performClick();
            Intent toDesc = shadowOf(form).getNextStartedActivityForResult().intent;
            // The description comes back under the extra "html".
            shadowOf(form).receiveResult(toDesc, Activity.RESULT_OK, new Intent().putExtra("html", "<p>纯棉</p>"));
            LocalFile image = new LocalFile();
            image.setOriginalUri("http://127.0.0.1:9/img/polo.jpg");
            image.setIshttp(true);
            form.selectedFiles.add(image);
            form.nameEditText.setText("纯棉Polo衫");
            // Publishing sends the category, the description, the picture, the name and the spec
            // rows, and the form finishes once the server has stored them.
            form.findViewById(R.id.okButton).performClick();
            waitUntil(form::isFinishing);

            Map<String, Object> added = server.store.find("product", "product_name", "纯棉Polo衫");
            assertEquals("11", added.get("category_id"));
            // A new product is stored with status "0", with its two price rows in combination
            // order.
            assertEquals("0", added.get("status"));
            List<Map<String, Object>> prices = server.store.where("product_ext", "product_id", added.get("product_id"));
            assertEquals(2, prices.size());
            assertEquals("1:11;2:21", prices.get(0).get("spec"));
            assertEquals("59", prices.get(0).get("sell_price"));
            assertEquals("10", prices.get(1).get("stock_virtual"));
        } finally {
            server.store.table("product").retainAll(products);
            server.store.table("product_ext").retainAll(exts);
        }
    }
}
