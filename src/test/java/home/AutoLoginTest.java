/*
 * Logs a user in, builds the welcome screen and waits for it to finish, then reads the session
 * that AppContext holds. In the first case the token is compared, which shows the session survived
 * the start-up check. In the second, the server's token for that user is blanked first, and the
 * stored session is expected to lose its token.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bus.AppContext;

import com.app.base.activity.WelcomActivity;

import common.app.lg4e.entity.Account;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import testing.AppTest;

/** The start-up session check (WelcomActivity's LoginPresenter) keeps a valid session and drops a stale one. */
public class AutoLoginTest extends AppTest {

    @Test
    public void validTokenKeepsTheAccount() {
        Account account = login("13800000000");
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        waitUntil(welcome::isFinishing);
        assertEquals(account.accessToken, AppContext.getInstance().getAccount().accessToken);
    }

    @Test
    public void staleTokenLogsOut() {
        login("13800000000");
        // The test writes into the returned map without saving it back, so it relies on find
        // returning the stored row itself.
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        user.put("token", "");   // the server ended the session
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        waitUntil(welcome::isFinishing);
        // the saved session's token is blanked, so the app no longer sends it
        Account stored = AppContext.getInstance().getAccount();
        // A null account, a null token and an empty token all count as logged out, so the
        // assertion holds whichever way the app drops the session.
        assertTrue(stored == null || stored.accessToken == null || stored.accessToken.isEmpty());
    }
}
