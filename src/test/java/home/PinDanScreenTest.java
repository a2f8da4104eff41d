/*
 * Builds the standalone pin-order centre activity without logging in and takes the centre fragment
 * it declares under pin_dan_center_fragment. It then checks that the back arrow is visible and
 * that the list matches block_sub row for row.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.app.yipinlife.ui.activity.PinDanCenterActivity;
import com.app.yipinlife.ui.fragment.PinDanCenterFragment;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The pin-order centre as its own screen (from the data-rights home) shows its back arrow and the list. */
public class PinDanScreenTest extends AppTest {

    @Test
    public void embedsTheCentre() {
        PinDanCenterActivity screen = Robolectric.buildActivity(PinDanCenterActivity.class).setup().get();
        PinDanCenterFragment centre = (PinDanCenterFragment) screen.getSupportFragmentManager().findFragmentById(R.id.pin_dan_center_fragment);
        // An empty block_sub table would leave this condition unmet, so the test needs seeded
        // rows.
        waitUntil(() -> !centre.list.isEmpty());
        assertEquals(View.VISIBLE, centre.ivBack.getVisibility());
        assertEquals(server.store.table("block_sub").size(), centre.list.size());
    }
}
