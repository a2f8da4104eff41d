/*
 * Opens the my-coupons screen with pos 1 and takes the fragment at index 1 of its fragments array.
 * It waits until that fragment is attached and has a list. The first coupon's name must match the
 * seeded one.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.yipinlife.ui.activity.MyTiYanQuanActivity;
import com.app.yipinlife.ui.fragment.MyTiYanQuanGetFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** My experience coupons, opened on the "received" tab (pos 1) as the Me tab's reminder does. */
public class MyCouponsTest extends AppTest {

    @Test
    public void receivedTabListsMyCoupons() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTiYanQuanActivity.class).putExtra("pos", 1);
        MyTiYanQuanActivity screen = Robolectric.buildActivity(MyTiYanQuanActivity.class, intent).setup().get();
        MyTiYanQuanGetFragment received = (MyTiYanQuanGetFragment) screen.fragments[1];
        // The array entry can exist before the fragment is attached, so the wait checks isAdded as
        // well as the list.
        waitUntil(() -> received.isAdded() && !received.list.isEmpty());
        assertEquals("有机小米体验券", received.list.get(0).getName());
    }
}
