/*
 * Sets both experience-coupon flags on the seeded user, logs in and moves MainActivity's pager to
 * page 3. It then waits until the Me fragment has added both reminder fragments under their tags.
 * The flags are removed afterwards so later tests see the user without them.
 */
package home;

import static org.junit.Assert.assertNotNull;

import com.app.base.activity.MainActivity;
import com.app.base.fragment.me.NewMeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import testing.AppTest;

/** Opening the Me tab reminds of unused and unshared experience coupons. */
public class CouponReminderTest extends AppTest {

    @Test
    public void bothRemindersShow() {
        // The flags go on the stored user before login and before the screen is built, so every
        // request made while the tab opens already sees them.
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        user.put("experience_use", 1);
        user.put("experience_invite", 1);
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(3);
        NewMeFragment me = main.meFragment;
        waitUntil(() -> me.isAdded() && me.getChildFragmentManager().findFragmentByTag("tishi1") != null
                && me.getChildFragmentManager().findFragmentByTag("tishi") != null);
        assertNotNull(me.getChildFragmentManager().findFragmentByTag("tishi1"));
        user.remove("experience_use");
        user.remove("experience_invite");
    }
}
