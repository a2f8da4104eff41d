/*
 * Works against the coupon list screen and the test server's experience and experience_order
 * tables. The buy test counts orders and reads the first coupon's stock. It then clicks the row's
 * buy button, raises the quantity to 2 in the dialog and confirms. One new order with num "2", a
 * stock lower by 2 and a cashier screen paid from balance are expected. The limit test calls
 * buyQuan directly with 99 and expects an error and no new order.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yipinlife.ui.activity.TiYanQuanListActivity;
import com.app.yipinlife.ui.dialog.BuyTiYanQuanDialog;
import com.jinxiufeiyi.app.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import common.PaymentOptionsTest;
import testing.AppTest;

/** Buy an experience coupon (AdvertRouter "ticket"): the order is created, the stock goes down, and it is paid in the cashier. */
public class ExperienceCouponTest extends AppTest {

    @Test
    public void buyingCreatesTheOrder() {
        login("13800000000");
        TiYanQuanListActivity screen = Robolectric.buildActivity(TiYanQuanListActivity.class).setup().get();
        waitUntil(() -> !screen.list.isEmpty());
        int orders = server.store.table("experience_order").size();
        Map<String, Object> coupon = server.store.find("experience", "id", screen.list.get(0).getId());
        // Stock is parsed through String.valueOf, so it works whether the store keeps a number or
        // a string. For example, 100 before means 98 expected after.
        double stock = Double.parseDouble(String.valueOf(coupon.get("stock")));

        // the row's buy button opens BuyTiYanQuanDialog; "+" makes it 2
        RecyclerView rv = screen.findViewById(R.id.rvList);
        // A row's view holder exists only after the RecyclerView has laid it out; clicking earlier
        // would dereference null.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBuy).performClick();
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("buy") != null);
        BuyTiYanQuanDialog buy = (BuyTiYanQuanDialog) screen.getSupportFragmentManager().findFragmentByTag("buy");
        // Finding the fragment by tag does not mean its views exist yet, so the wait is for tvJia
        // to be set.
        waitUntil(() -> buy.tvJia != null);
        buy.tvJia.performClick();
        buy.tvBuy.performClick();
        waitUntil(() -> server.store.table("experience_order").size() == orders + 1);
        List<Map<String, Object>> mine = server.store.table("experience_order");
        // The newest order is taken as the table's last row, which holds as long as the store
        // appends inserted rows.
        assertEquals("2", mine.get(mine.size() - 1).get("num"));
        assertEquals(stock - 2, Double.parseDouble(String.valueOf(coupon.get("stock"))), 0.001);
        // Peeking waits without consuming the intent, so getNextStartedActivity can then hand the
        // same cashier intent to the payment helper.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PaymentOptionsTest.payFromBalance(shadowOf(screen).getNextStartedActivity(), mine.get(mine.size() - 1), "pay_status", "19.80");
    }

    @Test
    public void moreThanTheLimitIsRefused() {
        login("13800000000");
        TiYanQuanListActivity screen = Robolectric.buildActivity(TiYanQuanListActivity.class).setup().get();
        waitUntil(() -> !screen.list.isEmpty());
        int orders = server.store.table("experience_order").size();

        // This bypasses the dialog. The wait ends on the repository's error field rather than on
        // the UI, and the order count must stay unchanged.
        screen.getViewModel().getmRespository().buyQuan(screen.list.get(0).getId(), "99");
        waitUntil(() -> screen.getViewModel().getmRespository().error != null);
        assertEquals(orders, server.store.table("experience_order").size());
    }
}
