/*
 * Logs in, moves MainActivity's pager to the Me tab and waits until the fragment holds user info.
 * The name and ID lines are compared with the seeded user's nickname and phone, and three menu
 * codes must be present. Once the wallet grid is visible, its adapter count and first wallet name
 * must match the wallet_conf table.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.app.base.activity.MainActivity;
import com.app.base.fragment.me.NewMeFragment;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The Me tab (MainActivity tab 3) shows the logged-in user's profile, the default menu and the wallets. */
public class MeTabTest extends AppTest {

    @Test
    public void showsProfileAndMenu() {
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(3);
        NewMeFragment me = main.meFragment;
        waitUntil(() -> me.isAdded() && me.userInfo != null);
        // String.valueOf keeps the comparison working when the nickname is stored as a non-string;
        // a missing one reads "null".
        assertEquals(String.valueOf(server.store.find("user", "username", "13800000000").get("nickname")), me.name.getText().toString());
        assertEquals("ID:13800000000", me.bianhao.getText().toString());
        assertTrue(me.hasMenuCode("wallet") && me.hasMenuCode("tuiguangrecord") && me.hasMenuCode("service"));

        // the wallet grid shows the server's wallets
        waitUntil(() -> me.wallet_conf.getVisibility() == View.VISIBLE);
        assertEquals(server.store.table("wallet_conf").size(), me.wallet_conf.getAdapter().getCount());
        // Passing a null convertView makes the adapter build a fresh row for position 0, which is
        // read without touching the grid's own children.
        TextView first = me.walletAdapter.getView(0, null, me.wallet_conf).findViewById(R.id.wallet_name);
        assertEquals(server.store.table("wallet_conf").get(0).get("name"), first.getText().toString());
    }
}
