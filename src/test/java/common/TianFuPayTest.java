/*
 * Covers TianFuPayWebActivity two ways. First, TianFuPayLauncher starts it from a plain activity;
 * the test fetches the "tianfuPay" JavaScript bridge from the WebView and invokes addBankCard and
 * paySuccess by reflection, as the page would. It expects an AddBankCard start and a "paid"
 * callback. Second, a logged-in user's order goes through the cashier with the matching pay way;
 * the test checks the started URL against the stored pay record, then backs out and confirms. A
 * failure toast must follow and the order must stay at status "0". answersTo is shared with
 * WebPayTest.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static appui.CashierPayWaysTest.payWith;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.pay.PayCallback;

import com.jinxiufeiyi.app.R;

import common.app.base.pay.tianfupay.TianFuPayWebActivity;
import common.app.mall.PaymentOptions;
import common.app.pojo.PayParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pay.tianfu.TianFuPayLauncher;

import testing.AppTest;

/** The TianFuBao page; its "tianfuPay" bridge adds a bank card (page reloads after) and reports a successful payment; left from the cashier, the order stays unpaid. */
public class TianFuPayTest extends AppTest {

    /** A callback that notes each answer the pay page gives: "paid" or "unpaid". */
    static PayCallback answersTo(List<String> answers) {
        // Turns the two PayCallback outcomes into entries of a shared list, so a test can read
        // which answer came and in what order; the message text is dropped.
        return new PayCallback() {
            @Override
            public void onSuccess(String msg) {
                answers.add("paid");
            }

            @Override
            public void onFail(String msg) {
                answers.add("unpaid");
            }
        };
    }

    @Test
    public void bridgeAddsCardAndReportsPayment() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        PayParams params = new PayParams();
        // The URL points at the test server, and the launcher must pass it on unchanged, as the
        // WebView's last loaded URL confirms below.
        params.url = server.url() + "tianfu/pay?no=C2";
        TianFuPayLauncher.getInstance(caller).pay(params, answersTo(answers));
        Intent started = shadowOf(caller).getNextStartedActivity();
        // The launcher only starts an Intent; building the activity from that Intent is what runs
        // the page under Robolectric.
        TianFuPayWebActivity page = Robolectric.buildActivity(TianFuPayWebActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals(params.url, shadowOf(web).getLastLoadedUrl());

        // The bridge's class is not known at compile time, so its methods are looked up by name
        // and called reflectively; setAccessible allows the call even if the class itself is not
        // public.
        Object bridge = shadowOf(web).getJavascriptInterface("tianfuPay");
        java.lang.reflect.Method addBankCard = bridge.getClass().getMethod("addBankCard");
        addBankCard.setAccessible(true);
        addBankCard.invoke(bridge);
        Intent addCard = shadowOf(page).getNextStartedActivity();
        assertEquals("com.app.my.AddBankCard", addCard.getComponent().getClassName());
        // The card screen must be started with returnResult true so that it answers back to the
        // pay page.
        assertTrue(addCard.getBooleanExtra("returnResult", false));

        java.lang.reflect.Method paySuccess = bridge.getClass().getMethod("paySuccess");
        paySuccess.setAccessible(true);
        paySuccess.invoke(bridge);
        assertEquals("paid", answers.get(0));
        // paySuccess must both report "paid" and close the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingThePageCancelsThePayment() {
        login("13800000000");
        Map<String, Object> order = PaymentOptionsTest.newOrder("30.00");
        PaymentOptions cashier = payWith(order, "天府宝");
        // The cashier starts the pay page only after its request completes, so the test waits for
        // a started activity instead of reading it at once.
        waitUntil(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        Intent started = shadowOf(cashier).getNextStartedActivity();
        Map<String, Object> pay = server.store.find("cashier_pay", "payids", order.get("id"));
        // The expected URL is built from the out_trade_no the server stored in this order's
        // cashier_pay record.
        assertEquals(server.url() + "tianfu/pay?no=" + pay.get("out_trade_no"), started.getStringExtra("url"));
        TianFuPayWebActivity page = Robolectric.buildActivity(TianFuPayWebActivity.class, started).setup().get();
        page.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();   // 确认放弃支付
        assertTrue(page.isFinishing());
        assertEquals(cashier.getString(R.string.recharge_fail), ShadowToast.getTextOfLatestToast());
        // The order is still at status "0", so giving up left it unpaid.
        assertEquals("0", order.get("status"));
    }
}
