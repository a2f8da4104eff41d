/*
 * Logs in, opens the Orders screen and works on single order rows built from the first fragment's
 * adapter. orderRow serves both tests: it waits for the list to load and fails with an
 * AssertionError when the order id is not listed. One test confirms receipt of order 3 through the
 * password dialog and restores the server record afterwards. The other taps the follow-up button
 * of order 5 and checks that the started activity carries that order's products.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import app.order.ui.OrdersAllFragment;
import com.shop.app.my.Orders;
import com.shop.app.my.reevaluate.ReEvaluationActivity;
import com.shop.app.pojo.Order;
import testing.AppTest;

/**
 * "My orders" lists the user's orders; confirming receipt of a shipped order with the pay password
 * moves it on at the server.
 */
public class OrdersTest extends AppTest {
    /** Opens "My orders" for the test user and returns the row of the given order. */
    static View orderRow(String orderId) {
        // Every call logs in and builds a new screen, so each test starts from a freshly loaded
        // list.
        login("13800000000");
        Orders screen = Robolectric.buildActivity(Orders.class,
                new Intent(RuntimeEnvironment.getApplication(), Orders.class)).setup().get();
        OrdersAllFragment all = screen.fragments.get(0);
        waitUntil(() -> !all.orders.isEmpty());
        for (int i = 0; i < all.orders.size(); i++) {
            // The row is found by order id rather than by position, because the list order comes
            // from the server reply.
            if (orderId.equals(all.orders.get(i).id)) {
                // The adapter inflates a new view that is not attached to listView. Its buttons
                // still carry their click handlers.
                return all.orderAdapter.getView(i, null, all.listView);
            }
        }
        throw new AssertionError("order " + orderId + " is not listed");
    }

    @Test
    public void receiptWithPayPasswordConfirmsTheOrder() {
        View item = orderRow("3");
        item.findViewById(mall.shop.app.R.id.get_confirm_btn).performClick();

        // The confirm button opens the pay-password dialog, and getLatestDialog returns it because
        // it is the last dialog shown.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(app.bus.IdRes.input_text)).setText("123456");
        pwd.findViewById(app.bus.IdRes.yes).performClick();

        // The map is the live record inside server.store, so polling it sees the server's change
        // and writing it resets the server.
        Map<String, Object> order = server.store.find("order", "id", "3");
        try {
            // Status goes from "2" to "3" once the server accepts the confirmation. The finally
            // block puts back "2" and a zero confirm_time so the order is shipped again for other
            // tests.
            waitUntil(() -> "3".equals(String.valueOf(order.get("status"))));
            assertEquals("3", String.valueOf(order.get("status")));
        } finally {
            order.put("status", "2");
            order.put("confirm_time", "0");
        }
    }

    /** A rated product's follow-up button reaches the fragment's ReEvaluateListener, which opens the follow-up screen. */
    @Test
    public void ratedProductOpensTheFollowUp() {
        View item = orderRow("5");
        item.findViewById(mall.shop.app.R.id.evluate_btn).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReEvaluationActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Order.OrderProduct> products = next.getParcelableArrayListExtra(ReEvaluationActivity.EXTRA_ORDER_PRODUCTS);
        // The first product of order 5 must have id "6", matching the server's order data.
        assertEquals("6", products.get(0).id);
    }
}
