/*
 * Runs three payment channels to an unpaid end. Alipay and UnionPay go through the cashier helpers
 * newOrder and payWith on a fresh server order of 30.00. Each then checks what was sent to the
 * channel against the cashier_pay record the server made, and checks that the order status stays
 * "0". The WeChat case skips the server: it registers a PayCallback on WXPayEntryActivity and
 * hands the entry screen a response with errCode -2.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static appui.CashierPayWaysTest.payWith;
import static common.PaymentOptionsTest.newOrder;

import android.content.Intent;

import com.jinxiufeiyi.app.R;
import com.jinxiufeiyi.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.pay.PayCallback;
import common.app.mall.PaymentOptions;
import testing.AppTest;

/**
 * The other payment channels end unpaid with the payment SDK stand-ins: paid from the cashier, Alipay's
 * PayTask answers "cancelled" and UnionPay's pay screen answers pay_result "cancel"; a WeChat pay response that is
 * not 0 (-2, cancelled) reaches WXPayEntryActivity's callback as a failure.
 */
public class PayLaunchersTest extends AppTest {
    /**
     * Slot 0 is set on success and slot 1 holds the failure message. A slot left null means that
     * callback never ran.
     */
    String[] result = new String[2];

    PayCallback callback() {
        return new PayCallback() {
            @Override
            public void onSuccess(String msg) {
                result[0] = "paid";
            }

            @Override
            public void onFail(String msg) {
                // String.valueOf turns a null message into the text "null". The WeChat test checks
                // for exactly that text.
                result[1] = String.valueOf(msg);
            }
        };
    }

    @Test
    public void alipayCancelledEndsUnpaid() {
        login("13800000000");
        Map<String, Object> order = newOrder("30.00");
        PaymentOptions cashier = payWith(order, "支付宝");
        // The test polls for the failure toast because the pay result comes back asynchronously.
        waitUntil(() -> cashier.getString(R.string.recharge_fail).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> pay = server.store.find("cashier_pay", "payids", order.get("id"));
        // orderInfo must carry the server's out_trade_no and the order amount, so the test ties it
        // to the cashier_pay record looked up by the order id.
        assertEquals("out_trade_no=" + pay.get("out_trade_no") + "&total_amount=30.00", cashier.payParams.orderInfo);
        assertEquals("0", order.get("status"));
    }

    @Test
    public void unionPayCancelledEndsUnpaid() {
        login("13800000000");
        Map<String, Object> order = newOrder("30.00");
        PaymentOptions cashier = payWith(order, "银联支付");
        // peekNextStartedActivityForResult does not consume the entry, so the get on the next line
        // still returns the same recorded intent.
        waitUntil(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
        Intent payScreen = shadowOf(cashier).getNextStartedActivityForResult().intent;
        Map<String, Object> pay = server.store.find("cashier_pay", "payids", order.get("id"));
        // The tn extra must equal out_trade_no with its leading "C" removed.
        assertEquals(pay.get("out_trade_no"), "C" + payScreen.getStringExtra("tn"));
        // the pay screen closes with its pay_result, which PaymentOptions hands to UnionPayLauncher
        UPPayActivity screen = Robolectric.buildActivity(UPPayActivity.class, payScreen).setup().get();
        // Hands the pay screen's result code and intent back to the cashier as its activity
        // result, the way Android does when that screen finishes.
        shadowOf(cashier).receiveResult(payScreen, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(cashier.getString(R.string.recharge_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("0", order.get("status"));
    }

    @Test
    public void weChatCancelledEndsUnpaid() {
        WXPayEntryActivity.setPayCallback(callback());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        entry.onResp(resp);
        assertNull(result[0]);
        assertEquals("null", result[1]);
        // The entry screen must finish itself after passing the result to the callback.
        assertEquals(true, entry.isFinishing());
    }
}
