package p4;

import static org.junit.Assert.assertEquals;

import com.app.base.activity.MainActivity;
import com.app.yipinlife.bean.PindanCenterBean;
import com.app.yipinlife.ui.fragment.PinDanCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job 7: the pin-order centre (MainActivity tab 1) lists the pin orders and reserves one with the pay password. */
public class PinDanCenterTest extends AppTest {

    private PinDanCenterFragment openLoggedIn() {
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(1);
        waitUntil(() -> main.pinDanFragment.isAdded() && main.pinDanFragment.list.size() > 0);
        return main.pinDanFragment;
    }

    private PindanCenterBean first(PinDanCenterFragment f) {
        return f.list.get(0);
    }

    @Test
    public void reserveWithPayPassword() {
        PinDanCenterFragment centre = openLoggedIn();
        assertEquals(server.store.table("block_sub").size(), centre.list.size());
        assertEquals(0, first(centre).getYiYuYue());

        centre.getViewModel().getmRespository().yuyuePindan(first(centre).getId(), "123456");
        // the answer refreshes the list, which now shows the row as reserved
        waitUntil(() -> first(centre).getYiYuYue() == 1);
        assertEquals(1, server.store.where("block_yuyue", "sub_id", first(centre).getId()).size());
    }

    @Test
    public void wrongPayPasswordReservesNothing() {
        PinDanCenterFragment centre = openLoggedIn();
        int before = server.store.table("block_yuyue").size();
        centre.getViewModel().getmRespository().yuyuePindan(first(centre).getId(), "000000");
        waitUntil(() -> centre.getViewModel().getmRespository().error != null);
        assertEquals(before, server.store.table("block_yuyue").size());
    }
}
