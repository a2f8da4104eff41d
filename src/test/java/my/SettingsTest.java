/*
 * Drives the account settings screens and checks where each tap leads and what it changes. Each
 * test builds a fresh activity with setup(), taps a view through the inherited tap helper, then
 * reads the intent the activity started from its shadow. getNextStartedActivity consumes that
 * intent, so several taps on one activity are each checked against their own launch. Asynchronous
 * work such as cache clearing and logout is awaited with waitUntil on a visible outcome before
 * anything is asserted. The logout and security tests read and change the shared AppContext
 * account.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.bus.AppContext;
import app.region.IdHolder;
import app.bus.RxBus;

import com.app.my.About;
import com.app.my.ModifyPassword;
import com.app.my.Security;
import com.app.my.bugsubmit.RalriNoActivity;
import com.app.my.personal_info.PersonalInfoActivity;
import com.app.my.reset_paw.ResetLoginPwdMvvm;
import com.app.my.reset_paw.ResetPayPwdActivity;
import com.app.my.setting.MySettingActivity;
import com.app.my.settingsecurity.CheckPhoneActivity;
import com.app.my.settingsecurity.CheckSecurityActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Settings, clearing the cache, logging out, the security and password menus, About. */
public class SettingsTest extends MyBase {

    /** The settings screen shows the cache size and leads to the profile. */
    @Test
    public void settingsShowCacheAndOpenTheProfile() {
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // The size label may end in either unit letter because its value depends on what the cache
        // directory holds when the screen opens, so only the suffix is checked.
        assertTrue(settings.cleanCache.languageView.getText().toString().endsWith("K")
                || settings.cleanCache.languageView.getText().toString().endsWith("B"));
        tap(settings.personalInfo);
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** After confirming, the cache directory is emptied. */
    @Test
    public void clearingTheCacheDeletesTheFiles() throws Exception {
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // A 4096-byte file gives the clear something to delete, so the missing file and the "0K"
        // label together show the clear ran.
        File junk = new File(settings.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        tap(settings.cleanCache);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // Clearing finishes off the tap, and its result toast is the signal; checking the file
        // before the toast appears could still find it present.
        waitUntil(() -> settings.getString(R.string.clean_cache_result).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(junk.exists());
        assertEquals("0K", settings.cleanCache.languageView.getText().toString());
    }

    /** Logging out clears the current account, posts IdHolder(3) and opens the login screen. */
    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        List<Object> events = new ArrayList<>();
        // Subscribing before the activity is built means no event posted during logout is missed.
        RxBus.getInstance().getObservable().subscribe(events::add);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        tap(settings.logout);
        // Logout ends by finishing the settings screen, which is the point where the event, the
        // started login intent and the cleared account can all be checked.
        waitUntil(settings::isFinishing);

        boolean posted = false;
        // Every collected event is scanned; |= keeps posted true once one IdHolder with value 3 is
        // seen, whatever else was posted around it.
        for (Object e : events) {
            posted |= e instanceof IdHolder && ((IdHolder) e).value == 3;
        }
        assertTrue(posted);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("ContentActivity"));
        // Any of three account states counts as logged out: no account, no token, or an empty
        // token.
        assertTrue(AppContext.getInstance().getAccount() == null
                || AppContext.getInstance().getAccount().getAccessToken() == null
                || AppContext.getInstance().getAccount().getAccessToken().isEmpty());
    }

    /** The security menu picks the security-question path by whether questions are set. */
    @Test
    public void securityMenuRoutesByQuestionState() {
        Security security = Robolectric.buildActivity(Security.class).setup().get();
        // With the account as first set up, the security row starts the phone-check screen.
        tap(security.findViewById(R.id.security));
        assertEquals(CheckPhoneActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());

        // The shared account is changed in place without rebuilding the activity, so the second
        // tap shows the route is chosen at tap time from the current flag.
        AppContext.getInstance().getAccount().setIs_set_question(1);
        tap(security.findViewById(R.id.security));
        assertEquals(CheckSecurityActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());

        tap(security.findViewById(R.id.xiugaimima));
        assertEquals(ModifyPassword.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
    }

    /** The password menu opens the login-password and pay-password screens. */
    @Test
    public void passwordMenuOpensBothScreens() {
        ModifyPassword menu = Robolectric.buildActivity(ModifyPassword.class).setup().get();
        tap(menu.findViewById(R.id.denglumimaxiugai));
        assertEquals(ResetLoginPwdMvvm.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        tap(menu.findViewById(R.id.zhifumimaxiugai));
        assertEquals(ResetPayPwdActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** Feedback opens the bug-report screen; ten quick taps on the logo open the API host setting. */
    @Test
    public void aboutOpensFeedbackAndTheHiddenHostSetting() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        tap(about.findViewById(R.id.bug_submit));
        assertEquals(RalriNoActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // Each of the first nine logo taps is checked on its own, so a launch before the tenth
        // fails at that tap.
        for (int i = 0; i < 9; i++) {
            tap(about.logoImage);
            assertNull(shadowOf(about).getNextStartedActivity());
        }
        tap(about.logoImage);
        // Only the tenth tap starts an activity, matched by its class name as a string.
        assertEquals("com.app.ApiSettingActivity", shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
