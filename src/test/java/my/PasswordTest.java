/*
 * Exercises the login password, pay password and security-question screens against the server
 * store. Each test fills the activity's fields and taps the submit button with tap(). It then
 * polls with waitUntil for either the activity finishing, meaning success, or a toast text,
 * meaning refusal. Success checks re-read the user row and compare the stored digest with
 * PasswordUtil.encrypt of the new password. The question flow needs the intent produced by the
 * check screen, which carries a one-time code, to start the setting screen.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.bus.AppContext;

import base.lib.util.crypto.PasswordUtil;

import com.app.my.reset_paw.ResetLoginPwdMvvm;
import com.app.my.reset_paw.ResetPayPwdActivity;
import com.app.my.settingsecurity.CheckPhoneActivity;
import com.app.my.settingsecurity.CheckSecurityActivity;
import com.app.my.settingsecurity.SettingSecurityActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The login password, the pay password, setting security questions after a password + SMS check. */
public class PasswordTest extends MyBase {

    /** With the right old password the new one is stored and the returned token becomes the account's. */
    @Test
    public void loginPasswordIsChanged() {
        ResetLoginPwdMvvm reset = Robolectric.buildActivity(ResetLoginPwdMvvm.class).setup().get();
        // 123456 is the account's current login password, which the server checks before storing
        // the new one.
        reset.oldPwd.setText("123456");
        reset.newPwd.setText("abcdef");
        reset.reNewPwd.setText("abcdef");
        tap(reset.update);
        waitUntil(reset::isFinishing);

        assertEquals(PasswordUtil.encrypt("abcdef"), user().get("password_md5"));
        // After the change, the account's access token must be the token the server now holds for
        // the user.
        assertEquals(user().get("token"), AppContext.getInstance().getAccount().getAccessToken());
    }

    /** Error path: a wrong old password is refused and nothing changes. */
    @Test
    public void wrongOldLoginPasswordIsRefused() {
        ResetLoginPwdMvvm reset = Robolectric.buildActivity(ResetLoginPwdMvvm.class).setup().get();
        reset.oldPwd.setText("999999");
        reset.newPwd.setText("abcdef");
        reset.reNewPwd.setText("abcdef");
        tap(reset.update);
        // The refusal shows up only as a toast, so the test waits on its text rather than
        // sleeping.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!reset.isFinishing());
        // The password_md5 key being absent means nothing at all was written for the user.
        assertTrue(!user().containsKey("password_md5"));
    }

    /** The pay password is set, so the old one is asked for; the new one is stored. */
    @Test
    public void payPasswordIsChanged() {
        ResetPayPwdActivity reset = Robolectric.buildActivity(ResetPayPwdActivity.class).setup().get();
        // oldPwdRequired turns true once the server reports that a pay password is already set;
        // the old one is filled only after that.
        waitUntil(() -> reset.oldPwdRequired);
        reset.oldPwd.setText("123456");
        reset.newPwd.setText("654321");
        reset.reNewPwd.setText("654321");
        tap(reset.set);
        waitUntil(reset::isFinishing);
        assertEquals(PasswordUtil.encrypt("654321"), user().get("pay_password_md5"));
    }

    /** Login password + SMS code give a one-time code; with it three questions are saved and then shown. */
    @Test
    public void securityQuestionsAreSetAfterTheCheck() {
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("mobile", "13800000000");
        sms.put("code", "246810");
        // The seeded code is what the server compares with the one typed into mRegisterCode.
        server.store.insert("sms_code", sms);

        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class).setup().get();
        check.loginPwd.setText("123456");
        check.mRegisterCode.setText("246810");
        tap(check.findViewById(R.id.register_next));
        waitUntil(check::isFinishing);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(SettingSecurityActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry a "code" extra; it is passed unchanged to
        // SettingSecurityActivity, whose save depends on it.
        assertNotEquals(null, next.getStringExtra("code"));

        SettingSecurityActivity set = Robolectric.buildActivity(SettingSecurityActivity.class, next).setup().get();
        set.ask1.setText("您母亲的姓名是？");
        set.daan1.setText("王芳");
        set.ask2.setText("您的出生地是？");
        set.daan2.setText("杭州");
        set.ask3.setText("您小学的校名是？");
        set.daan3.setText("文一小学");
        tap(set.findViewById(R.id.register_next));
        waitUntil(set::isFinishing);
        // Three question rows for user 1, the signed-in user, and the account's question flag set
        // to 1.
        assertEquals(3, server.store.where("pwd_question", "user_id", "1").size());
        assertEquals(1, AppContext.getInstance().getAccount().getIs_set_question());

        CheckSecurityActivity shown = Robolectric.buildActivity(CheckSecurityActivity.class).setup().get();
        // Waits until the third question field has text, which shows the questions have loaded,
        // then checks the first one.
        waitUntil(() -> shown.mibao3.getText().length() > 0);
        assertEquals("您母亲的姓名是？", shown.mibao.getText().toString());
    }

    /** Error path: a wrong SMS code gives no code and stays on the screen. */
    @Test
    public void wrongSmsCodeIsRefused() {
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class).setup().get();
        check.loginPwd.setText("123456");
        // No code is seeded in this test, so 000000 matches nothing and the refusal toast is
        // expected.
        check.mRegisterCode.setText("000000");
        tap(check.findViewById(R.id.register_next));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!check.isFinishing());
    }
}
