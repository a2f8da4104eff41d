/*
 * Turns on debug mode, opens a base activity and checks that the static float view was created. It
 * then releases a touch on the view's API entry and checks that the host setting screen was
 * started.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.ui.widget.FloatWindowManager;
import app.util2.AppSettings;

import com.jinxiufeiyi.app.R;

import common.app.base.share.qr.QrResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** In debug mode the base activities show the float button; its API entry opens the host setting screen. */
public class FloatViewTest extends AppTest {

    @Test
    public void debugFloatButtonOpensTheApiSetting() {
        AppSettings.setDebug(true);
        // floatView is static and may survive from an earlier test; clearing it makes the
        // assertion prove that this activity created it.
        FloatWindowManager.floatView = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrResultActivity.class);
        intent.putExtra(QrResultActivity.qrContentKey, "x");
        Robolectric.buildActivity(QrResultActivity.class, intent).setup();
        assertNotNull(FloatWindowManager.floatView);

        long now = SystemClock.uptimeMillis();
        FloatWindowManager.floatView.findViewById(R.id.fuwurexian)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.app.ApiSettingActivity", next.getComponent().getClassName());
        AppSettings.setDebug(false);
    }
}
