/*
 * Base class for the app's Robolectric tests, run around each one. pointAtServer starts a shared
 * ShopServer for the first test and resets it for later ones. It then clears static singletons and
 * click state through reflection, so nothing bound to the previous test's application survives,
 * and only after that writes the server's url as host and builds HttpMethods. countHookAsRemoved
 * undoes the crash-hook flag once the test ends. Tests call login to make a server user current
 * and waitUntil to pump the main looper until an asynchronous answer has landed.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import app.bus.AppContext;
import app.bus.CurrentAccountStore;
import app.crash.CrashHandler;
import app.util2.AppSettings;
import app.util2.ClickThrottle;

import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.db.DBHelper;
import common.app.lg4e.entity.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ShopServer;

/** Base of the app's tests: the stand-in shop server, the host setting pointed at it, and a main-looper wait. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server serves every test of every subclass in this JVM; it is started once
     * and only reset afterwards.
     */
    protected static ShopServer server;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = new ShopServer();
            server.start(0);
        } else {
            server.reset();
        }
        // each test has a new application: drop the singletons that hold the last one's context
        reset(AppContext.class, "instance");
        reset(CurrentAccountStore.class, "instance");
        reset(DBHelper.class, "instance");
        reset(HttpMethods.class, "instance");
        // All resets run before setHost and getInstance below, so both calls work on freshly built
        // singletons instead of ones bound to the last test's context.
        reset(AppSettings.class, "preferences");
        // Robolectric's clock starts over in each test: a tap time kept from the last test would drop the first taps
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // A static long field, hence the null target; a renamed or retyped field makes setup fail
        // with a reflection error.
        lastClick.setLong(null, 0L);
        // ButterKnife's click debounce is turned back on by a main-looper task, which a test that ends first never runs
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // MainActivity's crash hook re-enters Looper.loop() from a posted task; on Robolectric the main looper
        // runs on the test thread, which would never come back. Tests start with the hook counted as installed.
        CrashHandler.installed = true;
        AppSettings.setHost(server.url());
        // Its instance field was just cleared, so this first call comes after setHost and sees the
        // server's host.
        HttpMethods.getInstance();
    }

    @After
    public void countHookAsRemoved() {
        // Leaves the flag false between tests; the next pointAtServer sets it again before any app
        // code runs.
        CrashHandler.installed = false;
    }

    /** Logs the stand-in server's user in, as the login screen leaves it: a token on both sides, the account current. */
    protected static Account login(String username) {
        // The user must already be in the server's store: a missing one gives null here, and the
        // test fails on the next line.
        Map<String, Object> row = server.store.find("user", "username", username);
        // For example, a row with id 7 gets "token-7", which is written both into the row map and
        // into the account, so the two sides hold the same token.
        String token = "token-" + row.get("id");
        row.put("token", token);
        Account account = new Account();
        account.userName = username;
        account.account = username;
        account.innerAccount = username;
        account.loginUser = username;
        account.nickName = String.valueOf(row.get("nickname"));
        account.accessToken = token;
        account.current = 1;
        // A missing gender becomes "0".
        account.gender = row.get("gender") == null ? "0" : String.valueOf(row.get("gender"));
        // Seconds, not milliseconds.
        account.createTime = System.currentTimeMillis() / 1000;
        // Goes through the DBHelper and AppContext singletons that pointAtServer has just cleared,
        // so call login only after it has run.
        DBHelper.getInstance().getAccountDao().insertOrReplace(account);
        AppContext.getInstance().setAccount(account);
        return account;
    }

    /**
     * Nulls a static field of the given class; a field name that does not exist throws
     * NoSuchFieldException, which fails the test's setup.
     */
    private static void reset(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on the main thread). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Gives up after 15 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs the main-looper tasks posted so far, then sleeps 20 ms so background threads
            // can post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Also runs the tasks posted after the condition became true; when the condition holds at
        // once, the loop is skipped and only this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
