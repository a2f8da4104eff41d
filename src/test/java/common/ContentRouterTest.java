/*
 * Checks ActivityRouter's intents end to end. A content intent naming a fragment class and its
 * string data is built into a ContentActivity holding that fragment. Route calls naming classes
 * that are not in the app start no activity at all.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.base.fragment.order.COrderFragment;
import com.app.lg4e.ui.fragment.guide.GuideFragment;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** ContentActivity hosts the fragment an ActivityRouter content call names, with its data; absent classes route nowhere. */
public class ContentRouterTest extends AppTest {

    @Test
    public void contentActivityShowsTheRoutedFragmentWithItsData() {
        login("13800000000");
        // the order centre opens on its second tab moved on by the given offset
        Intent intent = ActivityRouter.getStrContentActivity(RuntimeEnvironment.getApplication(), COrderFragment.class.getName(), "1");
        // Building the activity from the router's intent is what makes ContentActivity create the
        // named fragment and hand it the data.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        // currentFragment is read straight after setup, so the fragment must already be in place
        // and added by then.
        assertTrue(activity.currentFragment instanceof COrderFragment);
        COrderFragment fragment = (COrderFragment) activity.currentFragment;
        assertEquals("1", fragment.mParamData);
        assertTrue(fragment.isAdded());
        // With the data "1", startIndex comes out as 2.
        assertEquals(2, fragment.startIndex);
    }

    @Test
    public void routesToClassesTheAppLacksStartNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Neither class name exists in the app, so the router must neither start anything nor
        // throw.
        ActivityRouter.startActivity(activity, "com.live.app.newlivevideo.main.LiveVideoMainActivity");
        ActivityRouter.startEmptyContentActivity(activity, "messager.app.im.ui.fragment.setting.item.chat.ImSettingChatFragment");
        assertNull(shadowOf(activity).getNextStartedActivity());

        ActivityRouter.startEmptyContentActivity(activity, GuideFragment.class.getName());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(GuideFragment.class.getName(), started.getStringExtra("CLASS"));
        // getIntExtra's default of -1 shows that the 0 was a value the router actually set.
        assertEquals(0, started.getIntExtra("TYPE", -1));
    }
}
