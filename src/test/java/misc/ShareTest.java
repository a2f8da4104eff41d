/*
 * Opens the share presenter on a bare activity for a logged-in user and follows the path from
 * fetching share data to the shared sheet's WeChat-friends target. The sheet is polled for until
 * it shows, and the test ends by waiting for the toast that asks the user to install the app.
 */
package misc;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.bus.IdRes;
import app.util2.AppSettings;
import share.sdk.SharePresenter;
import testing.AppTest;

/**
 * The share sheet fetches the share data from the server and offers the targets; with no WeChat key
 * in the app's config and WeChat not installed, "WeChat friends" falls back to the system share, which asks to
 * install WeChat.
 */
public class ShareTest extends AppTest {
    @Test
    public void shareSheetOpensWithServerData() {
        login("13800000000");
        // Blanking both platform keys leaves the presenter without an SDK route, so the click
        // below takes the system-share fallback.
        AppSettings.setShareWx("");
        AppSettings.setShareQq("");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new SharePresenter(screen).shareAndOpen("invite", "1", null);
        waitUntil(() -> sheet() != null);
        View weixin = sheet().findViewById(IdRes.share_weixin);
        assertNotNull(weixin);
        weixin.performClick();
        waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the latest dialog only when it is showing and holds the share_weixin view; otherwise
     * it returns null, so waitUntil keeps polling while no dialog or an unrelated one is on top.
     */
    static Dialog sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(IdRes.share_weixin) != null ? d : null;
    }
}
