/*
 * Covers store screens opened for shop or business "101". The first test loads the store page,
 * checks the shop name and that the head view's new-products entry opens CommodityList with the
 * shop as uid and recommend "4". The second turns vouchers on in the stored config, writes that
 * config into AppSettings, inserts a voucher sale dated now, and checks the voucher panel's
 * figures, its record flipper and the rules popup. The third walks the category tree: a category
 * with children opens another AllCategoriesActivity with its id as parent_id, and a leaf opens the
 * shop's product list.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.util2.AppSettings;
import app.util2.TimeFormat;

import common.app.base.model.http.config.HttpMethods;

import org.robolectric.RuntimeEnvironment;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.CommodityList;
import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.allcategory.AllCategoriesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import testing.AppTest;

/** The store page (extra shopId, as the product detail opens it) with its voucher panel, and its category tree. */
public class StoreTest extends AppTest {

    @Test
    public void storePageShowsTheShopAndOpensItsNewProducts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetails.class);
        intent.putExtra("shopId", "101");
        StoreDetails store = Robolectric.buildActivity(StoreDetails.class, intent).setup().get();
        // storeDetails is set when the detail response arrives, and nameText is read only after
        // that.
        waitUntil(() -> store.storeDetails != null);

        assertEquals("锦绣旗舰店", store.nameText.getText().toString());

        // The new-products entry sits in headView, not in the activity's own layout, so it is
        // looked up there.
        store.headView.findViewById(R.id.store_class_new).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("uid"));
        assertEquals("4", next.getStringExtra("recommend"));
    }

    @Test
    public void storePageShowsItsVouchersFromTheirSales() {
        // as the welcome screen keeps the server's config, with vouchers on
        server.store.table("config").get(0).put("elect_voucher", 1);
        // The put above changes only the server's row; this serializes that row with the app's own
        // Gson into AppSettings, which is where the store page reads its config.
        AppSettings.setXsyConfig(HttpMethods.getInstance().getGson().toJson(server.store.table("config").get(0)));
        // Seconds since the epoch, as w_time is stored; the record's time is later expected as
        // formatDateTime(now * 1000L), back in milliseconds.
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> sale = new HashMap<>();
        sale.put("uid", "101");
        sale.put("name", "锦绣提货券");
        sale.put("num", "3");
        sale.put("money", "60.00");
        sale.put("username", "13800000000");
        sale.put("w_time", now);
        // Inserted before the page is built, so the first voucher load already includes this sale.
        server.store.insert("elect_voucher", sale);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetails.class).putExtra("shopId", "101");
        StoreDetails store = Robolectric.buildActivity(StoreDetails.class, intent).setup().get();
        // elevInfo and the flipper's records arrive separately, so both are polled; two records
        // are expected.
        waitUntil(() -> store.elevInfo != null && store.recordFlipper.getChildCount() == 2);

        // today's sale, none yesterday, all three sales; the store's two tickets, one used
        assertEquals("今日可分红 60.00", store.giveText.getText().toString());
        assertEquals("0.00", store.yesterdayBonusText.getText().toString());
        assertEquals("115.50", store.totalBonusText.getText().toString());
        // Reads as remaining 1 of 2 tickets, matching the existing comment's two tickets with one
        // used.
        assertEquals("剩余 1 / 共 2", store.balanceText.getText().toString());
        // the third record is the sale above, by the buyer's nickname
        View record = store.recordFlipper.getChildAt(1);
        assertEquals("锦绣提货券", ((TextView) record.findViewById(R.id.coupon_name)).getText().toString());
        // The expected nickname is read from the store's user row rather than written out, so the
        // check follows whatever nickname is seeded.
        assertEquals(server.store.find("user", "username", "13800000000").get("nickname"),
                ((TextView) record.findViewById(R.id.buy_username)).getText().toString());
        assertEquals("60.00", ((TextView) record.findViewById(R.id.buy_price)).getText().toString());
        assertEquals("3", ((TextView) record.findViewById(R.id.buy_num)).getText().toString());
        // The same formatter the screen uses turns the stored seconds back into text, so the check
        // does not depend on the time zone.
        assertEquals(TimeFormat.formatDateTime(now * 1000L), ((TextView) record.findViewById(R.id.buy_time)).getText().toString());
        store.rulesText.performClick();
        // Clicking the rules text opens rulesPopup, whose text must equal the "electvoucher"
        // agreement's content exactly.
        assertEquals(server.store.find("agreement", "type", "electvoucher").get("content"),
                ((TextView) store.rulesPopup.getContentView().findViewById(R.id.rules_txt)).getText().toString());
    }

    @Test
    public void categoryTreeDrillsDownThenOpensTheLeafsProducts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCategoriesActivity.class);
        intent.putExtra("businessId", "101");
        AllCategoriesActivity top = Robolectric.buildActivity(AllCategoriesActivity.class, intent).setup().get();
        // Three top-level categories are expected for business 101 before any row is tapped.
        waitUntil(() -> top.classifications.size() == 3);

        // 上衣 has children (T恤, 衬衫): it opens the next level
        tapTitle(top, 0);
        Intent down = shadowOf(top).getNextStartedActivity();
        assertEquals(AllCategoriesActivity.class.getName(), down.getComponent().getClassName());
        // The tapped category's id travels as "parent_id"; 1001 is 上衣's id.
        assertEquals("1001", down.getStringExtra("parent_id"));

        // Built from the started intent, so the second level loads the children of 1001.
        AllCategoriesActivity second = Robolectric.buildActivity(AllCategoriesActivity.class, down).setup().get();
        waitUntil(() -> second.classifications.size() == 2);
        // Position 1 of the second level has no children, so the tap opens the product list
        // instead of another level.
        tapTitle(second, 1);
        Intent list = shadowOf(second).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), list.getComponent().getClassName());
        assertEquals("business_class", list.getStringExtra("fromActivity"));
        // The leaf's id goes out as "scateId", tagged with fromActivity "business_class", with the
        // business id kept as "uid".
        assertEquals("1003", list.getStringExtra("scateId"));
        assertEquals("101", list.getStringExtra("uid"));
    }

    /** A row's title reports the tap to the screen (ClassificationAdapter.setEdit); the list itself has no item listener. */
    static void tapTitle(AllCategoriesActivity screen, int position) {
        // getView with a null convertView inflates a new row bound to that position, so the click
        // reaches the adapter's callback without the ListView having laid out any children.
        screen.adapter.getView(position, null, screen.listView).findViewById(R.id.titleTextView).performClick();
    }
}
