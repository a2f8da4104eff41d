package p4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.my.BindMobile;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import testing.AppTest;

/** user/verify/GetSmsVerify as the change-mobile screen calls it (account, empty for the own number) sends the codes. */
public class SmsVerifyTest extends AppTest {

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
            waitUntil(() -> bind.mPhone.getText().length() == 0);

            bind.mPhone.setText("13700000001");
            bind.mGetCode.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.info_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            waitUntil(() -> !server.store.where("sms_code", "mobile", "13700000001").isEmpty());
            assertEquals(6, lastCode("13700000001").length());
        } finally {
            server.store.table("sms_code").removeAll(server.store.where("sms_code", "mobile", "13800000000"));
            server.store.table("sms_code").removeAll(server.store.where("sms_code", "mobile", "13700000001"));
        }
    }
}
