/*
 * Opens the agreement screen with type data_rights through AgreementWebTest's helpers and presses
 * the title bar's rights button. It then checks the consent flag, the next screen and that the
 * agreement screen closes.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.util2.AppSettings;

import com.jinxiufeiyi.app.R;

import common.app.my.agreement.AgreementWeb;

import org.junit.Test;

import testing.AppTest;

/** For the data-rights agreement, 同意 records the consent and opens the data-rights home. */
public class DataRightsConsentTest extends AppTest {

    @Test
    public void agreeingToDataRightsIsRecorded() {
        AgreementWeb activity = AgreementWebTest.open("data_rights");
        // The button is pressed only after the page content has arrived, as a user would press it.
        waitUntil(() -> AgreementWebTest.shownHtml(activity) != null);
        activity.findViewById(R.id.btn_titlebar_rights).performClick();
        assertTrue(AppSettings.isDataPrivacyAgreed());
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.app.yipinlife.ui.activity.SJQYHomeActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
