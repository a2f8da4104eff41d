/*
 * Feeds a ticket code to the verification screen as if the scanner had returned it, then submits
 * it. It checks that the server marks ticket TK20240001 as used and that a second submission of
 * the same code is refused. The finally block sets the ticket's status back to 0 so the test can
 * be repeated.
 */
package shops;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.shop.app.zenmelix.VerificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import testing.AppTest;

/** A ticket code, scanned or typed, is checked and used up at the shop. */
public class VerificationTest extends AppTest {

    @Test
    public void aScannedTicketIsUsedOnce() {
        Map<String, Object> ticket = server.store.find("ticket", "ticket_no", "TK20240001");
        try {
            VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class).setup().get();
            // the QR scanner hands the code back
            screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("code", "TK20240001"));
            assertEquals("TK20240001", screen.yanzheng.getText().toString());
            // app_logout submits the code in the field; the server sets the ticket's status to 1.
            screen.findViewById(com.jinxiufeiyi.app.R.id.app_logout).performClick();
            waitUntil(() -> "1".equals(String.valueOf(ticket.get("status"))));
            waitUntil(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));

            // Sending the same code again is refused with 券码已使用 because the status is now 1.
            screen.findViewById(com.jinxiufeiyi.app.R.id.app_logout).performClick();
            waitUntil(() -> "券码已使用".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ticket.put("status", "0");
        }
    }
}
