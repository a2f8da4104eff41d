/*
 * Replaces the server cart with one known line, opens the cart fragment inside ContentActivity,
 * taps "+" on that product row, then waits until both the server row and the row's number read 3.
 * The original cart rows are put back in the finally block.
 */
package misc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.base.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import testing.AppTest;

/** In the cart, "+" on a product row raises its quantity at the server and on the row. */
public class CartRowsTest extends AppTest {
    @Test
    public void plusRaisesTheQuantity() {
        // The snapshot is copied into a new list because clear() empties the store's own list.
        List<Map<String, Object>> before = new ArrayList<>(server.store.table("cart"));
        try {
            // With only this line in the cart, the loaded list holds exactly one group.
            server.store.table("cart").clear();
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("user_id", "1");
            line.put("product_id", "1");
            line.put("product_ext_id", "1");
            // The quantity starts at 2, so one "+" must give 3.
            line.put("num", "2");
            line.put("type", "0");
            server.store.insert("cart", line);
            login("13800000000");
            Intent intent = ShoppingCartFragment.getIntent(RuntimeEnvironment.getApplication());
            ContentActivity screen = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
            ShoppingCartFragment cart = (ShoppingCartFragment) screen.currentFragment;
            waitUntil(() -> cart.allitem.size() == 1);

            // Each cart row is a group holding an inner ListView of products, and row 0 of that
            // inner list is the product to tap.
            View group = cart.adapter.getView(0, null, cart.myListView);
            ListView products = group.findViewById(app.address.IdRes.itemlistview);
            View row = products.getAdapter().getView(0, null, products);
            row.findViewById(com.client.app.IdRes.jia).performClick();
            // The server updates the inserted map in place, and String.valueOf covers a number
            // stored in place of a string.
            waitUntil(() -> "3".equals(String.valueOf(line.get("num"))));
            waitUntil(() -> "3".equals(((TextView) row.findViewById(com.client.app.IdRes.number)).getText().toString()));
        } finally {
            server.store.table("cart").clear();
            server.store.table("cart").addAll(before);
        }
    }
}
