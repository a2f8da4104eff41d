package p4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.login.account.LoginNavigator;
import app.util2.AppSettings;

import com.app.ApiSettingActivity;
import com.app.base.activity.MainActivity;
import com.app.lg4e.ui.fragment.login.LoginFragment;

import common.app.base.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Jobs 28, 31 and 32: the login screen's WeChat sign-in, language switch and API-host entry. */
public class LoginOptionsTest extends AppTest {

    private LoginFragment open() {
        Intent intent = LoginFragment.getIntent(RuntimeEnvironment.getApplication());
        return (LoginFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
    }

    @Test
    public void wechatNeedsTheAgreementThenReportsNoWechat() {
        LoginFragment login = open();
        login.mWeichatLoginOauth.performClick();
        assertEquals("请先阅读并同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());

        login.cbCheck.setChecked(true);
        login.mWeichatLoginOauth.performClick();
        // the WeChat SDK finds no WeChat app here, so sign-in stops with its message
        assertEquals(RuntimeEnvironment.getApplication().getString(com.jinxiufeiyi.app.R.string.un_install_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageChangeRestartsTheMainScreen() {
        LoginFragment login = open();
        new LoginNavigator(login).onLanguageChanged();
        Intent next = shadowOf(login.getActivity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(login.getActivity().isFinishing());
    }

    @Test
    public void debugEntryOpensTheApiSettings() {
        AppSettings.setDebug(true);
        LoginFragment login = open();
        assertEquals(View.VISIBLE, login.btTiaoShi.getVisibility());
        login.btTiaoShi.performClick();
        Intent next = shadowOf(login.getActivity()).getNextStartedActivity();
        assertEquals(ApiSettingActivity.class.getName(), next.getComponent().getClassName());
        AppSettings.setDebug(false);
    }
}
