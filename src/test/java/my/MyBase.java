/*
 * Base for the user-area tests. Every test is signed in as 13800000000 before it runs, tap() lets
 * queued main-thread work finish, and user() reads that account's row back from the server store.
 */
package my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;

import java.util.Map;

import testing.AppTest;

/** The "my" area's tests run signed in as the test user. */
public abstract class MyBase extends AppTest {
    @Before
    public void signIn() {
        login("13800000000");
    }

    /** A tap, then the main looper runs: ButterKnife's click listeners ignore a second tap until it has. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Map<String, Object> user() {
        return server.store.find("user", "username", "13800000000");
    }
}
