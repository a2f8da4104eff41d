/*
 * Checks the jobs MainActivity does without user input. It shows the active advert dialog and
 * refreshes the region table when the config's area version is newer. It offers a forced update
 * when a network becomes available, and shows non-cancelable error dialogs for an account error or
 * IdHolder 12 posted on the RxBus. It also opens product details from a deep link and installs a
 * crash hook. The host-setting screen is checked as well. Tests that change the store's version
 * row or the default uncaught exception handler restore them in finally.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;

import app.bus.RxBus;
import app.crash.CrashHandler;
import app.dialog.ActiveDialog;
import app.model.bean.AccountError;
import app.region.IdHolder;
import app.update.dialog.UpdateDialog;
import app.util2.AppSettings;

import com.app.ApiSettingActivity;
import com.app.base.activity.MainActivity;
import com.app.base.activity.WelcomActivity;
import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.CommodityDetails;

import common.app.base.model.http.config.HttpMethods;
import common.app.im.ui.dialog.error.ErrorDialog;
import common.app.mall.db.CityImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testing.AppTest;

/** The jobs that the main screen does on its own: popup, region sync, update check, forced notices, deep link, host, crash hook. */
public class MainScreenTest extends AppTest {

    /**
     * Builds and fully starts MainActivity; passing null lets Robolectric supply its own launch
     * intent.
     */
    private MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void promotionPopupShowsTheActiveAdvert() {
        main(null);
        // The advert dialog appears only after the advert loads, so the test waits for any
        // ActiveDialog that is showing.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ActiveDialog && d.isShowing()));
    }

    @Test
    public void newerAreaVersionFillsTheRegionTable() {
        // The server's config row is saved as the app's config before the launch so MainActivity
        // reads it on start, so this must run before main().
        AppSettings.setXsyConfig(HttpMethods.getInstance().getGson().toJson(server.store.table("config").get(0)));
        main(null);
        // Area version 2 shows the sync ran, and 北京市 under key B shows the region table was
        // filled.
        waitUntil(() -> AppSettings.getAreaVersion() == 2);
        assertEquals("北京市", new CityImpl().queryCityKey("B").get(0).getName());
    }

    @Test
    public void updateCheckOffersANewerVersion() {
        // Setting client_version to 9.0 makes the server offer a newer version; finally restores
        // 1.0.0.
        server.store.table("version").get(0).put("client_version", "9.0");
        server.store.table("version").get(0).put("client_force_update", 1); // the network hook offers forced updates only
        try {
            main(null);
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Looping over a copy avoids a concurrent modification if a callback changes the
            // registered list.
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                // Each registered callback is told a network is available, which starts the update
                // check.
                callback.onAvailable(null);
            }
            waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog));
        } finally {
            server.store.table("version").get(0).put("client_version", "1.0.0");
            server.store.table("version").get(0).put("client_force_update", 0);
        }
    }

    @Test
    public void closingAForcedNoticeLogsOut() {
        login("13800000000");
        MainActivity activity = main(null);
        // Code 10002 is posted as an account error; its dialog appears asynchronously.
        RxBus.getInstance().post(new AccountError("账号异常", "请重新登录", 10002));
        waitUntil(() -> activity.sErrorDialog != null && activity.sErrorDialog.getDialog() != null);
        ErrorDialog dialog = activity.sErrorDialog;
        // The dialog is not cancelable, so the only way out is the positive button.
        assertFalse(dialog.isCancelable());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button finishes the main screen and starts a screen whose CLASS extra names
        // LoginFragment.
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginFragment.class.getName(), next.getStringExtra("CLASS"));
    }

    @Test
    public void closingTheWeakPasswordNoticeOpensPasswordRetrieval() {
        login("13800000000");
        MainActivity activity = main(null);
        // IdHolder 12 brings up a notice that, unlike the account error, keeps the main screen
        // open.
        RxBus.getInstance().post(new IdHolder(12));
        waitUntil(() -> activity.sErrorDialog != null && activity.sErrorDialog.getDialog() != null);
        assertFalse(activity.sErrorDialog.isCancelable());
        ((AlertDialog) activity.sErrorDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The next screen starts after the click is handled, so the test waits until it can peek
        // at it before taking it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RetrievePwdFragment.class.getName(), next.getStringExtra("CLASS"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deepLinkOpensItsScreen() {
        String productId = String.valueOf(server.store.table("product").get(0).get("id"));
        // The product id is wrapped in a JSON object in link_objid and URL-encoded; link_in
        // product selects the detail screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jinxiu://open?link_in=product&link_objid=" + Uri.encode("{\"id\":\"" + productId + "\"}")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // MainActivity reads the link in onCreate only: while a main screen runs, the link must start a new one
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), target.name);
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, target.launchMode);
        main(link);
        // The detail screen's intent is read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hostSettingPointsTheAppAtAnotherServer() {
        ApiSettingActivity activity = Robolectric.buildActivity(ApiSettingActivity.class).setup().get();
        // The new host keeps the test server's address with an extra path, so requests still reach
        // the test server.
        String host = server.url() + "other/";
        ((EditText) activity.findViewById(R.id.api_host)).setText(host);
        activity.findViewById(R.id.api_save).performClick();
        assertEquals(host, AppSettings.getHost());
        // getInstance is called so that BASE_URL reflects the saved host before it is read.
        HttpMethods.getInstance();
        assertEquals(host, HttpMethods.BASE_URL);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP restarts from the welcome screen so the app runs against the new
        // host.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void crashHookTakesAnotherThreadsCrash() throws Exception {
        MainActivity activity = main(null);
        // installed as MainActivity does; its main-loop half re-enters Looper.loop(), which Robolectric's
        // main looper can't run, so the looper is not idled from here on
        CrashHandler.installed = false;
        activity.initCrashReporter();
        List<Throwable> seen = new ArrayList<>();
        // The app's listener is wrapped so the crash is recorded and still passed on.
        CrashHandler.CrashListener app = CrashHandler.listener;
        CrashHandler.listener = (thread, e) -> {
            seen.add(e);
            app.onCrash(thread, e);
        };
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("worker");
            });
            worker.start();
            // join waits until the worker's exception has gone through the handler, so seen is
            // filled before the assert.
            worker.join();
            assertEquals("worker", seen.get(0).getMessage());
            // A crash on another thread must not close the main screen.
            assertFalse(activity.isFinishing());
        } finally {
            // Puts back the previous handler so later tests' threads don't go through the hook.
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.defaultHandler);
        }
    }
}
