package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DataSetObserver;

import app.bus.AppContext;

import com.app.lg4e.ui.fragment.login.LoginFragment;

import common.app.base.activity.ContentActivity;
import common.app.lg4e.entity.Account;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import testing.AppTest;

/** Password login from the login screen (LoginFragment.getIntent, as MainActivity and ten other screens open it). */
public class LoginTest extends AppTest {

    private LoginFragment open() {
        AppContext.getInstance().clearAccount();
        Intent intent = LoginFragment.getIntent(RuntimeEnvironment.getApplication());
        ActivityController<ContentActivity> c = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        return (LoginFragment) c.get().currentFragment;
    }

    @Test
    public void passwordLoginStoresTheSession() {
        LoginFragment login = open();
        login.mWeichatLoginName.setText("13800000000");
        login.mWeichatLoginPwd.setText("123456");
        login.mWeichatLogin.performClick();

        waitUntil(() -> AppContext.getInstance().getAccount() != null);
        Account account = AppContext.getInstance().getAccount();
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        // the session token the server issued is the one the app now sends
        assertEquals(user.get("token"), account.accessToken);
        assertEquals(1, account.current);
        assertTrue(login.getActivity().isFinishing());
    }

    @Test
    public void wrongPasswordLogsNobodyIn() {
        LoginFragment login = open();
        login.mWeichatLoginName.setText("13800000000");
        login.mWeichatLoginPwd.setText("bad-password");
        login.mWeichatLogin.performClick();

        waitUntil(() -> !login.loadingDialog.isShowing());
        assertNull(AppContext.getInstance().getAccount());
    }

    @Test
    public void endedSessionOfTheSavedAccountClearsTheLoading() {
        login("13800000000");
        server.store.find("user", "username", "13800000000").put("token", "");   // the server ended the session
        LoginFragment login = open();
        waitUntil(() -> login.currentAccount != null);
        boolean[] reloaded = {false};
        login.accountAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // the saved account signs in by its session: the password field holds the screen's placeholder
        login.mWeichatLoginPwd.setText(login.placholePassword);
        login.mWeichatLogin.performClick();

        // the empty answer saves the account without its token, which reloads the list
        waitUntil(() -> reloaded[0]);
        assertFalse(login.loadingDialog.isShowing());
        assertFalse(login.getActivity().isFinishing());
    }
}
