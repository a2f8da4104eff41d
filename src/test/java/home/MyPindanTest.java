/*
 * Logs in, opens my pin orders and clicks two status tabs on the same screen. Each click must
 * replace the list with only that status's orders: one settled order first, then none.
 */
package home;

import static org.junit.Assert.assertEquals;

import com.app.yipinlife.ui.activity.MyPindanActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** My pin orders by status (the centre's "我的拼吧"): a status tab lists only that status. */
public class MyPindanTest extends AppTest {

    @Test
    public void statusTabsFilterTheOrders() {
        login("13800000000");
        MyPindanActivity screen = Robolectric.buildActivity(MyPindanActivity.class).setup().get();

        screen.findViewById(R.id.lYiJieSuan).performClick();   // 已结算 = status 4, one seeded order
        waitUntil(() -> screen.list.size() == 1);
        assertEquals("已结算", screen.list.get(0).getStatus_name());

        screen.findViewById(R.id.lYuYueZhong).performClick();  // 预约中 = status 1: none
        // Waiting for an empty list after a non-empty one shows that the second tab replaces the
        // rows instead of appending to them.
        waitUntil(() -> screen.list.isEmpty());
    }
}
