/*
 * Shared helpers for the merchant tests: signing in as the merchant, building explicit intents,
 * starting activities fully set up, reading the latest toast, and letting pending answers arrive.
 */
package merchants;

import android.app.Activity;
import android.content.Intent;

import common.app.base.model.http.config.HttpMethods;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Base of the merchant tests: the merchant (user 101, owner of store 101) signed in. */
public abstract class MerchantBase extends AppTest {

    protected static void merchant() {
        login("13900000101");
        // ApiUrls keeps HttpMethods.BASE_URL in constants: bring it to the test server's host first
        HttpMethods.getInstance();
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets answers still on their way arrive (the main looper runs for a while). */
    protected static void settle() {
        // The condition only becomes true once about 1500 ms have passed, so waitUntil simply
        // keeps running for that time.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
