/*
 * Exercises the SMS-code login fragment. open() clears the stored account and hosts PhoneFragment
 * in ContentActivity, so every test begins logged out. One test requests a code, reads it from the
 * server's sms_code table and logs in with it. The other submits a code that was never requested
 * and expects no account.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import app.bus.AppContext;

import com.app.lg4e.ui.fragment.phone4login.PhoneFragment;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import testing.AppTest;

/** SMS-code login (LoginFragment's "短信验证码登录"): a registered phone gets a code and logs in with it. */
public class SmsLoginTest extends AppTest {

    private PhoneFragment open() {
        AppContext.getInstance().clearAccount();
        Intent intent = ActivityRouter.getEmptyContentIntent(RuntimeEnvironment.getApplication(), PhoneFragment.class.getName());
        return (PhoneFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
    }

    @Test
    public void codeFromTheServerLogsIn() {
        PhoneFragment phone = open();
        phone.etPhone.setText("13800000000");
        phone.getView().findViewById(R.id.tvGetCode).performClick();
        // Pressing tvGetCode leads to a row in sms_code. The latest one for this phone is read
        // back, since earlier requests can leave older codes.
        waitUntil(() -> !server.store.where("sms_code", "mobile", "13800000000").isEmpty());
        List<Map<String, Object>> codes = server.store.where("sms_code", "mobile", "13800000000");

        phone.etCode.setText(String.valueOf(codes.get(codes.size() - 1).get("code")));
        phone.getView().findViewById(R.id.btLogin).performClick();
        waitUntil(() -> AppContext.getInstance().getAccount() != null);
        assertEquals("13800000000", AppContext.getInstance().getAccount().userName);
    }

    @Test
    public void wrongCodeLogsNobodyIn() {
        PhoneFragment phone = open();
        phone.etPhone.setText("13800000000");
        // No code is requested in this test, so 000000 is not one the server issued here.
        phone.etCode.setText("000000");
        phone.getView().findViewById(R.id.btLogin).performClick();
        // The loading dialog hiding again marks the end of the login attempt. Without this wait,
        // the null check could pass before the answer arrived.
        waitUntil(() -> phone.loadingDialog != null && !phone.loadingDialog.isShowing());
        assertNull(AppContext.getInstance().getAccount());
    }
}
