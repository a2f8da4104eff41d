/*
 * Tests top-up, its history and the wallet flow against the server store. topUpWith() opens the
 * top-up screen for the "money" wallet, picks a payment way by name in the dialog, sets the amount
 * to 100, accepts the agreement and submits. It returns the activity so each test can follow its
 * own payment path. The SDK path is checked through the order row and the log. The quick-pay path
 * is checked by entering the code stored in the quick_pay row and reading the credited balance.
 * Flow tests seed money_log lines and check which ones are listed.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import app.mall.ui2.SmsCodeDialog;

import com.app.my.Consumption;
import com.app.my.Recharge;
import com.app.my.recharge_history.RechargeHistoryListActivity;
import com.jinxiufeiyi.app.R;
import com.pay.paytypelibrary.base.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/** Top-up through a payment SDK (the stand-ins never pay) or bank quick pay, its history, the wallet flow with a filter. */
public class RechargeTest extends MyBase {

    /** Tops the balance up by 100 on the top-up screen with the named way. */
    static Recharge topUpWith(String way) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Recharge.class).putExtra("wallet_type", "money");
        Recharge recharge = Robolectric.buildActivity(Recharge.class, intent).setup().get();
        // Both the wallet items and the pay ways come from the server, so the dialog is opened
        // only after both lists have entries.
        waitUntil(() -> recharge.items.size() > 0 && recharge.payWays.size() > 0);
        assertEquals("money", recharge.walletType);

        tap(recharge.findViewById(R.id.zhifufangshi));
        ListView ways = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Clicks the dialog row at the index whose name matches way, relying on payWays being in
        // the same order as the dialog's rows; if no name matches, nothing is clicked.
        for (int i = 0; i < recharge.payWays.size(); i++) {
            if (way.equals(recharge.payWays.get(i).name)) {
                shadowOf(ways).performItemClick(i);
            }
        }
        recharge.numberEdit.setText("100");
        // setProgress() does not call onStopTrackingTouch, so the listener is called by hand for
        // the screen to take the amount.
        recharge.seekBar.setProgress(100);
        shadowOf(recharge.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(recharge.seekBar);
        // Submit is enabled only after the agreement box is checked, as the next assertion shows.
        recharge.agreeCheckBox.setChecked(true);
        assertTrue(recharge.submitButton.isEnabled());
        tap(recharge.submitButton);
        return recharge;
    }

    /** The order is created on the server; the Sand cashier's answer goes on to WeChat, absent here, so nothing is credited. */
    @Test
    public void topUpCreatesAnOrderThatStaysUnpaid() {
        ShadowLog.clear();
        // PayUtil is made to answer with this OrderInfo, which the payment handler passes on.
        PayUtil.setTestResult(new OrderInfo("wx0001", "gh_0001", "pages/pay/index", "0"));
        // The balance is read before, so it can be shown unchanged at the end.
        String before = String.valueOf(user().get("balance"));
        Recharge recharge = topUpWith("杉德微信支付");
        assertEquals("SandWxApp", recharge.payType);
        // PaySuccessListener hands the Sand result to the WeChat SDK, which finds no WeChat here
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.startsWith("sendReq failed")));

        List<Map<String, Object>> orders = server.store.where("recharge", "user_id", "1");
        assertEquals(1, orders.size());
        // One order of 100.00 with status 0 (unpaid), and its out_trade_no must appear in the
        // jsondata sent on for payment.
        assertEquals("100.00", orders.get(0).get("money"));
        assertEquals("0", String.valueOf(orders.get(0).get("status")));
        assertTrue(recharge.payParams.jsondata.contains(String.valueOf(orders.get(0).get("out_trade_no"))));
        assertEquals(before, String.valueOf(user().get("balance")));
    }

    /** Bank quick pay: the code the bank texts is entered; the top-up is paid and the balance credited. */
    @Test
    public void textedCodeTopsUpTheBalance() {
        String before = String.valueOf(user().get("balance"));
        Recharge recharge = topUpWith("快捷支付");
        // Waits both for the dialog fragment tagged showsms and for its codeInput view to exist,
        // so the code can be typed.
        waitUntil(() -> recharge.getSupportFragmentManager().findFragmentByTag("showsms") != null
                && ((SmsCodeDialog) recharge.getSupportFragmentManager().findFragmentByTag("showsms")).codeInput != null);
        SmsCodeDialog codeDialog = (SmsCodeDialog) recharge.getSupportFragmentManager().findFragmentByTag("showsms");
        // The code is read from the quick_pay row keyed by requestNum, which is the order number.
        Map<String, Object> texted = server.store.find("quick_pay", "order_no", recharge.payParams.requestNum);
        codeDialog.codeInput.setText(String.valueOf(texted.get("sms_code")));
        codeDialog.confirmButton.performClick();

        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertEquals(Consumption.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        assertEquals(recharge.getString(R.string.recharge_success), ShadowToast.getTextOfLatestToast());
        assertEquals("1", String.valueOf(server.store.find("recharge", "out_trade_no", recharge.payParams.requestNum).get("status")));
        // The balance is stored as text, so it is compared as doubles within 0.001: before plus
        // 100.
        assertEquals(Double.parseDouble(before) + 100, Double.parseDouble(String.valueOf(user().get("balance"))), 0.001);
    }

    /** Error path: a wallet that can't be topped up is refused by the server. */
    @Test
    public void topUpOfAClosedWalletIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Recharge.class).putExtra("wallet_type", "jifen");
        Recharge recharge = Robolectric.buildActivity(Recharge.class, intent).setup().get();
        // The check is on the wallets the screen offers; no submit is attempted.
        waitUntil(() -> recharge.items.size() > 0);
        // the spinner only offers the wallets that can be topped up: "jifen" is not among them
        for (int i = 0; i < recharge.items.size(); i++) {
            assertTrue(!"jifen".equals(recharge.items.get(i).key));
        }
    }

    /** The history lists the user's top-up orders. */
    @Test
    public void historyListsTheOrders() {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("user_id", "1");
        order.put("username", "13800000000");
        order.put("out_trade_no", "R1");
        order.put("wallet_type", "money");
        order.put("money", "50.00");
        order.put("type", "ZhiFuBaoApp");
        order.put("payment", "支付宝");
        order.put("status", 1);
        // w_time is in seconds.
        order.put("w_time", 1700000000L);
        server.store.insert("recharge", order);

        RechargeHistoryListActivity history = Robolectric.buildActivity(RechargeHistoryListActivity.class).setup().get();
        waitUntil(() -> history.records.size() == 1);
        assertEquals("50.00", history.records.get(0).money);
        assertEquals("支付宝", history.records.get(0).payment);
    }

    /** The wallet flow lists the wallet's lines; choosing a trade type in the filter keeps that type only. */
    @Test
    public void flowFiltersByTradeType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Consumption.class).putExtra("wallet_type", "money");
        Consumption flow = Robolectric.buildActivity(Consumption.class, intent).setup().get();
        // Waits for the two lines already in the money wallet and for the trade types that fill
        // the filter.
        waitUntil(() -> flow.histories.size() == 2 && flow.tradeTypes.size() > 0);

        tap(flow.titleBar.getRightTextView());
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView types = filter.findViewById(R.id.listview);
        // Finds the index of the "recharge" type; the loop runs past the end and throws if that
        // type is missing.
        int recharge = 0;
        while (!"recharge".equals(flow.tradeTypes.get(recharge).key)) {
            recharge++;
        }
        shadowOf(types).performItemClick(recharge);
        waitUntil(() -> flow.histories.size() == 1);
        assertEquals("充值", flow.histories.get(0).typname);
    }

    /** A line whose type the trade-type map lacks (an order paid from the balance) is listed with the others. */
    @Test
    public void flowListsAnOrderPaidFromTheBalance() {
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("user_id", "1");
        paid.put("wallet_type", "money");
        paid.put("type", "order_pay");
        // A negative amount on type order_pay, a type the trade-type map lacks.
        paid.put("number", "-20.00");
        paid.put("remark", "订单支付");
        paid.put("w_time", 1700000100L);
        server.store.insert("money_log", paid);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Consumption.class).putExtra("wallet_type", "money");
        Consumption flow = Robolectric.buildActivity(Consumption.class, intent).setup().get();
        // Three lines: the two already there plus this one, so the unmapped type is not dropped.
        waitUntil(() -> flow.histories.size() == 3);
    }
}
