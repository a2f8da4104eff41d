package p8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.history.adapter.HistoryAdapter;
import app.history.adapter.LogisticsAdapter;
import app.history.adapter.OrderProductAdapter;
import com.shop.app.my.beans.HistoryproductsBean_data;
import com.shop.app.pojo.LogisticsBean;
import com.shop.app.pojo.Order;

/** Jobs 16, 17, 18: the rows of the browsing history, the logistics timeline and the product picker. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout parent = new FrameLayout(screen);

    HistoryproductsBean_data product(String id, String day) {
        HistoryproductsBean_data d = new HistoryproductsBean_data();
        d.type = "0";
        d.data_id = id;
        d.w_time = day;
        d.product_name = "纯棉T恤";
        d.product_price = "59.00";
        d.product_market_price = "99.00";
        d.product_supply_name = "锦绣旗舰店";
        return d;
    }

    @Test
    public void historyRowOpensProductAndDayTickChecksTheDay() {
        List<HistoryproductsBean_data> items = new ArrayList<>(Arrays.asList(product("1", "2024-05-01"), product("2", "2024-05-01"), product("3", "2024-05-02")));
        HistoryAdapter adapter = new HistoryAdapter(screen, items);
        View row = adapter.getView(0, null, parent);
        assertEquals("¥59.00", ((TextView) row.findViewById(app.shop.main.IdRes.newmoney)).getText().toString());
        row.findViewById(app.shop.main.IdRes.allon).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertTrue(open.getComponent().getClassName().endsWith("CommodityDetails"));
        assertEquals("1", open.getStringExtra("productId"));

        adapter.setEditMode(true);
        adapter.getView(0, null, parent).findViewById(app.shop.main.IdRes.groupCheckBox).performClick();
        assertTrue(items.get(0).isCheck() && items.get(1).isCheck());
        assertTrue(!items.get(2).isCheck());
    }

    @Test
    public void logisticsRowsShowTheDateOncePerDay() {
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
        Order.OrderProduct p2 = new Order.OrderProduct();
        p2.productName = "坚果礼盒";
        p2.sellPrice = "66.00";
        OrderProductAdapter adapter = new OrderProductAdapter(screen, Arrays.asList(p1, p2));
        int[] picked = {-1};
        adapter.selector = position -> picked[0] = position;
        View row = adapter.getView(1, null, parent);
        assertEquals("坚果礼盒", ((TextView) row.findViewById(app.shop.main.ViewIds.name)).getText().toString());
        row.findViewById(app.shop.main.ViewIds.item).performClick();
        assertEquals(1, picked[0]);
    }
}
