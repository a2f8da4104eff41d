/*
 * Runs a full registration through RegisterFragment hosted in ContentActivity. It enters a phone,
 * confirms the SMS dialog, reads the code the server stored in sms_code, fills the name and both
 * passwords, and submits. The test passes when AppContext holds an account named by the phone and
 * the server has a user row for it. clearAccount runs first so an earlier login cannot satisfy the
 * final wait.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.bus.AppContext;

import com.app.lg4e.ui.dialog.info.InfoDialog;
import com.app.lg4e.ui.fragment.register.RegisterFragment;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import testing.AppTest;

/** Registration (LoginFragment's "注册"): phone + SMS code + passwords create the account and log it in. */
public class RegisterTest extends AppTest {

    @Test
    public void registerCreatesTheUserAndLogsIn() {
        AppContext.getInstance().clearAccount();
        Intent intent = ActivityRouter.getEmptyContentIntent(RuntimeEnvironment.getApplication(), RegisterFragment.class.getName());
        RegisterFragment reg = (RegisterFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
        // The form is filled only once registerInfo is set.
        waitUntil(() -> reg.registerInfo != null);

        String phone = "13912345678";
        reg.mRegisterPhone.setText(phone);
        reg.mRegisterAgree.setChecked(true);
        reg.mRegister4code.performClick();
        // The SMS confirmation dialog shows the phone; OK sends the code
        shadowOf(Looper.getMainLooper()).idle();
        InfoDialog confirm = null;
        // The last InfoDialog among the child fragments is kept. If none is found, the assertion
        // right after fails.
        for (Fragment f : reg.getChildFragmentManager().getFragments()) {
            if (f instanceof InfoDialog) {
                confirm = (InfoDialog) f;
            }
        }
        assertNotNull(confirm);
        confirm.getDialog().findViewById(R.id.info_ok).performClick();
        waitUntil(() -> !server.store.where("sms_code", "mobile", phone).isEmpty());
        // The newest code row is used, because earlier runs or resends may have left several codes
        // for this phone.
        List<Map<String, Object>> codes = server.store.where("sms_code", "mobile", phone);

        reg.mRegisterName.setText("新用户");
        reg.mRegisterCode.setText(String.valueOf(codes.get(codes.size() - 1).get("code")));
        reg.mResetPwd.setText("abc12345");
        reg.mResetPwd2.setText("abc12345");
        reg.mPayPwd.setText("654321");
        reg.mRepayPwd.setText("654321");
        reg.mRegisterNext.performClick();

        // Registration ends logged in, so a non-null account marks completion.
        waitUntil(() -> AppContext.getInstance().getAccount() != null);
        Map<String, Object> user = server.store.find("user", "mobile", phone);
        assertNotNull(user);
        assertEquals(phone, AppContext.getInstance().getAccount().userName);
    }
}
