/*
 * WebPayLauncher starts WebPayActivity from a plain activity, passing payurl as the "url" extra.
 * The test builds the page from that Intent and checks that the WebView loaded the URL. Pressing
 * back opens a dialog, and tapping no must report onFail, which TianFuPayTest.answersTo records as
 * "unpaid", and finish the page.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.jinxiufeiyi.app.R;

import common.app.base.pay.webpay.WebPayActivity;
import common.app.pojo.PayParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import pay.webpay.WebPayLauncher;

import testing.AppTest;

/** WebPayLauncher opens the pay page; leaving it asks whether the payment was made and tells the caller. */
public class WebPayTest extends AppTest {

    @Test
    public void payPageReportsTheAnswerToTheCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        PayParams params = new PayParams();
        params.payurl = server.url() + "pay/h5?no=C1";
        params.payWayName = "网页支付";
        WebPayLauncher.getInstance(caller).pay(params, TianFuPayTest.answersTo(answers));
        Intent started = shadowOf(caller).getNextStartedActivity();
        // payWayName is set as well, but only the URL is checked here.
        assertEquals(params.payurl, started.getStringExtra("url"));

        WebPayActivity page = Robolectric.buildActivity(WebPayActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals(params.payurl, shadowOf(web).getLastLoadedUrl());

        page.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();        // 未支付
        // Only one answer may arrive, so entry 0 is the dialog's.
        assertEquals("unpaid", answers.get(0));
        assertTrue(page.isFinishing());
    }
}
