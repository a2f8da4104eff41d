/*
 * Builds rows from two adapters on a bare activity. LogisticsAdapter shows the time view only on
 * the first entry of a day, so a following entry with the same baseTime hides it.
 * OrderProductAdapter binds each product's name and reports a tapped row's position to its
 * selector callback.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.history.adapter.LogisticsAdapter;
import app.history.adapter.OrderProductAdapter;
import com.shop.app.pojo.LogisticsBean;
import com.shop.app.pojo.Order;

/** The rows of the logistics timeline and the product picker of the rating screen. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    /**
     * Field initializers run for each test instance, so every test gets a fresh activity and
     * parent.
     */
    AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout parent = new FrameLayout(screen);

    @Test
    public void logisticsRowsShowTheDateOncePerDay() {
        // Both entries share one baseTime, and the first has the larger time value, so the newest
        // step is on top and owns the day's time view.
        LogisticsBean.Info first = new LogisticsBean.Info();
        first.baseTime = "2024-05-01";
        first.time = 1714531200L;
        first.context = "已签收";
        LogisticsBean.Info second = new LogisticsBean.Info();
        second.baseTime = "2024-05-01";
        second.time = 1714520000L;
        second.context = "派送中";
        LogisticsAdapter adapter = new LogisticsAdapter(screen, Arrays.asList(first, second));
        View top = adapter.getView(0, null, parent);
        View next = adapter.getView(1, null, parent);
        assertEquals("已签收", ((TextView) top.findViewById(app.shop.main.IdRes.context)).getText().toString());
        assertEquals(View.VISIBLE, top.findViewById(app.shop.main.IdRes.time).getVisibility());
        assertEquals(View.GONE, next.findViewById(app.shop.main.IdRes.time).getVisibility());
    }

    @Test
    public void productPickerReportsTheTappedProduct() {
        Order.OrderProduct p1 = new Order.OrderProduct();
        p1.productName = "纯棉T恤";
        p1.sellPrice = "59.00";
        p1.image = "http://127.0.0.1:9/img/p1.jpg";
        Order.OrderProduct p2 = new Order.OrderProduct();
        p2.productName = "坚果礼盒";
        p2.sellPrice = "66.00";
        p2.image = "http://127.0.0.1:9/img/p6.jpg";
        OrderProductAdapter adapter = new OrderProductAdapter(screen, Arrays.asList(p1, p2));
        // A one-element array lets the lambda write the position, because locals it captures must
        // be effectively final. The value -1 means no tap was reported.
        int[] picked = {-1};
        adapter.selector = position -> picked[0] = position;
        // Row 1 is used so that a reported position cannot match the default of zero by chance.
        View row = adapter.getView(1, null, parent);
        assertEquals("坚果礼盒", ((TextView) row.findViewById(app.shop.main.ViewIds.name)).getText().toString());
        row.findViewById(app.shop.main.ViewIds.item).performClick();
        assertEquals(1, picked[0]);
    }
}
