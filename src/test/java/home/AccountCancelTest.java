/*
 * Builds the cancellation screen once and clicks its submit button twice. The first click, with
 * the account field empty, must leave the screen open. The second, after a phone number is typed
 * in, must finish it.
 */
package home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.yipinlife.ui.activity.ZhuXiaoAccountActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Account cancellation (MySettingActivity): a blank account keeps the screen, a filled one submits and closes. */
public class AccountCancelTest extends AppTest {

    @Test
    public void blankIsRefusedFilledCloses() {
        ZhuXiaoAccountActivity screen = Robolectric.buildActivity(ZhuXiaoAccountActivity.class).setup().get();
        screen.findViewById(R.id.btSubmit).performClick();
        assertFalse(screen.isFinishing());

        // The same activity instance is reused, so the only difference between the two submits is
        // the filled account field.
        screen.etAccount.setText("13800000000");
        screen.findViewById(R.id.btSubmit).performClick();
        assertTrue(screen.isFinishing());
    }
}
