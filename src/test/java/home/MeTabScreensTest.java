/*
 * show() builds ContentActivity from an empty content intent that names a fragment class, and
 * returns the hosted fragment. After login, the collect screen must have as many tabs as the
 * collect_tab string array, and the order screen exactly five.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.base.fragment.me.collect.CollectFragment;
import com.app.base.fragment.order.COrderFragment;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The collect and order tab screens, shown in ContentActivity, have one tab per title of their arrays. */
public class MeTabScreensTest extends AppTest {

    private Object show(String fragment) {
        Intent intent = ActivityRouter.getEmptyContentIntent(RuntimeEnvironment.getApplication(), fragment);
        // Callers cast the result, so a name that maps to another fragment type fails with
        // ClassCastException rather than with a wrong count.
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
    }

    @Test
    public void tabsFollowTheTitleArrays() {
        login("13800000000");
        CollectFragment collect = (CollectFragment) show(CollectFragment.class.getName());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(com.jinxiufeiyi.app.R.array.collect_tab).length,
                collect.mCommonTab.getTabCount());

        COrderFragment orders = (COrderFragment) show(COrderFragment.class.getName());
        // The order count is a fixed 5 rather than read from a resource array, so changing the
        // order tabs means changing this number.
        assertEquals(5, orders.mCorderTab.getTabCount());
    }
}
