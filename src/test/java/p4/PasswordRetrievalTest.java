package p4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import app.bus.AppContext;

import com.app.lg4e.model.LoginDataRepository;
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

/** Jobs 38-39: password retrieval by phone, then the new password (RestPwdFragment) logs the user in. */
public class PasswordRetrievalTest extends AppTest {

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
        return String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    private RestPwdFragment open(String param) {
        AppContext.getInstance().clearAccount();
        Intent intent = ActivityRouter.getStrContentActivity(RuntimeEnvironment.getApplication(), RestPwdFragment.class.getName(), param);
        return (RestPwdFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
    }

    @Test
    public void newLoginPasswordTakesEffect() {
        RestPwdFragment reset = open("13800000000," + smsCode("13800000000") + ",1");
        reset.etPwd.setText("newpass88");
        reset.etPwd2.setText("newpass88");
        reset.getView().findViewById(R.id.btSubmit).performClick();

        waitUntil(() -> AppContext.getInstance().getAccount() != null);
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        assertEquals(PasswordUtil.encrypt("newpass88"), user.get("password_md5"));
        user.remove("password_md5");   // back to the seeded password for the other tests
    }

    @Test
    public void wrongCodeChangesNothing() {
        RestPwdFragment reset = open("13800000000,000000,1");
        reset.etPwd.setText("newpass88");
        reset.etPwd2.setText("newpass88");
        reset.getView().findViewById(R.id.btSubmit).performClick();

        waitUntil(() -> reset.loadingDialog != null && !reset.loadingDialog.isShowing());
        assertNull(server.store.find("user", "username", "13800000000").get("password_md5"));
        assertNull(AppContext.getInstance().getAccount());
    }
}
