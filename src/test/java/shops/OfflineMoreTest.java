/*
 * Runs three offline-shop checks against the shared store. The review test adds ten copies of a
 * seed review, then pages, loads more and refreshes, expecting newest first and ten rows per page.
 * The map test gives no industry and expects the screen to finish with a toast. The cart test puts
 * one line in the local cart database, checks out from the cart fragment inside ContentActivity,
 * and verifies the new order's total. It hands the started payment intent to the shared
 * balance-payment helper, and finally removes every added order with its product rows and clears
 * the cart.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;
import common.app.mall.db.ZenmeLixCarEntity;
import common.app.mall.db.ZenmeLixCarImpl;

import com.shop.app.offlineshop.buinessdetail.evaluate.EvaluateActivity;
import com.shop.app.offlineshop.markmap.MarkMapActivity;
import com.shop.app.offlineshop.shopingcar.OfflineShoppingCartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.PaymentOptionsTest;
import testing.AppTest;

/** A shop's reviews page and refresh; the map needs its industry; the offline cart's checkout makes an order, paid in the cashier. */
public class OfflineMoreTest extends AppTest {

    @Test
    public void shopReviewsPageAndRefresh() {
        // a page of our own reviews on the shop's order 3, over the seed's one on its order 1 (the other shop's stay out)
        for (int i = 0; i < 10; i++) {
            // Ten inserts fill exactly the first page, so the seed review can only appear after
            // load more.
            server.store.insert("evaluation", review("评价" + i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("shopId", "101");
        EvaluateActivity screen = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        waitUntil(() -> screen.adapter.getCount() == 10);
        assertFalse(screen.progressDialog.isShowing());
        assertEquals("评价9", comment(screen, 0));
        // Calls the listener the pull view would invoke, skipping the gesture; page two holds only
        // the seed review, so the count goes from 10 to 11.
        screen.refreshView.refreshListener.onLoadMore(screen.refreshView);
        waitUntil(() -> screen.adapter.getCount() == 11);
        assertEquals("面料舒服，做工不错", comment(screen, 10));
        server.store.insert("evaluation", review("新评价"));
        // Refresh reloads page one and replaces the list, so after one more insert the count falls
        // back to ten with the new review on top.
        screen.refreshView.refreshListener.onRefresh(screen.refreshView);
        waitUntil(() -> "新评价".equals(comment(screen, 0)));
        assertEquals(10, screen.adapter.getCount());
    }

    /**
     * Copies seed review 11 into a new map so every field the row needs is present while the seed
     * row stays unchanged; only the order and the text differ.
     */
    static Map<String, Object> review(String text) {
        Map<String, Object> row = new HashMap<>(server.store.find("evaluation", "id", "11"));
        row.put("order_id", "3");
        row.put("comments", text);
        return row;
    }

    static String comment(EvaluateActivity screen, int row) {
        // A null convertView makes the adapter inflate a fresh row each call, so the text read is
        // what it binds for that position.
        View view = screen.adapter.getView(row, null, screen.contentView);
        return ((TextView) view.findViewById(com.jinxiufeiyi.app.R.id.command_content)).getText().toString();
    }

    @Test
    public void mapNeedsItsIndustry() {
        // No mIndustryId extra is given, so the screen finishes during setup.
        MarkMapActivity map = Robolectric.buildActivity(MarkMapActivity.class).setup().get();
        assertTrue(map.isFinishing());
        assertEquals("行业不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartCheckoutMakesAnOrderAndOpensThePayment() {
        login("13800000000");
        ZenmeLixCarEntity line = new ZenmeLixCarEntity();
        line.user_id = "13800000000";
        line.shop_id = "101";
        line.shop_name = "锦绣旗舰店";
        line.product_id = "1";
        line.product_name = "纯棉T恤";
        line.product_sellprice = "59.00";
        line.product_score = "0";
        // Two at 59.00 gives the expected order total of 118.00.
        line.num = 2;
        List<ZenmeLixCarEntity> lines = new ArrayList<>();
        lines.add(line);
        new ZenmeLixCarImpl().insertList(lines);
        // Count before checkout; the new order is the one past this mark, and finally removes
        // every row after it.
        int before = server.store.table("order").size();
        try {
            Intent intent = ActivityRouter.getStrContentActivity(RuntimeEnvironment.getApplication(),
                    OfflineShoppingCartFragment.class.getName(), "101");
            FragmentActivity screen = Robolectric.buildActivity(ContentActivity.class, intent).setup().resume().get();
            // ContentActivity hosts the fragment named in the router intent; it is the only
            // fragment added, so index 0 finds it.
            OfflineShoppingCartFragment cart = (OfflineShoppingCartFragment) screen.getSupportFragmentManager().getFragments().get(0);
            waitUntil(() -> cart.allitem.size() == 1);
            // the cart opens with nothing chosen: the buyer ticks "all" first
            cart.allCheck.performClick();
            cart.setTlement.performClick();
            waitUntil(() -> server.store.table("order").size() == before + 1);
            List<Map<String, Object>> orders = server.store.table("order");
            // New orders are appended, so the last row is the one this checkout made.
            Map<String, Object> order = orders.get(orders.size() - 1);
            assertEquals("118.00", order.get("sell_price_total"));
            // The payment screen starts only after the order answer, so the test peeks until it
            // appears before taking it.
            waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
            // The helper gets the started intent, the order row, the field it reads and the
            // amount, and carries out the payment steps itself.
            PaymentOptionsTest.payFromBalance(shadowOf(screen).getNextStartedActivity(), order, "status", "118.00");
        } finally {
            List<Map<String, Object>> orders = server.store.table("order");
            while (orders.size() > before) {
                Map<String, Object> o = orders.remove(orders.size() - 1);
                // Each removed order's product lines go too, matched by its id, so no orphan rows
                // are left in order_product.
                server.store.table("order_product").removeAll(server.store.where("order_product", "order_id", o.get("id")));
            }
            // Empties the local cart database so other tests start with no cart lines.
            new ZenmeLixCarImpl().delAll();
        }
    }
}
