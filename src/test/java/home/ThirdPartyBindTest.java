/*
 * Binds a QQ Account to a phone account through a newer and an older binding screen, each hosted
 * in ContentActivity and started with the Account as a parcel. ActivityRouter starts the activity
 * from the application. The queued intent is taken back from Robolectric's shadow and built into
 * an activity, so the fragment under test is the one the router would open. Each test passes when
 * AppContext holds an account and third_bind links the openid to the expected user id.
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
import com.app.lg4e.ui.fragment.bind.BindFragment;
import com.app.lg4e.ui.fragment.bind.NewBindFragment;
import com.app.lg4e.ui.fragment.bind.item.BindExsitAccountFragment;
import com.app.lg4e.ui.fragment.bind.item.NewAccountFragment;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;
import common.app.lg4e.entity.Account;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import testing.AppTest;

/** A QQ account not yet bound (LoginFragment.goToBind) is bound to an existing phone with its SMS code. */
public class ThirdPartyBindTest extends AppTest {

    @Test
    public void bindsToTheExistingAccount() {
        // Starts logged out and with no bindings, so the openid is unbound and the final account
        // check reflects this bind only.
        AppContext.getInstance().clearAccount();
        server.store.table("third_bind").clear();
        Account qq = new Account();
        qq.openid = "qq_openid_1";
        qq.type = "qq";
        qq.status = 0;
        qq.nickName = "QQ用户";
        ActivityRouter.startPContentActivity(RuntimeEnvironment.getApplication(), NewBindFragment.class.getName(), qq);
        // getNextStartedActivity removes the intent from the queue, so it is read once, right
        // after the start call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewBindFragment bind = (NewBindFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;

        bind.mRegisterPhone.setText("13800000000");
        // The agreement is ticked by clicking it, before the first press of next.
        bind.mRegisterAgree.performClick();
        // The first press, with only a phone entered, leads to the bind-to-existing question, and
        // bindDialog is set once that dialog exists.
        bind.mRegisterNext.performClick();
        waitUntil(() -> bind.bindDialog != null);
        bind.bindDialog.yesButton.performClick();      // "bind to this account?" -> yes

        // After the yes, the same screen asks for an SMS code and reuses mRegisterNext to submit
        // it.
        bind.mRegister4code.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InfoDialog confirm = null;
        // As in registration, the send-code confirmation is a child fragment and is visible only
        // after the looper idles.
        for (Fragment f : bind.getChildFragmentManager().getFragments()) {
            if (f instanceof InfoDialog) {
                confirm = (InfoDialog) f;
            }
        }
        assertNotNull(confirm);
        confirm.getDialog().findViewById(R.id.info_ok).performClick();
        waitUntil(() -> !server.store.where("sms_code", "mobile", "13800000000").isEmpty());
        List<Map<String, Object>> codes = server.store.where("sms_code", "mobile", "13800000000");
        // Uses the newest code for the phone, since other tests may have stored codes for it too.
        bind.mRegisterCode.setText(String.valueOf(codes.get(codes.size() - 1).get("code")));
        bind.mRegisterNext.performClick();

        waitUntil(() -> AppContext.getInstance().getAccount() != null);
        Map<String, Object> row = server.store.find("third_bind", "openid", "qq_openid_1");
        assertEquals("qq", row.get("type"));
        // The binding row must carry the type from the Account and point to the existing user's
        // id.
        assertEquals(server.store.find("user", "username", "13800000000").get("id"), row.get("user_id"));
    }

    /** The older binding screen (BindFragment, started with the third-party Account); its second page binds with the account's password. */
    @Test
    public void olderScreenBindsAnExistingAccountByPassword() {
        // Each older-screen test uses its own openid, so their third_bind rows stay apart even
        // though the table is not cleared here.
        BindFragment bind = openOlderBinding("qq_openid_2");
        // mTbBind switches to the second page, whose fragment is at index 1 of fragments.
        bind.mTbBind.performClick();
        BindExsitAccountFragment exist = (BindExsitAccountFragment) bind.fragments.get(1);
        // mBindPhone stays null until that page's view is created.
        waitUntil(() -> exist.mBindPhone != null);
        exist.mBindPhone.setText("13800000000");
        // The test relies on 123456 being this user's login password in the server data.
        exist.mInputPwd.setText("123456");
        exist.mBindNext.performClick();

        waitUntil(() -> AppContext.getInstance().getAccount() != null);
        assertEquals(server.store.find("user", "username", "13800000000").get("id"),
                server.store.find("third_bind", "openid", "qq_openid_2").get("user_id"));
    }

    /** Its first page creates a new account with an SMS code and a password, then logs in with that password. */
    @Test
    public void olderScreenCreatesANewAccount() {
        // Index 0 is the new-account page, used without switching pages.
        NewAccountFragment create = (NewAccountFragment) openOlderBinding("qq_openid_3").fragments.get(0);
        waitUntil(() -> create.mBindPhone != null);
        String phone = "13912345679";
        create.mBindPhone.setText(phone);
        create.mGetCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every InfoDialog found gets its OK clicked, which here is the send-code confirmation.
        for (Fragment f : create.getChildFragmentManager().getFragments()) {
            if (f instanceof InfoDialog) {
                ((InfoDialog) f).getDialog().findViewById(R.id.info_ok).performClick();
            }
        }
        waitUntil(() -> !server.store.where("sms_code", "mobile", phone).isEmpty());
        List<Map<String, Object>> codes = server.store.where("sms_code", "mobile", phone);
        create.mVerCode.setText(String.valueOf(codes.get(codes.size() - 1).get("code")));
        create.mInputPwd.setText("abc12345");
        create.mInputPwd2.setText("abc12345");
        create.mBindNext.performClick();

        waitUntil(() -> AppContext.getInstance().getAccount() != null);
        assertEquals(phone, AppContext.getInstance().getAccount().userName);
        // The new user row, found by mobile, must be the one this openid is bound to.
        assertEquals(server.store.find("user", "mobile", phone).get("id"),
                server.store.find("third_bind", "openid", "qq_openid_3").get("user_id"));
    }

    /**
     * Clears the account, starts BindFragment through the router with a QQ Account carrying the
     * given openid, and returns the hosted fragment. Unlike the newer test, it sets no status.
     */
    private BindFragment openOlderBinding(String openid) {
        AppContext.getInstance().clearAccount();
        Account qq = new Account();
        qq.openid = openid;
        qq.type = "qq";
        qq.nickName = "QQ用户";
        ActivityRouter.startPContentActivity(RuntimeEnvironment.getApplication(), BindFragment.class.getName(), qq);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (BindFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
    }
}
