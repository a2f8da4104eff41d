/*
 * Exercises the linked-account screens: reading bind statuses and unbinding e-mail, the two-step
 * mobile change, a wrong code on the new number, and binding an e-mail. Codes live in the store's
 * sms_code table. They are either requested through the screen or seeded with codeSentTo. Each
 * step polls the store or the view until the server's answer has arrived.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bus.AppContext;

import com.app.my.BindAccount;
import com.app.my.BindEmail;
import com.app.my.BindMobile;
import com.app.pojo.BindStatus;
import com.jinxiufeiyi.app.R;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Linked accounts (status, unbind), changing the mobile number, binding an email. */
public class BindTest extends MyBase {

    /** The code the stand-in's SMS/e-mail would have delivered. */
    static void codeSentTo(String target, String code) {
        // The target goes in the mobile column even when it is an e-mail address, so the same
        // table serves both kinds of code.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("mobile", target);
        row.put("code", code);
        server.store.insert("sms_code", row);
    }

    /** The statuses come from the server; unbinding the e-mail clears it there. */
    @Test
    public void linkedAccountsShowStatusAndUnbind() {
        // The user is given an e-mail first, so its status reads as bound and the unbind can be
        // shown.
        user().put("email", "me@example.com");
        BindAccount bind = Robolectric.buildActivity(BindAccount.class).setup().get();
        // Four statuses are expected; the loop keeps the one whose type is email.
        waitUntil(() -> bind.bindStatusList.size() == 4);
        BindStatus email = null;
        for (BindStatus s : bind.bindStatusList) {
            if ("email".equals(s.type)) {
                email = s;
            }
        }
        assertEquals(1, email.status);
        assertEquals("me@example.com", email.target);

        // Calls the screen's listener as a tap on the e-mail row would; a bound row (1) leads to a
        // confirmation dialog.
        bind.bindListener.onBindResult("email", 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // Unbinding clears the stored e-mail to an empty string instead of removing the key.
        waitUntil(() -> "".equals(user().get("email")));
    }

    /** The code to the old number unlocks the change; the new number with its code is bound. */
    @Test
    public void mobileIsChangedAfterBothCodes() {
        BindMobile bind = Robolectric.buildActivity(BindMobile.class).setup().get();
        assertEquals("13800000000", bind.mPhone.getText().toString());

        // "get code" has the server send a code to the current number
        int sent = server.store.where("sms_code", "mobile", "13800000000").size();
        // The count taken just before is compared, so older codes for this number do not satisfy
        // the wait.
        tap(bind.mGetCode);
        waitUntil(() -> server.store.where("sms_code", "mobile", "13800000000").size() > sent);
        List<Map<String, Object>> codes = server.store.where("sms_code", "mobile", "13800000000");
        // The newest code is the one just sent.
        bind.mCode.setText(String.valueOf(codes.get(codes.size() - 1).get("code")));
        tap(bind.mBindNext);
        // The first step succeeds when the phone field is cleared for the new number.
        waitUntil(() -> bind.mPhone.getText().length() == 0);

        codeSentTo("13700000001", "2222");
        bind.mPhone.setText("13700000001");
        bind.mCode.setText("2222");
        tap(bind.mBindBtn);
        // Finishing marks success; the mobile is then checked in the store, in the app's current
        // account and in the local account database.
        waitUntil(bind::isFinishing);
        assertEquals("13700000001", user().get("mobile"));
        assertEquals("13700000001", AppContext.getInstance().getAccount().account);
        // the account saved on the phone follows
        assertEquals(1, DBHelper.getInstance().getAccountDao().queryBuilder().where(AccountDao.Properties.Account.eq("13700000001")).count());
    }

    /** Error path: a wrong code for the new number leaves the mobile unchanged. */
    @Test
    public void wrongCodeKeepsTheMobile() {
        BindMobile bind = Robolectric.buildActivity(BindMobile.class).setup().get();
        // The code is seeded directly, so this test does not depend on the send-code request.
        codeSentTo("13800000000", "1111");
        bind.mCode.setText("1111");
        tap(bind.mBindNext);
        waitUntil(() -> bind.mPhone.getText().length() == 0);

        codeSentTo("13700000001", "2222");
        bind.mPhone.setText("13700000001");
        // The new number's real code is 2222, so 9999 must be refused with the code-error toast,
        // and the screen stays open.
        bind.mCode.setText("9999");
        tap(bind.mBindBtn);
        waitUntil(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!bind.isFinishing());
        assertEquals("13800000000", user().get("mobile"));
    }

    /** With no e-mail yet, the phone code unlocks binding; the e-mail with its code is stored. */
    @Test
    public void emailIsBound() {
        BindEmail bind = Robolectric.buildActivity(BindEmail.class).setup().get();
        // Binding an e-mail is first unlocked with a code sent to the user's mobile, as in the
        // mobile change.
        codeSentTo("13800000000", "3333");
        bind.mCode.setText("3333");
        tap(bind.mBindNext);
        waitUntil(() -> bind.mPhone.getText().length() == 0);

        // The e-mail's code goes in the mobile column, which codeSentTo always uses.
        codeSentTo("new@example.com", "4444");
        bind.mPhone.setText("new@example.com");
        bind.mCode.setText("4444");
        tap(bind.mBindBtn);
        waitUntil(bind::isFinishing);
        assertEquals("new@example.com", user().get("email"));
    }
}
