/*
 * Gives a logged-in user a ¥30 unpaid order and marks them as having a bound card. It then drives
 * the PaymentOptions cashier through payWith and checks each third-party way against the test
 * server's tables. Setup and teardown must pair. restore puts is_bind_jd_card back to its earlier
 * value, or removes it when there was none, and it deletes the order.
 */
package appui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mall.ui2.SmsCodeDialog;

import com.jinxiufeiyi.app.R;
import com.pay.paytypelibrary.base.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;

import common.app.mall.PaymentOptions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import testing.AppTest;

/** The cashier's third-party ways: bank quick pay asks for the texted code; Sand's WeChat way opens the mini program. */
public class CashierPayWaysTest extends AppTest {
    Map<String, Object> user;
    Object bound;
    Map<String, Object> order;

    @Before
    public void unpaidOrderOfABankCardUser() {
        login("13800000000");
        user = server.store.find("user", "username", "13800000000");
        // Map.put returns the earlier value, or null when the key was absent. restore uses that to
        // undo the change exactly.
        bound = user.put("is_bind_jd_card", 1);
        order = new LinkedHashMap<>();
        order.put("user_id", user.get("id"));
        order.put("status", "0");
        order.put("sell_price_total", "30.00");
        order.put("yunfei", "0.00");
        server.store.insert("order", order);
    }

    @After
    public void restore() {
        if (bound == null) user.remove("is_bind_jd_card"); else user.put("is_bind_jd_card", bound);
        server.store.table("order").remove(order);
    }

    /** Opens the cashier for the order and pays with the named third-party way (no pay password for it alone). */
    public static PaymentOptions payWith(Map<String, Object> order, String way) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOptions.class);
        intent.putExtra(PaymentOptions.EXTRA_ID, String.valueOf(order.get("id")));
        intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, "orders");
        PaymentOptions cashier = Robolectric.buildActivity(PaymentOptions.class, intent).setup().get();
        LinearLayout rules = cashier.findViewById(R.id.ll_wallet);
        // The rows render after a server call, so the test waits. The ways list is then taken from
        // the last child.
        waitUntil(() -> rules.getChildCount() >= 4); // the balance rule and the third-party ways, each after a spacer
        ViewGroup ways = rules.getChildAt(rules.getChildCount() - 1).findViewById(R.id.ll_wallet_list);
        // Every row whose name matches is clicked. If none matches, no row is clicked and pay is
        // still pressed.
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (way.equals(((TextView) ways.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                ways.getChildAt(i).performClick();
            }
        }
        cashier.findViewById(R.id.pay).performClick();
        return cashier;
    }

    @Test
    public void textedCodePaysTheOrder() {
        PaymentOptions cashier = payWith(order, "快捷支付");
        // The dialog fragment exists before its view is created, so the wait also needs codeInput
        // to be bound.
        waitUntil(() -> cashier.getSupportFragmentManager().findFragmentByTag("showsms") != null
                && ((SmsCodeDialog) cashier.getSupportFragmentManager().findFragmentByTag("showsms")).codeInput != null);
        SmsCodeDialog codeDialog = (SmsCodeDialog) cashier.getSupportFragmentManager().findFragmentByTag("showsms");
        // The server keeps the texted code under the request number the cashier sent. That is how
        // the test learns the code to type.
        Map<String, Object> texted = server.store.find("quick_pay", "order_no", cashier.payParams.requestNum);
        // The order stays unpaid until the code is confirmed.
        assertEquals("0", String.valueOf(order.get("status")));
        codeDialog.codeInput.setText(String.valueOf(texted.get("sms_code")));
        codeDialog.confirmButton.performClick();

        // The test waits on its own order map. The store holds that same map and updates its
        // status in place.
        waitUntil(() -> "1".equals(String.valueOf(order.get("status"))));
        waitUntil(cashier::isFinishing);
        // After paying, the cashier closes itself and opens the orders screen.
        assertEquals("com.shop.app.my.Orders", shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sandWechatResultOpensTheMiniProgram() {
        ShadowLog.clear();
        // PayUtil is made to return this prepared OrderInfo for the Sand call.
        PayUtil.setTestResult(new OrderInfo("wx0001", "gh_0001", "pages/pay/index", "0"));
        payWith(order, "杉德微信支付");
        // WxPayResultListener hands the Sand result to the WeChat SDK, which finds no WeChat here
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.startsWith("sendReq failed")));
        // The order stays unpaid. But a cashier_pay record of type SandWxApp must exist whose
        // payids is this order's id.
        assertEquals("0", String.valueOf(order.get("status")));
        assertTrue(server.store.where("cashier_pay", "payids", String.valueOf(order.get("id"))).stream()
                .anyMatch(p -> "SandWxApp".equals(p.get("pay_type"))));
    }
}
