/*
 * Fills a ShareData with a title, content, link and type 0, shows the wallet share dialog, and
 * taps its WeChat target. It then checks that a system chooser was started around an ACTION_SEND
 * intent that carries the text.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import common.app.base.share.bean.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bus.IdRes;
import share.sdk.ShareDialog;

/** The wallet's share dialog hands the title and link to the system share chooser. */
@RunWith(RobolectricTestRunner.class)
public class WalletShareTest {
    @Test
    public void linkGoesToTheSystemChooser() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareData data = new ShareData();
        data.title = "锦绣飞艺";
        data.content = "邀请你一起来逛";
        data.url = "https://m.jinxiufeiyi.com/wap/#/register?invite=1";
        data.type = 0;
        ShareDialog dialog = new ShareDialog(screen, data);
        dialog.show();
        // The tap is made on the view inside the dialog the class wraps, reached through its
        // dialog field.
        dialog.dialog.findViewById(IdRes.share_weixin).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent as its EXTRA_INTENT extra, so it is unpacked
        // before it is checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the title directly followed by the link with no separator; the content field
        // is not part of it.
        assertEquals("锦绣飞艺" + data.url, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
