/*
 * Inserts an experience order for the logged-in user that points at coupon 1, then opens the
 * invite screen with that order's id. It waits for the first poster view to become visible. The
 * second view must then be visible and the third gone.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.app.yipinlife.ui.activity.YaoQingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Inviting with a bought coupon (MyTiYanQuanBuyViewBinder, extra id = order id) shows the coupon's posters. */
public class InviteTest extends AppTest {

    @Test
    public void showsThePostersOfTheOrder() {
        login("13800000000");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("user_id", server.store.find("user", "username", "13800000000").get("id"));
        order.put("experience_id", "1");
        // The map has no id before insert, yet the intent below reads order.get("id"), so it
        // relies on insert writing the assigned id into this same map.
        server.store.insert("experience_order", order);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YaoQingActivity.class).putExtra("id", String.valueOf(order.get("id")));
        YaoQingActivity screen = Robolectric.buildActivity(YaoQingActivity.class, intent).setup().get();
        waitUntil(() -> screen.ivOne.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.ivTwo.getVisibility());   // two posters seeded
        assertEquals(View.GONE, screen.ivThree.getVisibility());
    }
}
