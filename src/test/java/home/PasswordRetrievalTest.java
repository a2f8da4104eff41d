/*
 * Tests the two retrieval steps against the test server's sms_code and user tables. The first
 * drives RetrievePwdFragment through phone, confirm dialog, code and next, and checks that
 * RestPwdFragment is started with DATA "phone,code,1". The other two open RestPwdFragment directly
 * with such a string. A code issued through smsCode saves the new password as its PasswordUtil
 * hash and logs in. The code 000000 leaves password_md5 absent and nobody logged in.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.bus.AppContext;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.ui.dialog.info.InfoDialog;
import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.lg4e.ui.fragment.resetpwd.RestPwdFragment;
import com.jinxiufeiyi.app.R;

import base.lib.util.crypto.PasswordUtil;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;

import io.reactivex.observers.DisposableObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import testing.AppTest;

/** Password retrieval by phone, then the new password (RestPwdFragment) logs the user in. */
public class PasswordRetrievalTest extends AppTest {

    /**
     * Requests a code through the repository with an observer that ignores every callback. It then
     * waits for an sms_code row for the number and returns the newest row's code; the stored row,
     * not the callback, is the only result used.
     */
    private String smsCode(String mobile) {
        LoginDataRepository.getInstance().getVerify(mobile, 0, new DisposableObserver<Boolean>() {
            public void onNext(Boolean b) {
            }

            public void onError(Throwable e) {
            }

            public void onComplete() {
            }
        });
        waitUntil(() -> !server.store.where("sms_code", "mobile", mobile).isEmpty());
        List<Map<String, Object>> codes = server.store.where("sms_code", "mobile", mobile);
        // The last matching row is taken because earlier tests may already have requested codes
        // for the same number.
        return String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    /**
     * Clears the session and starts ContentActivity on RestPwdFragment with param as its string
     * data, in the same "phone,code,1" form the first test checks.
     */
    private RestPwdFragment open(String param) {
        AppContext.getInstance().clearAccount();
        Intent intent = ActivityRouter.getStrContentActivity(RuntimeEnvironment.getApplication(), RestPwdFragment.class.getName(), param);
        return (RestPwdFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
    }

    /** LoginFragment's "忘记密码" (no param): a registered phone gets a code, and the checked code opens RestPwdFragment. */
    @Test
    public void checkedPhoneCodeOpensTheNewPasswordStep() {
        AppContext.getInstance().clearAccount();
        Intent intent = ActivityRouter.getEmptyContentIntent(RuntimeEnvironment.getApplication(), RetrievePwdFragment.class.getName());
        ContentActivity host = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        RetrievePwdFragment find = (RetrievePwdFragment) host.currentFragment;
        find.mRetrievePhone.setText("13800000000");
        waitUntil(() -> find.mRetrieve4code.isEnabled());   // the server knows the number
        find.mRetrieve4code.performClick();
        // Idling the main looper lets the confirmation dialog be added before the child fragments
        // are scanned for it.
        shadowOf(Looper.getMainLooper()).idle();
        // The code row is awaited only after OK has been clicked on any InfoDialog found among the
        // child fragments.
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (f instanceof InfoDialog) {
                ((InfoDialog) f).getDialog().findViewById(R.id.info_ok).performClick();
            }
        }
        waitUntil(() -> !server.store.where("sms_code", "mobile", "13800000000").isEmpty());
        List<Map<String, Object>> codes = server.store.where("sms_code", "mobile", "13800000000");
        String code = String.valueOf(codes.get(codes.size() - 1).get("code"));

        find.mRetrieveCode.setText(code);
        find.mRetrieveNext.performClick();
        waitUntil(host::isFinishing);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RestPwdFragment.class.getName(), next.getStringExtra("CLASS"));
        // Expected DATA is built from the code just read from the store; for example, code 123456
        // gives "13800000000,123456,1".
        assertEquals("13800000000," + code + ",1", next.getStringExtra("DATA"));
    }

    @Test
    public void newLoginPasswordTakesEffect() {
        RestPwdFragment reset = open("13800000000," + smsCode("13800000000") + ",1");
        reset.etPwd.setText("newpass88");
        reset.etPwd2.setText("newpass88");
        reset.getView().findViewById(R.id.btSubmit).performClick();

        waitUntil(() -> AppContext.getInstance().getAccount() != null);
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        // The stored value is compared with PasswordUtil.encrypt of the plain text, so the server
        // keeps the hashed form in password_md5.
        assertEquals(PasswordUtil.encrypt("newpass88"), user.get("password_md5"));
        // wrongCodeChangesNothing asserts this field is null, so it depends on this removal
        // whenever it runs after this test.
        user.remove("password_md5");   // back to the seeded password for the other tests
    }

    @Test
    public void wrongCodeChangesNothing() {
        RestPwdFragment reset = open("13800000000,000000,1");
        reset.etPwd.setText("newpass88");
        reset.etPwd2.setText("newpass88");
        reset.getView().findViewById(R.id.btSubmit).performClick();

        // The null check covers the time before the fragment creates its loading dialog; the wait
        // ends once the dialog exists and is not showing.
        waitUntil(() -> reset.loadingDialog != null && !reset.loadingDialog.isShowing());
        assertNull(server.store.find("user", "username", "13800000000").get("password_md5"));
        assertNull(AppContext.getInstance().getAccount());
    }
}
