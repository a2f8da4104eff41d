package p8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.pay.PayCallback;
import app.pay.adapay.AdaPayHelper;
import common.app.pojo.PayParams;
import testing.AppTest;

/**
 * Job 22: an AdaPay scan payment is polled at its query_url; one the server keeps pending ends, after the time
 * limit, as "processing" (not paid); one the server reports paid ends as paid.
 */
public class AdaPayTest extends AppTest {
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

    PayParams charge(String id) {
        PayParams params = new PayParams();
        params.params = "{\"id\":\"" + id + "\",\"order_no\":\"R2024\",\"pay_amt\":\"10.00\",\"pay_channel\":\"alipay_qr\","
                + "\"status\":\"succeeded\",\"prod_mode\":\"true\",\"query_url\":\"" + server.url() + "adapay/query?id=" + id + "\","
                + "\"expend\":{\"qrcode_url\":\"https://qr.example/" + id + "\"}}";
        return params;
    }

    @Test
    public void pendingPaymentEndsUnpaid() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdaPayHelper.getInstance(screen).pay(screen, charge("ada2"), callback());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        waitUntil(() -> result[1] != null);
        assertEquals("支付处理中", result[1]);
        assertNull(result[0]);
    }

    @Test
    public void paidPaymentEndsPaid() {
        server.store.find("adapay_payment", "id", "ada2").put("status", "succeeded");
        try {
            AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            AdaPayHelper.getInstance(screen).pay(screen, charge("ada2"), callback());
            waitUntil(() -> result[0] != null);
            assertEquals("支付成功", result[0]);
        } finally {
            server.store.find("adapay_payment", "id", "ada2").put("status", "pending");
        }
    }
}
