/*
 * Covers the data-rights gate and the data-rights home. The gate test clicks the agreement link
 * while the AppSettings flag is off. It checks that the started intent targets AgreementWeb with
 * type data_rights and that the gate stays open. It then sets the flag and cycles pause and
 * resume, after which the gate must finish. The home test clicks three entries in turn, idling the
 * main looper between clicks, and checks each started activity.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.util2.AppSettings;

import com.app.yipinlife.ui.activity.CommodListActivity;
import com.app.yipinlife.ui.activity.PinDanCenterActivity;
import com.app.yipinlife.ui.activity.SJQYHomeActivity;
import com.app.yipinlife.ui.activity.SJQYXieYiActivity;
import com.app.yipinlife.ui.activity.VideoListActivity;
import com.jinxiufeiyi.app.R;

import common.app.my.agreement.AgreementWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testing.AppTest;

/** The data-rights agreement gate and the data-rights home (AdvertRouter link_in data_rights). */
public class DataRightsTest extends AppTest {

    @Test
    public void gateOpensTheAgreementAndClosesOnceAgreed() {
        // Starting from not agreed keeps the gate from closing itself on its first resume.
        AppSettings.setDataPrivacyAgreed(false);
        ActivityController<SJQYXieYiActivity> gate = Robolectric.buildActivity(SJQYXieYiActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife's click debounce re-arm
        gate.get().findViewById(R.id.lXieYi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent agreement = shadowOf(gate.get()).getNextStartedActivity();
        assertEquals(AgreementWeb.class.getName(), agreement.getComponent().getClassName());
        assertEquals("data_rights", agreement.getStringExtra("type"));
        assertFalse(gate.get().isFinishing());

        AppSettings.setDataPrivacyAgreed(true);   // what accepting on the agreement page stores
        // Pausing and resuming the same instance replays the lifecycle; the test expects the gate
        // to check the flag when it resumes, with no new activity built.
        gate.pause().resume();
        assertTrue(gate.get().isFinishing());
        AppSettings.setDataPrivacyAgreed(false);
    }

    @Test
    public void homeLeadsToItsThreeAreas() {
        SJQYHomeActivity home = Robolectric.buildActivity(SJQYHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ivShouYiJiFen).performClick();
        Intent quota = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodListActivity.class.getName(), quota.getComponent().getClassName());
        // The params extra is compared as exact text, so a change in spacing or key order would
        // fail it.
        assertEquals("{\"stype\":\"7\"}", quota.getStringExtra("params"));
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ivZhuanQian).performClick();
        // getNextStartedActivity consumes the intent, so each check sees only the activity started
        // by the click just before it.
        assertEquals(PinDanCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ivPinDanJiFen).performClick();
        assertEquals(VideoListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();   // re-arms the click debounce for the next test
    }
}
