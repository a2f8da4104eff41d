/*
 * Starts screens directly with intents carrying the extras their code reads, logging in first
 * where a screen needs an account. The cashier tests type an amount, reset the click throttle,
 * submit, and check the quick_order row and the PaymentOptions intent; the last test checks that
 * editing the amount afterwards starts nothing. The other tests cover the receipt records list, a
 * product grid filtered by a query in "type", paying a person followed by the balance payment in
 * PaymentOptionsTest, and the map screen returning its located point and geocoded address.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.baidu.location.LocationClient;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.CashierActivity;
import com.shop.app.mall.GridView_Data;
import com.shop.app.mall.ReceiptRecordsActivity;
import com.shop.app.mall.ShopMapActivity;
import com.shop.app.mall.personalreceipt.PersonalReceiptActivity;

import common.app.mall.PaymentOptions;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.PaymentOptionsTest;
import testing.AppTest;

/** The screens nothing in the first commit starts, started with the extras their code reads. */
public class UnstartedScreensTest extends AppTest {

    @Test
    public void cashierCreatesAQuickOrderForTheShop() {
        login("13800000000");
        // Cleared so the where on payee_id below counts only the order this test creates.
        server.store.table("quick_order").clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class);
        intent.putExtra("shopId", "101");
        intent.putExtra("quick_percent_pay", "10");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();

        ((EditText) cashier.findViewById(R.id.join_money)).setText("100");
        // quick_percent_pay is the share that is paid: 10% of 100
        assertEquals("¥10.0", cashier.needPayMoney.getText().toString());
        // Resets the click throttle kept by ConfirmOrderTest's helper, so an earlier click in the
        // same run cannot cause this submit to be ignored.
        ConfirmOrderTest.resetClickThrottle();
        cashier.findViewById(R.id.btnSubmit).performClick();
        // The order is created asynchronously. peekNextStartedActivity does not consume the start,
        // so getNextStartedActivity below still returns it.
        waitUntil(() -> shadowOf(cashier).peekNextStartedActivity() != null);

        Intent toPay = shadowOf(cashier).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), toPay.getComponent().getClassName());
        assertEquals("quick_order", toPay.getStringExtra(PaymentOptions.EXTRA_ORDER_TYPE));
        List<Map<String, Object>> orders = server.store.where("quick_order", "payee_id", "101");
        assertEquals(1, orders.size());
        // Both sides are compared as strings, since the row's id may be stored as a number while
        // the extra is a string.
        assertEquals(toPay.getStringExtra(PaymentOptions.EXTRA_ID), String.valueOf(orders.get(0).get("id")));
        // price_total holds the full typed amount, not the 10% share shown as needPayMoney.
        assertEquals("100.00", orders.get(0).get("price_total"));
    }

    @Test
    public void receiptRecordsListThePaidQuickOrders() {
        login("13800000000");
        server.store.table("quick_order").clear();
        // Two otherwise identical orders to payee 1 that differ only in status; the list is
        // expected to hold exactly one, so status decides which are listed.
        for (String status : new String[]{"1", "0"}) {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("user_id", "2");
            q.put("payee_id", "1");
            q.put("price_pay", "25.00");
            q.put("remark", "午餐");
            q.put("status", status);
            // pay_time is given in epoch seconds as a string.
            q.put("pay_time", "1704081600");
            server.store.insert("quick_order", q);
        }
        ReceiptRecordsActivity records = Robolectric.buildActivity(ReceiptRecordsActivity.class).setup().get();
        android.widget.ListView list = records.findViewById(R.id.list_view);
        // The adapter is set after the response, so both its presence and its count are polled.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        assertEquals("25.00", ((com.shop.app.mall.bean.ReceiptRecordBean) list.getAdapter().getItem(0)).getPrice_pay());
    }

    @Test
    public void gridOfAQueryListsTheMatchingProducts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridView_Data.class);
        intent.putExtra("title", "男装");
        intent.putExtra("type", "category_id:11");
        GridView_Data grid = Robolectric.buildActivity(GridView_Data.class, intent).setup().get();
        // The expected count comes from the store's own products with category_id "11", the same
        // filter named in the "type" extra, so the check follows the seed data.
        int men = server.store.where("product", "category_id", "11").size();
        waitUntil(() -> grid.gridView.getAdapter() != null && grid.gridView.getAdapter().getCount() == men);
    }

    @Test
    public void personalReceiptPaysThePerson() {
        login("13800000000");
        server.store.table("quick_order").clear();
        Map<String, Object> payee = server.store.find("user", "username", "13800000000");
        // Map.put returns the previous truename (possibly null), which the finally block puts back
        // so later tests see the user row unchanged.
        Object truename = payee.put("truename", "张三");
        PersonalReceiptActivity pay;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalReceiptActivity.class);
            // "intro" carries the payee's account; the screen shows that user's nickname and
            // mobile.
            intent.putExtra("intro", "13800000000");
            pay = Robolectric.buildActivity(PersonalReceiptActivity.class, intent).setup().get();
            // the payee: nickname with the masked real name, and the mobile
            android.widget.TextView tel = pay.findViewById(R.id.user_tel);
            waitUntil(() -> tel.getText().length() > 0);
            // A two-character truename is shown as "*" plus its second character, in parentheses
            // after the nickname.
            assertEquals("测试用户(*三)", ((android.widget.TextView) pay.findViewById(R.id.user_name)).getText().toString());
            assertEquals("13800000000", tel.getText().toString());
        } finally {
            // Restored once the header is checked; the payment part below does not depend on
            // truename.
            payee.put("truename", truename);
        }

        ((EditText) pay.findViewById(R.id.pay_price)).setText("30");
        ((EditText) pay.findViewById(R.id.remark)).setText("还款");
        pay.findViewById(R.id.xinzeng).performClick();
        // Cleared earlier, so the first row in the table is the order this submit created.
        waitUntil(() -> !server.store.table("quick_order").isEmpty());
        Map<String, Object> order = server.store.table("quick_order").get(0);
        assertEquals("30.00", order.get("price_total"));
        assertEquals("还款", order.get("remark"));
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Hands the started payment intent and the created order to
        // PaymentOptionsTest.payFromBalance, along with the "status" field and the amount "30.00"
        // it checks.
        PaymentOptionsTest.payFromBalance(shadowOf(pay).getNextStartedActivity(), order, "status", "30.00");
    }

    @Test
    public void shopMapReturnsTheLocatedPointAndItsAddress() {
        // The fix is set before the activity is built, so the first location result centres the
        // map on this point.
        LocationClient.setTestLocation(39.9149, 116.4107, "北京市", "东城区", "王府井大街");
        ShopMapActivity map = Robolectric.buildActivity(ShopMapActivity.class).setup().get();
        // the fix centres the map; the centre is geocoded through the map stand-in's place list
        waitUntil(() -> "北京市东城区王府井大街255号".equals(map.address));

        // The title bar's right button sets the result from the current centre and address.
        map.findViewById(R.id.btn_titlebar_right).performClick();
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("北京市东城区王府井大街255号", result.getStringExtra("address"));
        // Coordinates are compared within 1e-6, and the fix's own values are expected back
        // unchanged.
        assertEquals(39.9149, result.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(116.4107, result.getDoubleExtra("lng", 0), 1e-6);
    }

    @Test
    public void editingTheAmountAfterAnOrderDoesNotReopenItsPayment() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class);
        intent.putExtra("shopId", "101");
        intent.putExtra("quick_percent_pay", "10");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        ((EditText) cashier.findViewById(R.id.join_money)).setText("100");
        ConfirmOrderTest.resetClickThrottle();
        cashier.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        // Consumes the payment start, so the check at the end sees only activities started after
        // it.
        shadowOf(cashier).getNextStartedActivity();

        // back on the cashier a while later, the user types another amount
        ConfirmOrderTest.resetClickThrottle();
        ((EditText) cashier.findViewById(R.id.join_money)).setText("200");
        // getNextStartedActivity returns null when nothing further was started.
        assertEquals(null, shadowOf(cashier).getNextStartedActivity());
    }
}
