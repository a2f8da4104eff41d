/*
 * Covers two screens that request SMS codes. The change-mobile test first verifies the own number
 * with its code, then enters a new number and requests a code for it. Its finally block removes
 * both numbers' sms_code rows, so later tests that read the newest code are not affected. The
 * security-check test enters the login password, sends a code and finds it under the account's own
 * mobile.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.my.BindMobile;
import com.app.my.settingsecurity.CheckPhoneActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import testing.AppTest;

/** user/verify/GetSmsVerify as the change-mobile screen (account, empty for the own number) and the security check (CheckPhoneCallback) call it. */
public class SmsVerifyTest extends AppTest {

    /**
     * Returns the newest code for a mobile. It throws if there is none, so callers wait for a row
     * first.
     */
    private static String lastCode(String mobile) {
        List<Map<String, Object>> codes = server.store.where("sms_code", "mobile", mobile);
        return String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    @Test
    public void changeMobileGetsCodesForTheOldAndTheNewNumber() {
        login("13800000000");
        try {
            BindMobile bind = Robolectric.buildActivity(BindMobile.class).setup().get();
            bind.mGetCode.performClick();
            waitUntil(() -> !server.store.where("sms_code", "mobile", "13800000000").isEmpty());
            bind.mCode.setText(lastCode("13800000000"));
            bind.mBindNext.performClick();
            // The phone field is cleared once the old number is verified, which marks the step for
            // entering the new one.
            waitUntil(() -> bind.mPhone.getText().length() == 0);

            bind.mPhone.setText("13700000001");
            bind.mGetCode.performClick();
            // For the new number, the code is sent only after the confirmation dialog's OK is
            // clicked.
            ShadowDialog.getLatestDialog().findViewById(R.id.info_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            waitUntil(() -> !server.store.where("sms_code", "mobile", "13700000001").isEmpty());
            // Only the code's length of six is checked; its value is not compared.
            assertEquals(6, lastCode("13700000001").length());
        } finally {
            server.store.table("sms_code").removeAll(server.store.where("sms_code", "mobile", "13800000000"));
            server.store.table("sms_code").removeAll(server.store.where("sms_code", "mobile", "13700000001"));
        }
    }

    /** The security check's get-code (empty mobile) reaches the user's own number, and CheckPhoneCallback reports it sent. */
    @Test
    public void securityCheckSendsTheCodeToTheOwnNumber() {
        login("13800000000");
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class).setup().get();
        check.loginPwd.setText("123456");
        // The get-code button must be enabled once a login password is typed.
        assertTrue(check.mRegister4code.isEnabled());
        check.mRegister4code.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.info_ok).performClick();
        waitUntil(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The number is read from the user row, since the request itself carries no mobile.
        String mobile = String.valueOf(server.store.find("user", "username", "13800000000").get("mobile"));
        assertEquals(6, lastCode(mobile).length());
    }
}
