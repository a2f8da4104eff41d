/*
 * Drives the pin-order centre on the main screen's tab 1 against the server store. The list must
 * mirror the block_sub table, and a row can be reserved through the pay-password dialog. A wrong
 * password must leave block_yuyue unchanged. Every test starts from openLoggedIn, which logs in,
 * builds the activity, switches tabs and waits for the list to load.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.app.base.activity.MainActivity;
import com.app.yipinlife.bean.PindanCenterBean;
import com.app.yipinlife.ui.fragment.PinDanCenterFragment;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** The pin-order centre (MainActivity tab 1) lists the pin orders and reserves one with the pay password. */
public class PinDanCenterTest extends AppTest {

    private PinDanCenterFragment openLoggedIn() {
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(1);
        // Waiting on isAdded alone is not enough, because the list fills later and first() would
        // throw on an empty list.
        waitUntil(() -> main.pinDanFragment.isAdded() && main.pinDanFragment.list.size() > 0);
        return main.pinDanFragment;
    }

    private PindanCenterBean first(PinDanCenterFragment f) {
        return f.list.get(0);
    }

    /**
     * Several dialogs can be shown together, so the pay-password one is picked by having an
     * input_text view rather than by being the latest. It returns null until that dialog exists,
     * which the wait below polls.
     */
    private static Dialog passwordDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.input_text) != null).findFirst().orElse(null);
    }

    @Test
    public void reserveWithPayPassword() {
        PinDanCenterFragment centre = openLoggedIn();
        // The list matches block_sub row for row, and the first row starts unreserved, so the
        // later check for 1 proves the click changed it.
        assertEquals(server.store.table("block_sub").size(), centre.list.size());
        assertEquals(0, first(centre).getYiYuYue());

        // tapping a row that takes reservations asks the pay password
        waitUntil(() -> centre.rvList.findViewHolderForAdapterPosition(0) != null);
        // A view holder exists only after the RecyclerView has laid out, hence the wait above.
        // Clicking itemView fires the row's click listener.
        centre.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the pay-password dialog, whichever dialog (the main screen's start popup) came last
        waitUntil(() -> passwordDialog() != null);
        Dialog pwd = passwordDialog();
        ((EditText) pwd.findViewById(R.id.input_text)).setText("123456");
        pwd.findViewById(R.id.yes).performClick();
        // the answer refreshes the list, which now shows the row as reserved
        waitUntil(() -> first(centre).getYiYuYue() == 1);
        // Exactly one reservation row for that sub id, so a duplicate insert would fail here.
        assertEquals(1, server.store.where("block_yuyue", "sub_id", first(centre).getId()).size());
    }

    @Test
    public void wrongPayPasswordReservesNothing() {
        PinDanCenterFragment centre = openLoggedIn();
        int before = server.store.table("block_yuyue").size();
        // Calls the repository directly, bypassing the dialog. The repository's error field
        // becoming non-null is the signal that the call has finished.
        centre.getViewModel().getmRespository().yuyuePindan(first(centre).getId(), "000000");
        waitUntil(() -> centre.getViewModel().getmRespository().error != null);
        // The count taken before the call must be unchanged.
        assertEquals(before, server.store.table("block_yuyue").size());
    }
}
