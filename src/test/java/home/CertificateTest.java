/*
 * Logs in, waits for the certificate list and checks that its first entry's number is RYS0001. It
 * then opens the detail screen with that entry's id, so the detail must show the same number.
 * Granting the screen's VIDEO_PERMISSION through the application shadow before clicking download
 * lets the save go ahead, which the latest toast text confirms.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.yipinlife.ui.activity.ZhengShuActivity;
import com.app.yipinlife.ui.activity.ZhengShuListActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** My adoption certificates, and one certificate opened by its id and saved as a picture. */
public class CertificateTest extends AppTest {

    @Test
    public void listAndDetail() {
        login("13800000000");
        ZhengShuListActivity list = Robolectric.buildActivity(ZhengShuListActivity.class).setup().get();
        waitUntil(() -> !list.list.isEmpty());
        assertEquals("RYS0001", list.list.get(0).getNum());

        // The id is taken from the loaded list rather than the seed, so list and detail agree
        // whatever id the store assigned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengShuActivity.class).putExtra("id", list.list.get(0).getId());
        ZhengShuActivity detail = Robolectric.buildActivity(ZhengShuActivity.class, intent).setup().get();
        // contentEquals compares with the CharSequence that getText returns, and stays false while
        // the text is still empty.
        waitUntil(() -> "RYS0001".contentEquals(detail.tvNum.getText()));

        // With the storage permission the certificate is saved as a picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(detail.VIDEO_PERMISSION);
        detail.findViewById(R.id.tvDownLoad).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
