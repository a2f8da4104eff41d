package p6;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.order.ui.OrdersAllFragment;
import com.shop.app.my.Orders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Job 5: "my orders" opened on a status tab (extra pd, as the "me" page does) lists only that status. */
public class OrdersTabsTest extends AppTest {

    @Test
    public void theChosenTabListsItsStatusOnly() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Orders.class).putExtra("pd", 3);
        Orders screen = Robolectric.buildActivity(Orders.class, intent).setup().get();
        assertEquals(3, screen.viewPager.getCurrentItem());
        OrdersAllFragment shipped = screen.fragments.get(3);
        waitUntil(() -> !shipped.orders.isEmpty());
        assertEquals(1, shipped.orders.size());
        assertEquals("P6240103000003", shipped.orders.get(0).orderNo);

        screen.tvGuid2.performClick();
        OrdersAllFragment unpaid = screen.fragments.get(1);
        waitUntil(() -> !unpaid.orders.isEmpty());
        assertEquals(1, unpaid.orders.size());
        assertEquals(0, unpaid.orders.get(0).status);
    }
}
