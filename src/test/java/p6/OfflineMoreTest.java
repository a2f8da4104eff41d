package p6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;
import common.app.mall.PaymentOptions;
import common.app.mall.db.ZenmeLixCarEntity;
import common.app.mall.db.ZenmeLixCarImpl;

import com.shop.app.offlineshop.buinessdetail.evaluate.EvaluateActivity;
import com.shop.app.offlineshop.markmap.MarkMapActivity;
import com.shop.app.offlineshop.shopingcar.OfflineShoppingCartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testing.AppTest;

/** Jobs 21, 23, 24: the map and the reviews need their shop/industry; the offline cart's checkout makes an order. */
public class OfflineMoreTest extends AppTest {

    @Test
    public void reviewsAndMapNeedWhatTheyShow() {
        EvaluateActivity reviews = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        assertTrue(reviews.isFinishing());
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
        MarkMapActivity map = Robolectric.buildActivity(MarkMapActivity.class).setup().get();
        assertTrue(map.isFinishing());
        assertEquals("行业不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartCheckoutMakesAnOrderAndOpensThePayment() {
        login("13800000000");
        ZenmeLixCarEntity line = new ZenmeLixCarEntity();
        line.user_id = "13800000000";
        line.shop_id = "101";
        line.shop_name = "锦绣旗舰店";
        line.product_id = "1";
        line.product_name = "纯棉T恤";
        line.product_sellprice = "59.00";
        line.product_score = "0";
        line.num = 2;
        List<ZenmeLixCarEntity> lines = new ArrayList<>();
        lines.add(line);
        new ZenmeLixCarImpl().insertList(lines);
        int before = server.store.table("order").size();
        try {
            Intent intent = ActivityRouter.getStrContentActivity(RuntimeEnvironment.getApplication(),
                    OfflineShoppingCartFragment.class.getName(), "101");
            FragmentActivity screen = Robolectric.buildActivity(ContentActivity.class, intent).setup().resume().get();
            OfflineShoppingCartFragment cart = (OfflineShoppingCartFragment) screen.getSupportFragmentManager().getFragments().get(0);
            waitUntil(() -> cart.allitem.size() == 1);
            // the cart opens with nothing chosen: the buyer ticks "all" first
            cart.allCheck.performClick();
            cart.setTlement.performClick();
            waitUntil(() -> server.store.table("order").size() == before + 1);
            List<Map<String, Object>> orders = server.store.table("order");
            Map<String, Object> order = orders.get(orders.size() - 1);
            assertEquals("118.00", order.get("sell_price_total"));
            waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(PaymentOptions.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            List<Map<String, Object>> orders = server.store.table("order");
            while (orders.size() > before) {
                Map<String, Object> o = orders.remove(orders.size() - 1);
                server.store.table("order_product").removeAll(server.store.where("order_product", "order_id", o.get("id")));
            }
            new ZenmeLixCarImpl().delAll();
        }
    }
}
