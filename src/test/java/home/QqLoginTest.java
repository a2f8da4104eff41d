/*
 * Simulates a QQ sign-in from the login fragment. With no third_bind rows, the app must start the
 * binding screen carrying an Account built from the QQ profile. Tencent.setTestResult fixes what
 * the sign-in returns and the click triggers it. The started intent is then read through
 * Robolectric's shadow of the activity.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.lg4e.ui.fragment.bind.NewBindFragment;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.tencent.tauth.Tencent;

import common.app.base.activity.ContentActivity;
import common.app.lg4e.entity.Account;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** QQ sign-in from the login screen; a QQ account not bound yet goes on to the binding screen with its profile. */
public class QqLoginTest extends AppTest {

    @Test
    public void unboundQqAccountGoesToBinding() throws Exception {
        // Clearing third_bind makes sure this openid has no binding, which is the case that leads
        // to the binding screen.
        server.store.table("third_bind").clear();
        Intent intent = LoginFragment.getIntent(RuntimeEnvironment.getApplication());
        LoginFragment login = (LoginFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
        // The agreement box is ticked before the QQ button is clicked.
        login.cbCheck.setChecked(true);

        // the QQ SDK stand-in answers this sign-in with the user's QQ profile
        Tencent.setTestResult(new JSONObject().put("openid", "qq_open_7").put("nickname", "小Q").put("gender", "男")
                .put("figureurl_qq_2", "http://127.0.0.1:9/img/q.png"));
        login.mQqLoginOauth.performClick();

        // Peeking leaves the intent queued, so getNextStartedActivity below can still take it. The
        // wait needs an intent that already carries the DATA extra.
        waitUntil(() -> {
            Intent next = shadowOf(login.getActivity()).peekNextStartedActivity();
            return next != null && next.getParcelableExtra("DATA") != null;
        });
        Intent next = shadowOf(login.getActivity()).getNextStartedActivity();
        Account account = next.getParcelableExtra("DATA");
        // CLASS names the fragment the ContentActivity will host. DATA is the Account parcel,
        // whose openid, nickname and type qq come from the profile above.
        assertEquals(NewBindFragment.class.getName(), next.getStringExtra("CLASS"));
        assertEquals("qq_open_7", account.openid);
        assertEquals("小Q", account.nickName);
        assertEquals("qq", account.type);
    }
}
