/*
 * Drives the return-request screen for order 3 against the test server. One test checks that an
 * amount above the order's total is refused and a valid one is stored; the other checks that a
 * blank amount is rejected before anything is sent. Each test builds the activity with the order
 * id extra, waits for the three reasons to load, picks a reason through the spinner's listener and
 * presses the go button. The first test changes the store row of order 3 and the order_reject
 * table, so its finally block restores both for later tests in the run.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.shop.app.my.OrderRejectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import testing.AppTest;

/** A return request for a shipped order (from the order list: extra orderId): reason, amount, remark. */
public class OrderRejectTest extends AppTest {

    @Test
    public void returnRequestIsCheckedAndStored() {
        login("13800000000");
        // The row is fetched before the screen runs so its status can be read after each
        // submission and reset in finally. The asserts below show that server-side changes appear
        // in this map.
        Map<String, Object> order = server.store.find("order", "id", "3");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRejectActivity.class)
                    .putExtra(OrderRejectActivity.orderIdExtra, "3");
            OrderRejectActivity screen = Robolectric.buildActivity(OrderRejectActivity.class, intent).setup().get();
            // The reasons arrive from the server asynchronously, so the spinner listener is called
            // only once all three have loaded.
            waitUntil(() -> screen.reasonNames.size() == 3);
            // Position 1 is the second reason. The stored request later holds reason "2", so the
            // stored value differs from the list position.
            screen.reasonSpinner.getOnItemSelectedListener().onItemSelected(screen.reasonSpinner, null, 1, 1);
            screen.remarkEdit.setText("尺码不合适");
            // more than the order's total is refused by the server
            screen.moneyEdit.setText("500");
            screen.findViewById(com.jinxiufeiyi.app.R.id.go).performClick();
            waitUntil(() -> "退款金额不能超过订单金额".equals(ShadowToast.getTextOfLatestToast()));
            // The status is still 2, the shipped state, so the refused request left the order
            // unchanged.
            assertEquals("2", String.valueOf(order.get("status")));

            screen.moneyEdit.setText("129.00");
            screen.findViewById(com.jinxiufeiyi.app.R.id.go).performClick();
            waitUntil(screen::isFinishing);
            // An accepted request moves the order to status 5 and stores the reason, the amount as
            // the typed string, and the remark.
            assertEquals("5", String.valueOf(order.get("status")));
            Map<String, Object> request = server.store.find("order_reject", "order_id", "3");
            assertEquals("2", String.valueOf(request.get("reason")));
            assertEquals("129.00", request.get("money"));
            assertEquals("尺码不合适", request.get("remark"));
        } finally {
            // Puts back the two order fields an accepted request changes and empties the request
            // table, so other tests see order 3 as shipped again.
            order.put("status", "2");
            order.put("return_time", "0");
            server.store.table("order_reject").clear();
        }
    }

    @Test
    public void emptyAmountIsNotSent() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRejectActivity.class)
                .putExtra(OrderRejectActivity.orderIdExtra, "3");
        OrderRejectActivity screen = Robolectric.buildActivity(OrderRejectActivity.class, intent).setup().get();
        waitUntil(() -> screen.reasonNames.size() == 3);
        // Position 0 is chosen and the amount is left blank, so the screen has to refuse before
        // sending.
        screen.reasonSpinner.getOnItemSelectedListener().onItemSelected(screen.reasonSpinner, null, 0, 0);
        screen.findViewById(com.jinxiufeiyi.app.R.id.go).performClick();
        // The toast is read straight after the click without waiting, so the refusal must happen
        // synchronously on the screen.
        assertEquals("请填写完整的退货信息", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("order_reject").isEmpty());
    }
}
