/*
 * Runs AppUpdater.checkUpdate against the test server's version table. It reads the outcome from
 * Robolectric's toast and dialog shadows. Passing null as the argument is enough for both cases.
 */
package appui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.update.dialog.UpdateDialog;
import app.util2.AppUpdater;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** The update check compares the server's version with the app's (1.0) part by part. */
public class AppUpdaterTest extends AppTest {

    @Test
    public void sameVersionWithMorePartsIsNotAnUpdate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app's 1.0 has no third part, which must compare as zero against the server's third
        // 0. So the only result is the already-latest toast.
        new AppUpdater(activity).checkUpdate(null); // server has 1.0.0
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionOpensTheUpdateDialog() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", "android");
        // 1.0.10 is newer than 1.0 at the third part: 10 against an absent 0. Comparing as text or
        // as a decimal would not rely on that.
        row.put("client_version", "1.0.10");
        row.put("client_desc", "修复问题");
        row.put("client_download_status", 1);
        row.put("client_force_update", 0);
        row.put("client_file", "upload/app/app.apk");
        server.store.insert("version", row);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new AppUpdater(activity).checkUpdate(null);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.store.table("version").remove(row);
        }
    }
}
