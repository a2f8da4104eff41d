/*
 * Builds HistoryAdapter rows directly on a bare activity, without a server. The first part checks
 * a row's price text. It also checks that tapping the row starts an activity whose class name ends
 * in CommodityDetails, with the row's data_id as productId. The second part turns on edit mode and
 * taps the first row's group tick. That must check both items that share its w_time and leave the
 * item from the other day unchecked.
 */
package misc;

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
import com.shop.app.my.beans.HistoryproductsBean_data;

/** A browsing-history row opens its product; in edit mode a day's tick checks every row of that day. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRowsTest {
    /**
     * Field initializers run for each test instance, so every test gets a fresh activity and a
     * fresh parent for inflated rows.
     */
    AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout parent = new FrameLayout(screen);

    /**
     * Only id and day vary between items. The day string decides which rows fall into one group
     * for the group tick.
     */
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
        // The first two items share a day and the third has another, so the tick on row 0 must
        // reach exactly items 0 and 1.
        List<HistoryproductsBean_data> items = new ArrayList<>(Arrays.asList(product("1", "2024-05-01"), product("2", "2024-05-01"), product("3", "2024-05-02")));
        HistoryAdapter adapter = new HistoryAdapter(screen, items);
        View row = adapter.getView(0, null, parent);
        // The shown price is product_price with a currency sign in front.
        assertEquals("¥59.00", ((TextView) row.findViewById(app.shop.main.IdRes.newmoney)).getText().toString());
        row.findViewById(app.shop.main.IdRes.allon).performClick();
        // getNextStartedActivity removes the recorded intent from the shadow's queue, so it is
        // read only once here.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertTrue(open.getComponent().getClassName().endsWith("CommodityDetails"));
        assertEquals("1", open.getStringExtra("productId"));

        adapter.setEditMode(true);
        adapter.getView(0, null, parent).findViewById(app.shop.main.IdRes.groupCheckBox).performClick();
        assertTrue(items.get(0).isCheck() && items.get(1).isCheck());
        assertTrue(!items.get(2).isCheck());
    }

}
