/*
 * Exercises the AdaPay payment helper against the test server in two ways: a cashier payment whose
 * server row stays pending, and a direct helper call on a charge whose row the test sets to
 * succeeded. Results reach the test through the PayCallback from callback(), which writes into the
 * shared result array that waitUntil polls.
 */
package misc;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;
import static appui.CashierPayWaysTest.payWith;
import static common.PaymentOptionsTest.newOrder;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.pay.PayCallback;
import app.pay.adapay.AdaPayHelper;
import common.app.mall.PaymentOptions;
import common.app.pojo.PayParams;
import testing.AppTest;

/**
 * An AdaPay payment is polled at its query_url; one paid from the cashier that AdaPay keeps pending ends,
 * after the time limit, unpaid; a scan payment AdaPay reports paid ends as paid.
 */
public class AdaPayTest extends AppTest {
    /**
     * Slot 0 takes the success message and slot 1 the failure message, and null means that
     * callback has not run yet.
     */
    String[] result = new String[2];

    PayCallback callback() {
        return new PayCallback() {
            @Override
            public void onSuccess(String msg) {
                result[0] = msg;
            }

            @Override
            public void onFail(String msg) {
                result[1] = msg;
            }
        };
    }

    /**
     * Builds the charge JSON the helper parses, with query_url pointing at the test server's query
     * endpoint for the same id, so polling reads the adapay_payment row with that id.
     */
    PayParams charge(String id) {
        PayParams params = new PayParams();
        params.params = "{\"id\":\"" + id + "\",\"order_no\":\"R2024\",\"pay_amt\":\"10.00\",\"pay_channel\":\"alipay_qr\","
                + "\"status\":\"succeeded\",\"prod_mode\":\"true\",\"query_url\":\"" + server.url() + "adapay/query?id=" + id + "\","
                + "\"expend\":{\"qrcode_url\":\"https://qr.example/" + id + "\"}}";
        return params;
    }

    @Test
    public void pendingPaymentEndsUnpaid() {
        login("13800000000");
        Map<String, Object> order = newOrder("30.00");
        PaymentOptions cashier = payWith(order, "支付宝(汇付)");
        // the charge's pay link opens Alipay; the charge is polled at its query_url meanwhile
        waitUntil(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        // The cashier row is found through its payids, and its out_trade_no is both the qrcode in
        // the link and the order_no of the payment row.
        Map<String, Object> pay = server.store.find("cashier_pay", "payids", order.get("id"));
        assertEquals("alipays://platformapi/startapp?saId=10000007&qrcode=" + pay.get("out_trade_no"),
                shadowOf(cashier).getNextStartedActivity().getDataString());
        assertEquals("pending", server.store.find("adapay_payment", "order_no", pay.get("out_trade_no")).get("status"));
        // Advances the main looper clock by 61 seconds, past the polling time limit, so the
        // pending payment is given up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(() -> cashier.getString(R.string.recharge_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The order keeps status "0" because the payment never succeeded.
        assertEquals("0", order.get("status"));
    }

    @Test
    public void paidPaymentEndsPaid() {
        // The shared row is switched to succeeded only for this test, and the finally block puts
        // "pending" back for the others.
        server.store.find("adapay_payment", "id", "ada2").put("status", "succeeded");
        try {
            // A bare set-up activity is enough to host the helper and its callback.
            AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            AdaPayHelper.getInstance(screen).pay(screen, charge("ada2"), callback());
            waitUntil(() -> result[0] != null);
            assertEquals("支付成功", result[0]);
        } finally {
            server.store.find("adapay_payment", "id", "ada2").put("status", "pending");
        }
    }
}
