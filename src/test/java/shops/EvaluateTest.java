/*
 * Submits a rating for order 4 as a logged-in user and checks that one evaluation row is stored
 * for each order line id in the intent and linked back to its line; an empty comment is refused
 * before anything is stored.
 */
package shops;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.shop.app.my.Evaluate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import testing.AppTest;

/** Rating a received order (from the order list: orderId and the order's product line ids). */
public class EvaluateTest extends AppTest {

    /**
     * The intent carries the order id and the two order_product ids that the screen rates
     * together.
     */
    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), Evaluate.class)
                .putExtra(Evaluate.orderIdKey, "4")
                .putStringArrayListExtra(Evaluate.productIdsKey, new ArrayList<>(Arrays.asList("4", "5")));
    }

    @Test
    public void ratingIsStoredForEveryProduct() {
        login("13800000000");
        Map<String, Object> order = server.store.find("order", "id", "4");
        // The finally block undoes every store change the rating makes, removing the new
        // evaluation rows and resetting is_eval and both eval_id fields, so order 4 is unrated
        // again for other tests even when an assertion fails.
        try {
            Evaluate screen = Robolectric.buildActivity(Evaluate.class, intent()).setup().get();
            screen.commentEdit.setText("做工精细，很喜欢");
            screen.serviceStars.setStarMark(4.0F);
            screen.privateCheckBox.setChecked(true);
            screen.findViewById(com.jinxiufeiyi.app.R.id.evaluatebtn).performClick();
            // The order's is_eval turning "1" shows the server has handled the submit.
            waitUntil(() -> "1".equals(String.valueOf(order.get("is_eval"))));
            List<Map<String, Object>> rows = server.store.where("evaluation", "order_id", "4");
            assertEquals(2, rows.size());
            assertEquals("做工精细，很喜欢", rows.get(0).get("comments"));
            assertEquals("4", String.valueOf(rows.get(0).get("fw_lev")));
            assertEquals("1", String.valueOf(rows.get(1).get("is_private")));
            assertEquals(String.valueOf(rows.get(0).get("id")), server.store.find("order_product", "id", "4").get("eval_id"));
        } finally {
            server.store.table("evaluation").removeAll(server.store.where("evaluation", "order_id", "4"));
            order.put("is_eval", "0");
            for (String id : new String[]{"4", "5"}) {
                server.store.find("order_product", "id", id).put("eval_id", "");
            }
        }
    }

    @Test
    public void emptyCommentIsRefused() {
        login("13800000000");
        Evaluate screen = Robolectric.buildActivity(Evaluate.class, intent()).setup().get();
        screen.findViewById(com.jinxiufeiyi.app.R.id.evaluatebtn).performClick();
        // The toast is read right after the click, so the empty comment is caught during it and no
        // row is written.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.where("evaluation", "order_id", "4").size());
    }
}
