package p8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.jinxiufeiyi.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.pay.PayCallback;
import common.app.pojo.PayParams;
import pay.alipay.AlipayLauncher;
import pay.unionpay.UnionPayLauncher;
import testing.AppTest;

/**
 * Job 22: the other payment channels end unpaid with the payment SDK stand-ins: Alipay's PayTask answers
 * "cancelled", UnionPay's pay screen answers pay_result "cancel", and a WeChat pay response that is not 0 (-2,
 * cancelled) reaches WXPayEntryActivity's callback as a failure.
 */
public class PayLaunchersTest extends AppTest {
    String[] result = new String[2];

    PayCallback callback() {
        return new PayCallback() {
            @Override
            public void onSuccess(String msg) {
                result[0] = "paid";
            }

            @Override
            public void onFail(String msg) {
                result[1] = String.valueOf(msg);
            }
        };
    }

    @Test
    public void alipayCancelledEndsUnpaid() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PayParams params = new PayParams();
        params.version = 2;
        params.orderInfo = "app_id=2021&biz_content=...&sign=...";
        AlipayLauncher.create(screen, callback()).pay2(params);
        waitUntil(() -> result[1] != null);
        assertNull(result[0]);
    }

    @Test
    public void unionPayCancelledEndsUnpaid() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PayParams params = new PayParams();
        params.tn = "T2024061800001";
        UnionPayLauncher.getInstance(screen).pay(params, callback());
        Intent payScreen = shadowOf(screen).getNextStartedActivity();
        // the pay screen closes with its pay_result, which PaymentOptions passes to handleResult
        UnionPayLauncher.handleResult(new Intent().putExtra("pay_result", payScreen.getStringExtra("pay_result")));
        assertEquals("支付已取消", result[1]);
        assertNull(result[0]);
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
        assertEquals(true, entry.isFinishing());
    }
}
