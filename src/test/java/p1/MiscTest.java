package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.bus.AppContext;
import app.emoji.PrefsStore;

import base.lib.util.crypto.PasswordUtil;

import com.app.my.AddBeans;
import com.app.my.AddCurrency;
import com.app.my.AddSubsidy;
import com.app.my.Beans;
import com.app.my.Check;
import com.app.my.Currency;
import com.app.my.CustomerService;
import com.app.my.EvaluationActivity;
import com.app.my.Finance;
import com.app.my.FinancialDetailActivity;
import com.app.my.FishPond;
import com.app.my.ForgetPassword;
import com.app.my.LoginPassword;
import com.app.my.LookExpressActivity;
import com.app.my.MyPattern;
import com.app.my.MySubsidy;
import com.app.my.PaymentPassword;
import com.app.my.PersonalData;
import com.app.my.ShoppingVouchers;
import com.app.my.SpaceImageDetailActivity;
import com.app.my.Wallet;
import com.app.my.bugsubmit.RalriNoActivity;
import com.app.my.quickpayrecord.QuikPayRecordActivity;
import com.app.my.skill.MySkillActivity;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.personalreceipt.PersonalReceiptActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** Jobs 38-42: skills (the skill centre: p8.SkillTest), quick-pay records, the menu layout choice, and the screens nothing starts. */
public class MiscTest extends P1Base {

    /** Job 38: the catalogue and the user's skills are merged; a new skill is saved with the chosen ones. */
    @Test
    public void skillsAreSaved() {
        MySkillActivity skills = Robolectric.buildActivity(MySkillActivity.class).setup().get();
        waitUntil(() -> skills.skillList.size() >= 4);
        skills.mInputSkillEtv.setText("陶艺");
        tap(skills.mAddSkillBtn);
        skills.saveSkills();
        waitUntil(skills::isFinishing);
        assertFalse(server.store.where("user_skill", "skill_name", "陶艺").isEmpty());
    }

    /** Job 40: an unpaid order made through the user's receipt code is listed (pay=1); the header sums what was paid to the user. */
    @Test
    public void quickPayRecordsAreListed() {
        server.store.table("quick_order").clear();
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("order_no", "Q1");
        q.put("user_id", "2");
        q.put("payee_id", "1");
        q.put("price_total", "50.00");
        q.put("price_pay", "50.00");
        q.put("status", "1");
        q.put("pay_time", "1704081600");
        server.store.insert("quick_order", q);
        Intent receipt = new Intent(RuntimeEnvironment.getApplication(), PersonalReceiptActivity.class).putExtra("intro", "13800000000");
        PersonalReceiptActivity pay = Robolectric.buildActivity(PersonalReceiptActivity.class, receipt).setup().get();
        ((EditText) pay.findViewById(R.id.pay_price)).setText("30");
        pay.findViewById(R.id.xinzeng).performClick();
        waitUntil(() -> server.store.table("quick_order").size() == 2);

        QuikPayRecordActivity records = Robolectric.buildActivity(QuikPayRecordActivity.class).setup().get();
        waitUntil(() -> records.records.size() == 1);
        assertEquals("30.00", records.records.get(0).getPrice_total());
        assertEquals("测试用户", records.records.get(0).getName());
        assertTrue(records.detailText.getText().toString().contains("向您付款50.00元"));
    }

    /** Job 41: choosing the list layout is stored and answered to the Me tab. */
    @Test
    public void menuLayoutChoiceIsStored() {
        MyPattern pattern = Robolectric.buildActivity(MyPattern.class).setup().get();
        tap(pattern.listImageView);
        assertTrue(PrefsStore.getInstance(pattern).getBoolean("pattern"));
        assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
        assertTrue(pattern.isFinishing());
    }

    /** Job 42: the screens nothing starts come up with the extras they read; those with a server call do it. */
    @Test
    public void unreachedScreensWork() {
        Class<?>[] plain = {AddBeans.class, AddCurrency.class, AddSubsidy.class, Beans.class, Check.class, Currency.class,
                EvaluationActivity.class, Finance.class, FinancialDetailActivity.class, FishPond.class, ForgetPassword.class,
                LookExpressActivity.class, MySubsidy.class, ShoppingVouchers.class, SpaceImageDetailActivity.class,
                PersonalData.class, PaymentPassword.class};
        // PersonalData shows the stored account, gender included
        AppContext.getInstance().getAccount().setGender("0");
        for (Class<?> type : plain) {
            // the two order screens read the order id they are opened for
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("orderId", "1");
            Activity a = (Activity) Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
            assertFalse(type.getSimpleName(), a.isFinishing());
        }

        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        waitUntil(() -> wallet.items.size() == 4);

        CustomerService service = Robolectric.buildActivity(CustomerService.class).setup().get();
        waitUntil(() -> service.services != null && service.services.size() == 1);

        LoginPassword login = Robolectric.buildActivity(LoginPassword.class).setup().get();
        login.oldPwdInput.setText("123456");
        login.newPwdInput.setText("qwerty");
        login.reNewPwdInput.setText("qwerty");
        tap(login.findViewById(R.id.update));
        waitUntil(login::isFinishing);
        assertEquals(PasswordUtil.encrypt("qwerty"), user().get("password_md5"));

        RalriNoActivity feedback = Robolectric.buildActivity(RalriNoActivity.class).setup().get();
        assertFalse(feedback.isFinishing());
    }
}
