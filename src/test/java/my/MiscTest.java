/*
 * Covers screens of the "my" area: skills, quick-pay records, the menu layout choice, several
 * stand-alone list and form screens, account settings, feedback with an image, and a profile save
 * that keeps the account current. Each test starts activities with Robolectric against the rows in
 * server.store and the user from user(). It acts through views or public fields, then checks the
 * store, the account table, started intents or view state. Some tests touch shared state: the
 * signed-in Account in AppContext, the account table reached through DBHelper, and the RxJava io
 * scheduler handler, which one test swaps and restores in finally.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.app.my.SpreadFragment;
import com.app.my.Wallet;
import com.app.my.bugsubmit.RalriNoActivity;
import com.app.my.quickpayrecord.QuikPayRecordActivity;
import com.app.my.skill.MySkillActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.personalreceipt.PersonalReceiptActivity;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Skills (the skill centre: misc.SkillTest), quick-pay records, the menu layout choice, and the screens nothing starts. */
public class MiscTest extends MyBase {

    /** The catalogue and the user's skills are merged; a new skill is saved with the chosen ones. */
    @Test
    public void skillsAreSaved() {
        MySkillActivity skills = Robolectric.buildActivity(MySkillActivity.class).setup().get();
        // The wait asks for at least four entries, not an exact count, so a merged list with more
        // entries does not stall it.
        waitUntil(() -> skills.skillList.size() >= 4);
        skills.mInputSkillEtv.setText("陶艺");
        // The typed skill is added through its button before saveSkills is called directly. The
        // screen must then finish, and user_skill must hold the new name.
        tap(skills.mAddSkillBtn);
        skills.saveSkills();
        waitUntil(skills::isFinishing);
        assertFalse(server.store.where("user_skill", "skill_name", "陶艺").isEmpty());
    }

    /** An unpaid order made through the user's receipt code is listed (pay=1); the header sums what was paid to the user. */
    @Test
    public void quickPayRecordsAreListed() {
        // The table is cleared so the counts below start from zero: one seeded order here, then
        // one created through the receipt screen, for two in all.
        server.store.table("quick_order").clear();
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("order_no", "Q1");
        q.put("user_id", "2");
        q.put("payee_id", "1");
        q.put("price_total", "50.00");
        q.put("price_pay", "50.00");
        q.put("status", "1");
        // Status "1" and a pay time mark this seeded order as paid, with user 1 as payee. Its
        // 50.00 is expected only in the records header text, not in the list.
        q.put("pay_time", "1704081600");
        server.store.insert("quick_order", q);
        // The intro extra is the mobile number the other tests show for user 1, so the order
        // placed here goes to user 1.
        Intent receipt = new Intent(RuntimeEnvironment.getApplication(), PersonalReceiptActivity.class).putExtra("intro", "13800000000");
        PersonalReceiptActivity pay = Robolectric.buildActivity(PersonalReceiptActivity.class, receipt).setup().get();
        ((EditText) pay.findViewById(R.id.pay_price)).setText("30");
        // xinzeng submits the 30 typed above. The table reaching two rows confirms the order
        // exists before the records screen opens.
        pay.findViewById(R.id.xinzeng).performClick();
        waitUntil(() -> server.store.table("quick_order").size() == 2);

        QuikPayRecordActivity records = Robolectric.buildActivity(QuikPayRecordActivity.class).setup().get();
        waitUntil(() -> records.records.size() == 1);
        // The single listed record is the new 30.00 order, named with the payer name the other
        // tests show for the account. The paid 50.00 order appears only in detailText.
        assertEquals("30.00", records.records.get(0).getPrice_total());
        assertEquals("测试用户", records.records.get(0).getName());
        assertTrue(records.detailText.getText().toString().contains("向您付款50.00元"));
    }

    /** Choosing the list layout is stored and answered to the Me tab. */
    @Test
    public void menuLayoutChoiceIsStored() {
        MyPattern pattern = Robolectric.buildActivity(MyPattern.class).setup().get();
        // One tap must do three things: store pattern as true in PrefsStore, set RESULT_OK, and
        // finish the screen.
        tap(pattern.listImageView);
        assertTrue(PrefsStore.getInstance(pattern).getBoolean("pattern"));
        assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
        assertTrue(pattern.isFinishing());
    }

    /** The stand-alone screens without a server call show their rows, pages and counters, and open their next screen. */
    @Test
    public void unreachedPlainScreensShowTheirContent() {
        Beans beans = Robolectric.buildActivity(Beans.class).setup().get();
        // Beans and Currency fill two rows each without any server call. The right button in each
        // title bar must start their add screens.
        assertEquals(2, beans.listView.getAdapter().getCount());
        tap(beans.titleBar.rightButton);
        assertEquals(AddBeans.class.getName(), shadowOf(beans).getNextStartedActivity().getComponent().getClassName());
        Currency currency = Robolectric.buildActivity(Currency.class).setup().get();
        assertEquals(2, currency.listView.getAdapter().getCount());
        tap(currency.titleBar.rightButton);
        assertEquals(AddCurrency.class.getName(), shadowOf(currency).getNextStartedActivity().getComponent().getClassName());
        // the header row and six rows
        assertEquals(7, Robolectric.buildActivity(FishPond.class).setup().get().listView.getCount());
        Check check = Robolectric.buildActivity(Check.class).setup().get();
        tap(check.titleBar.rightButton);
        assertEquals(MySubsidy.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        MySubsidy subsidy = Robolectric.buildActivity(MySubsidy.class).setup().get();
        tap(subsidy.titleBar.rightButton);
        assertEquals(AddSubsidy.class.getName(), shadowOf(subsidy).getNextStartedActivity().getComponent().getClassName());

        // the remark counters count down from 45 (100 for the order comment)
        AddBeans addBeans = Robolectric.buildActivity(AddBeans.class).setup().get();
        // The text is twelve characters, so the counter shows 45 - 12 = 33. The order comment
        // allows 100, so the same text gives 88 there.
        addBeans.remarkEdit.setText("十二个字十二个字十二个字");
        assertTrue(addBeans.remarkText.getText().toString().contains("33"));
        AddCurrency addCurrency = Robolectric.buildActivity(AddCurrency.class).setup().get();
        addCurrency.remarkEdit.setText("十二个字十二个字十二个字");
        assertTrue(addCurrency.countText.getText().toString().contains("33"));
        // One intent serves two screens: setClass below retargets it to LookExpressActivity,
        // keeping the orderId extra "7", which that screen must store in orderId.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("orderId", "7");
        EvaluationActivity evaluation = Robolectric.buildActivity(EvaluationActivity.class, order).setup().get();
        evaluation.commentsInput.setText("十二个字十二个字十二个字");
        assertTrue(evaluation.countText.getText().toString().contains("88"));
        order.setClass(RuntimeEnvironment.getApplication(), LookExpressActivity.class);
        assertEquals("7", Robolectric.buildActivity(LookExpressActivity.class, order).setup().get().orderId);
        // without the order id both close
        assertTrue(Robolectric.buildActivity(LookExpressActivity.class).setup().get().isFinishing());

        Finance finance = Robolectric.buildActivity(Finance.class).setup().get();
        // Finance has three pages, and tapping its third tab selects index 2. ShoppingVouchers
        // also has three pages, and its second tab selects index 1.
        assertEquals(3, finance.viewPager.getAdapter().getCount());
        tap(finance.tabThree);
        assertEquals(2, finance.viewPager.getCurrentItem());
        ShoppingVouchers vouchers = Robolectric.buildActivity(ShoppingVouchers.class).setup().get();
        assertEquals(3, vouchers.viewPager.getAdapter().getCount());
        tap(vouchers.guideTab2);
        assertEquals(1, vouchers.viewPager.getCurrentItem());
        Intent image = new Intent(RuntimeEnvironment.getApplication(), SpaceImageDetailActivity.class)
                .putExtra("position", 0).putExtra("locationX", 10).putExtra("locationY", 20).putExtra("width", 100).putExtra("height", 100);
        // With these extras the screen must build five pages and give indicatorGroup one child per
        // page.
        SpaceImageDetailActivity images = Robolectric.buildActivity(SpaceImageDetailActivity.class, image).setup().get();
        assertEquals(5, images.viewPager.getAdapter().getCount());
        assertEquals(5, images.indicatorGroup.getChildCount());
        // These screens are only required to inflate a layout containing title_bar. The simple
        // class name labels the failure message.
        for (Class<? extends Activity> type : Arrays.asList(AddSubsidy.class, FinancialDetailActivity.class, ForgetPassword.class)) {
            Activity a = Robolectric.buildActivity(type).setup().get();
            assertNotNull(type.getSimpleName(), a.findViewById(R.id.title_bar));
        }
    }

    /** The stand-alone account screens show the server's and the account's data and save their changes. */
    @Test
    public void unreachedAccountScreensShowAndSave() {
        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        // The wallet list must hold one item per wallet_conf row. The first item is the money
        // wallet, and its amount equals the user's balance.
        waitUntil(() -> wallet.items.size() == server.store.table("wallet_conf").size());
        assertEquals("money", wallet.items.get(0).key);
        assertEquals(user().get("balance"), wallet.items.get(0).amount);

        CustomerService service = Robolectric.buildActivity(CustomerService.class).setup().get();
        waitUntil(() -> service.server_list.getAdapter() != null);
        // The wait is on a non-null adapter, since the count can only be compared with the
        // customer_service rows once the list has one.
        assertEquals(server.store.table("customer_service").size(), service.server_list.getAdapter().getCount());

        // PersonalData shows the stored account (the third-party login sets its gender); a gender tap is saved
        AppContext.getInstance().getAccount().setGender("0");
        PersonalData data = Robolectric.buildActivity(PersonalData.class).setup().get();
        assertEquals("测试用户", data.nickNameView.getText().toString());
        assertEquals("13800000000", data.mobileView.getText().toString());
        // Gender "0" on the account makes the man button start out checked.
        assertEquals(R.id.man_rb, data.genderGroup.getCheckedRadioButtonId());
        tap(data.findViewById(R.id.woman_rb));   // a tap fires the listener once; check() also fires it for the old button
        // The tap must save sex as 1 for the user. String.valueOf lets the check pass whether the
        // store holds it as a number or as text.
        waitUntil(() -> "1".equals(String.valueOf(user().get("sex"))));

        LoginPassword login = Robolectric.buildActivity(LoginPassword.class).setup().get();
        // The old password is user 1's current one. After the update the screen finishes, and
        // password_md5 must equal PasswordUtil.encrypt of the new password.
        login.oldPwdInput.setText("123456");
        login.newPwdInput.setText("qwerty");
        login.reNewPwdInput.setText("qwerty");
        tap(login.findViewById(R.id.update));
        waitUntil(login::isFinishing);
        assertEquals(PasswordUtil.encrypt("qwerty"), user().get("password_md5"));

        PaymentPassword pay = Robolectric.buildActivity(PaymentPassword.class).setup().get();
        assertTrue(pay.loginNumberText.getText().toString().contains("13800000000"));
        // hasOldPwd is set asynchronously. The test waits for it, so the old-password branch is
        // active before the three fields are filled.
        waitUntil(() -> pay.hasOldPwd);
        pay.oldPwdEdit.setText("123456");
        pay.newPwdEdit.setText("654321");
        pay.confirmPwdEdit.setText("654321");
        tap(pay.findViewById(R.id.set));
        waitUntil(pay::isFinishing);
        assertEquals(PasswordUtil.encrypt("654321"), user().get("pay_password_md5"));

        // the share page (SpreadFragment, in the fragment host) carries the user's token
        Intent host = ActivityRouter.getEmptyContentIntent(RuntimeEnvironment.getApplication(), SpreadFragment.class.getName());
        // getEmptyContentIntent names SpreadFragment for ContentActivity to host. currentFragment
        // is then cast so its WebView's last loaded URL can be checked for the user's token as the
        // device parameter.
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, host).setup().get();
        String url = shadowOf(((SpreadFragment) content.currentFragment).mWeb).getLastLoadedUrl();
        assertTrue(url, url.contains("download/share?device=" + user().get("token")));
    }

    /** A profile change for an account the server gave no nickname keeps that account signed in on the phone. */
    @Test
    public void genderChangeWithoutNicknameKeepsTheAccountCurrent() {
        // The signed-in account is changed and written back through the DAO, so PersonalData
        // starts from a row with gender "0" and no nickname.
        Account account = AppContext.getInstance().getAccount();
        account.setGender("0");
        account.setNickName(null);
        DBHelper.getInstance().getAccountDao().update(account);
        PersonalData data = Robolectric.buildActivity(PersonalData.class).setup().get();
        // the account is written on the io scheduler after the answer: run that work in line, so it is done when the answer shows
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            tap(data.findViewById(R.id.woman_rb));
            waitUntil(() -> "1".equals(String.valueOf(user().get("sex"))));
        } finally {
            // Passing null removes the handler, so later tests get the normal io scheduler back.
            // finally makes this run even when the wait fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // the next launch finds the account by its current flag
        assertEquals(1, DBHelper.getInstance().getAccountDao().queryBuilder().where(AccountDao.Properties.Current.eq(1)).count());
    }

    /** A picked image is uploaded and the feedback stored with it. */
    @Test
    public void feedbackIsSubmittedWithItsImage() throws Exception {
        RalriNoActivity feedback = Robolectric.buildActivity(RalriNoActivity.class).setup().get();
        // A three-byte temp file gives the upload a real path and real content.
        File img = File.createTempFile("feedback", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(Uri.fromFile(img), img.getPath()));
        // The album result goes straight to onActivityResult with request code 200, and the picked
        // Photo list goes under keyOfEasyPhotosResult. The Photo carries both the file Uri and its
        // path.
        feedback.onActivityResult(200, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        feedback.mNoteEv.setText("付款后订单一直显示未支付");
        tap(feedback.btnSubmit);
        waitUntil(feedback::isFinishing);
        Map<String, Object> row = server.store.find("feedback", "content", "付款后订单一直显示未支付");
        assertEquals("13800000000", row.get("mobile"));
        // The stored row is found by its content. It must carry user 1's mobile and a non-empty
        // img value from the upload.
        assertFalse(String.valueOf(row.get("img")).isEmpty());
    }

    /** Cancelling the single-image album pick leaves the feedback screen as it was. */
    @Test
    public void cancelledFeedbackPickAddsNoImage() {
        RalriNoActivity feedback = Robolectric.buildActivity(RalriNoActivity.class).setup().get();
        // A cancel arrives with a null Intent. The handler must take that without reading extras,
        // and selectedFiles must stay empty.
        feedback.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertTrue(feedback.selectedFiles.isEmpty());
    }
}
