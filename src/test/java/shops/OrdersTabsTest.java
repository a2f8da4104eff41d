/*
 * Opens the order list on a chosen tab and checks that each tab's fragment shows exactly the order
 * numbers the server reports for that status, in the same order. The expected lists come from
 * OrderApiTest.orderNos, so the result does not depend on how many orders earlier tests added.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.order.ui.OrdersAllFragment;
import com.shop.app.my.Orders;
import com.shop.app.pojo.Order;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** "my orders" opened on a status tab (extra pd, as the "me" page does) lists only that status. */
public class OrdersTabsTest extends AppTest {

    @Test
    public void theChosenTabListsItsStatusOnly() {
        login("13800000000");
        // other tests in the same run may have added orders: each tab shows the server's orders of its status
        List<String> shippedNos = OrderApiTest.orderNos("2");
        List<String> unpaidNos = OrderApiTest.orderNos("0");
        // The seeded orders must be among the expected numbers, so an empty tab can't pass by
        // matching an empty expected list.
        assertTrue(shippedNos.contains("P6240103000003"));
        assertTrue(unpaidNos.contains("P6240101000001"));
        // Extra pd 3 opens page index 3, which holds status 2 orders; page index 1 holds status 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Orders.class).putExtra("pd", 3);
        Orders screen = Robolectric.buildActivity(Orders.class, intent).setup().get();
        assertEquals(3, screen.viewPager.getCurrentItem());
        OrdersAllFragment shipped = screen.fragments.get(3);
        waitUntil(() -> !shipped.orders.isEmpty());
        assertEquals(shippedNos, orderNos(shipped));

        // The second guide tab switches the pager to page 1, whose fragment then loads the unpaid
        // orders.
        screen.tvGuid2.performClick();
        OrdersAllFragment unpaid = screen.fragments.get(1);
        waitUntil(() -> !unpaid.orders.isEmpty());
        assertEquals(unpaidNos, orderNos(unpaid));
    }

    /**
     * Collects order numbers in list order, so comparing with the server's list also checks the
     * ordering.
     */
    static List<String> orderNos(OrdersAllFragment tab) {
        List<String> nos = new ArrayList<>();
        for (Order.OrderInfo o : tab.orders) {
            nos.add(o.orderNo);
        }
        return nos;
    }
}
