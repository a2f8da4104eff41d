package p5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mall.ui2.SmsCodeDialog;

import com.jinxiufeiyi.app.R;

import common.app.mall.PaymentOptions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Job 8: the cashier's bank quick pay (JdKuaiJie) asks for the texted code; the right code pays the order. */
public class QuickPayCodeTest extends AppTest {

    @Test
    public void textedCodePaysTheOrder() {
        login("13800000000");
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        Object bound = user.put("is_bind_jd_card", 1);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("user_id", user.get("id"));
        order.put("status", "0");
        order.put("sell_price_total", "30.00");
        order.put("yunfei", "0.00");
        server.store.insert("order", order);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOptions.class);
            intent.putExtra(PaymentOptions.EXTRA_ID, String.valueOf(order.get("id")));
            intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, "orders");
            PaymentOptions cashier = Robolectric.buildActivity(PaymentOptions.class, intent).setup().get();
            LinearLayout rules = cashier.findViewById(R.id.ll_wallet);
            waitUntil(() -> rules.getChildCount() >= 4); // the balance rule and the third-party ways, each after a spacer
            ViewGroup ways = rules.getChildAt(rules.getChildCount() - 1).findViewById(R.id.ll_wallet_list);
            for (int i = 0; i < ways.getChildCount(); i++) {
                if ("快捷支付".equals(((TextView) ways.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                    ways.getChildAt(i).performClick();
                }
            }
            cashier.findViewById(R.id.pay).performClick(); // a third-party way alone asks no pay password

            waitUntil(() -> cashier.getSupportFragmentManager().findFragmentByTag("showsms") != null
                    && ((SmsCodeDialog) cashier.getSupportFragmentManager().findFragmentByTag("showsms")).codeInput != null);
            SmsCodeDialog codeDialog = (SmsCodeDialog) cashier.getSupportFragmentManager().findFragmentByTag("showsms");
            Map<String, Object> texted = server.store.find("quick_pay", "order_no", cashier.payParams.requestNum);
            assertEquals("0", String.valueOf(order.get("status")));
            codeDialog.codeInput.setText(String.valueOf(texted.get("sms_code")));
            codeDialog.confirmButton.performClick();

            waitUntil(() -> "1".equals(String.valueOf(order.get("status"))));
            waitUntil(cashier::isFinishing);
            assertEquals("com.shop.app.my.Orders", shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        } finally {
            if (bound == null) user.remove("is_bind_jd_card"); else user.put("is_bind_jd_card", bound);
            server.store.table("order").remove(order);
        }
    }
}
