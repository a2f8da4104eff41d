package p8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * Job 19: "My orders" lists the user's orders; confirming receipt of a shipped order with the pay password
 * moves it on at the server.
 */
public class OrdersTest extends AppTest {
    @Test
    public void receiptWithPayPasswordConfirmsTheOrder() {
        login("13800000000");
        Orders screen = Robolectric.buildActivity(Orders.class,
                new Intent(RuntimeEnvironment.getApplication(), Orders.class)).setup().get();
        OrdersAllFragment all = screen.fragments.get(0);
        waitUntil(() -> !all.orders.isEmpty());
        int row = -1;
        for (int i = 0; i < all.orders.size(); i++) {
            if ("3".equals(all.orders.get(i).id)) {
                row = i;
            }
        }
        assertTrue("order 3 (shipped) is listed", row >= 0);
        View item = all.orderAdapter.getView(row, null, all.listView);
        item.findViewById(mall.shop.app.R.id.get_confirm_btn).performClick();

        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(app.bus.IdRes.input_text)).setText("123456");
        pwd.findViewById(app.bus.IdRes.yes).performClick();

        Map<String, Object> order = server.store.find("order", "id", "3");
        try {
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
        login("13800000000");
        Orders screen = Robolectric.buildActivity(Orders.class,
                new Intent(RuntimeEnvironment.getApplication(), Orders.class)).setup().get();
        OrdersAllFragment all = screen.fragments.get(0);
        waitUntil(() -> !all.orders.isEmpty());
        int row = -1;
        for (int i = 0; i < all.orders.size(); i++) {
            if ("5".equals(all.orders.get(i).id)) {
                row = i;
            }
        }
        assertTrue("order 5 (rated) is listed", row >= 0);
        View item = all.orderAdapter.getView(row, null, all.listView);
        item.findViewById(mall.shop.app.R.id.evluate_btn).performClick();

        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ReEvaluationActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Order.OrderProduct> products = next.getParcelableArrayListExtra(ReEvaluationActivity.EXTRA_ORDER_PRODUCTS);
        assertEquals("6", products.get(0).id);
    }
}
