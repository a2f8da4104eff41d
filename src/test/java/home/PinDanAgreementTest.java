/*
 * Checks that opening tab 1 of the main screen adds a child fragment tagged "pindan" to the
 * centre, and that the server then holds an agreement_shown row of that type. The table is cleared
 * first so a row left by an earlier run cannot satisfy the wait. Login runs before the activity is
 * built.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.app.base.activity.MainActivity;
import com.app.yipinlife.ui.fragment.PinDanCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The pin-order agreement pops up the first time the centre tab is opened, and the server records it as shown. */
public class PinDanAgreementTest extends AppTest {

    @Test
    public void shownOnceAndRecorded() {
        server.store.table("agreement_shown").clear();
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(1);
        PinDanCenterFragment centre = main.pinDanFragment;
        // Both waits are needed. The child fragment appears in the app's fragment manager, while
        // the agreement_shown row is written on the server side, so one being present does not
        // imply the other.
        waitUntil(() -> centre.isAdded() && centre.getChildFragmentManager().findFragmentByTag("pindan") != null);
        waitUntil(() -> !server.store.table("agreement_shown").isEmpty());
        assertNotNull(centre.getChildFragmentManager().findFragmentByTag("pindan"));
        assertEquals("pindan", server.store.table("agreement_shown").get(0).get("type"));
    }
}
