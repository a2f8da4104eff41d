/*
 * Drives the cashier against the test server. newOrder inserts an unpaid order row, open starts
 * the cashier, picks the first wallet and presses pay until the password dialog shows, and
 * enterPayPassword fills in and confirms the password. The tests and payFromBalance then watch the
 * live order and user rows for the paid flag, the balance and the pay time. payFromBalance is
 * public so that tests of other screens that reach the cashier with their own intent can use it.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jinxiufeiyi.app.R;

import common.app.mall.PaymentOptions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** The cashier pays an unpaid order from the balance with the pay password; the server marks it paid. */
public class PaymentOptionsTest extends AppTest {

    /** An unpaid order of the logged-in user, as confirming an order leaves it. */
    public static Map<String, Object> newOrder(String total) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", "1");
        row.put("status", "0");
        row.put("sell_price_total", total);
        row.put("yunfei", "0.00");
        // The returned map is polled later for its status, so the tests rely on it being the
        // stored row the server updates, carrying the id that open reads.
        return server.store.insert("order", row);
    }

    static PaymentOptions open(Map<String, Object> order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOptions.class);
        intent.putExtra(PaymentOptions.EXTRA_ID, String.valueOf(order.get("id")));
        intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, "orders");
        return open(intent);
    }

    static PaymentOptions open(Intent intent) {
        PaymentOptions activity = Robolectric.buildActivity(PaymentOptions.class, intent).setup().get();
        LinearLayout wallets = activity.findViewById(R.id.ll_wallet);
        // Waits for the wallet views to arrive from the server before the first wallet row is
        // clicked.
        waitUntil(() -> wallets.getChildCount() > 0);
        ((LinearLayout) activity.findViewById(R.id.ll_wallet_list)).getChildAt(0).performClick();   // 余额
        activity.findViewById(R.id.pay).performClick();
        // Returns only once the password dialog with its input field is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_text) != null);
        return activity;
    }

    static void enterPayPassword(String password) {
        // Works on the newest dialog, the one that open left showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_text)).setText(password);
        dialog.findViewById(R.id.yes).performClick();
    }

    /**
     * Pays from the balance in the cashier a screen started (its intent): it shows the order's amount, the balance drops by
     * it, the order is paid by its own flag with its pay time, and the cashier opened for it again refuses it.
     */
    public static void payFromBalance(Intent started, Map<String, Object> order, String paidFlag, String amount) {
        assertEquals(PaymentOptions.class.getName(), started.getComponent().getClassName());
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        // The balance is read before paying so that the drop can be checked exactly.
        double before = Double.parseDouble(String.valueOf(user.get("balance")));
        PaymentOptions cashier = open(started);
        // For amount 118.00 the pay button text must end with " ¥118.00".
        assertTrue(cashier.payButton.getText().toString().endsWith(" ¥" + amount));
        enterPayPassword("123456");
        // paidFlag names the column that the server sets to 1 for this kind of order, such as
        // status for plain orders.
        waitUntil(() -> "1".equals(String.valueOf(order.get(paidFlag))));
        assertEquals(before - Double.parseDouble(amount), Double.parseDouble(String.valueOf(user.get("balance"))), 0.001);
        assertTrue(Long.parseLong(String.valueOf(order.get("pay_time"))) > 0);
        Robolectric.buildActivity(PaymentOptions.class, started).setup();
        waitUntil(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payOrderFromBalance() {
        login("13800000000");
        Map<String, Object> order = newOrder("118.00");
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        double before = Double.parseDouble(String.valueOf(user.get("balance")));

        PaymentOptions activity = open(order);
        enterPayPassword("123456");

        waitUntil(() -> "1".equals(String.valueOf(order.get("status"))));
        // 118.00 comes off the balance read before paying, compared within 0.001 to absorb double
        // rounding.
        assertEquals(before - 118.00, Double.parseDouble(String.valueOf(user.get("balance"))), 0.001);
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.shop.app.my.Orders", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("pd", 0));
    }

    @Test
    public void wrongPayPasswordLeavesOrderUnpaid() {
        login("13800000000");
        Map<String, Object> order = newOrder("20.00");
        open(order);
        // 000000 is not 123456, the pay password the passing payments use, so the server refuses
        // it and the order keeps status 0.
        enterPayPassword("000000");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", String.valueOf(order.get("status")));
    }
}
