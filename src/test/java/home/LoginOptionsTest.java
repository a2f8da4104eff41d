/*
 * Each test opens the login fragment in ContentActivity through open() and works on its views or
 * its navigator. WeChat sign-in must show the agreement toast until the box is ticked, then report
 * that WeChat is missing. One-click login matches a token row to the phone SDK's test token and
 * ends on MainActivity. A language change restarts MainActivity with the task cleared, and the
 * debug flag shows the API-host button.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.bus.AppContext;
import app.login.account.LoginNavigator;
import app.util2.AppSettings;

import com.app.ApiSettingActivity;
import com.app.base.activity.MainActivity;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import common.app.base.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import testing.AppTest;

/** The login screen's WeChat sign-in, one-click phone login, language switch and API-host entry. */
public class LoginOptionsTest extends AppTest {

    /**
     * Builds ContentActivity from LoginFragment's own intent and returns the fragment it hosts.
     * Unlike LoginTest's open, it leaves any stored session in place.
     */
    private LoginFragment open() {
        Intent intent = LoginFragment.getIntent(RuntimeEnvironment.getApplication());
        return (LoginFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
    }

    @Test
    public void wechatNeedsTheAgreementThenReportsNoWechat() {
        LoginFragment login = open();
        login.mWeichatLoginOauth.performClick();
        // With the box unticked, the click stops at the agreement check, and the toast text is
        // compared exactly.
        assertEquals("请先阅读并同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());

        login.cbCheck.setChecked(true);
        login.mWeichatLoginOauth.performClick();
        // the WeChat SDK finds no WeChat app here, so sign-in stops with its message
        assertEquals(RuntimeEnvironment.getApplication().getString(com.jinxiufeiyi.app.R.string.un_install_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneClickLoginWithTheCarriersTokenLogsIn() {
        // Clearing any session first means the userName checked below can only come from this
        // login.
        AppContext.getInstance().clearAccount();
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", "carrier-token-1");
        token.put("mobile", "13800000000");
        // The same token string is inserted here and given to the SDK helper below, so the server
        // can match what the app sends to this mobile.
        server.store.insert("phonenumber_token", token);
        PhoneNumberAuthHelper.setTestToken("carrier-token-1");   // the SDK stand-in answers failed unless told
        LoginFragment login = open();
        login.cbCheck.setChecked(true);
        login.onephoneLoginOauth.performClick();

        waitUntil(() -> login.getActivity().isFinishing());
        assertEquals("13800000000", AppContext.getInstance().getAccount().userName);
        assertEquals(MainActivity.class.getName(), shadowOf(login.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageChangeRestartsTheMainScreen() {
        LoginFragment login = open();
        // onLanguageChanged is called on a fresh navigator rather than through the UI, so only its
        // restart is checked: MainActivity started with CLEAR_TASK, and the login host finishing.
        new LoginNavigator(login).onLanguageChanged();
        Intent next = shadowOf(login.getActivity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(login.getActivity().isFinishing());
    }

    @Test
    public void debugEntryOpensTheApiSettings() {
        // The flag is set before open() so the fragment sees it when its view is built. It is
        // cleared at the end so other login tests do not show the button.
        AppSettings.setDebug(true);
        LoginFragment login = open();
        assertEquals(View.VISIBLE, login.btTiaoShi.getVisibility());
        login.btTiaoShi.performClick();
        Intent next = shadowOf(login.getActivity()).getNextStartedActivity();
        assertEquals(ApiSettingActivity.class.getName(), next.getComponent().getClassName());
        AppSettings.setDebug(false);
    }
}
