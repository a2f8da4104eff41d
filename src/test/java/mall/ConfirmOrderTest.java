/*
 * Drives the order confirmation screen the way the cart's settle button opens it, then checks the
 * orders, order lines, coupons and cart rows the server stores once the order is submitted.
 * addAddress gives user 1 exactly one default address and returns its store id. openFromCart
 * builds the screen from comma-separated nums and ext_ids with buy_type 2 and waits until both
 * products and the address name have loaded. clickGo submits. Each test reads the newest row of
 * the order table as the order it placed. Pickup points and address choice are exercised by
 * building the child activity from the captured intent and feeding its result back with
 * receiveResult.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.ChoiceAddress;
import com.shop.app.mall.bean.QuanBean;
import com.shop.app.mall.bean.SinceBean;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.shop.app.mall.dialog.TuiJianGuanXiDialog;
import com.shop.app.mall.dialog.YouHuiQuanDialog;
import com.shop.app.mall.since.Since;

import common.app.mall.PaymentOptions;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import testing.AppTest;

/** Confirm and submit an order from the cart's settle button (nums, ext_ids, buy_type 2). */
public class ConfirmOrderTest extends AppTest {

    /**
     * Only user 1's addresses are removed first, so repeated calls never leave two defaults. The
     * returned id is the one insert assigned to the new row, as a string.
     */
    static String addAddress() {
        server.store.table("address").removeIf(a -> "1".equals(String.valueOf(a.get("user_id"))));
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("user_id", "1");
        a.put("name", "张三");
        a.put("mobile", "13800000000");
        a.put("province", "北京市");
        a.put("city", "北京市");
        a.put("county", "东城区");
        a.put("town", "东华门街道");
        a.put("detail", "王府井大街88号");
        a.put("is_default", "1");
        return String.valueOf(server.store.insert("address", a).get("id"));
    }

    /** ClickThrottle drops a second tap within 500 ms, across tests too. */
    static void clickGo(ConfirmOrderNewActivity order) {
        // Zeroing lastClickTime first makes every submit count as a first tap.
        resetClickThrottle();
        order.findViewById(R.id.go).performClick();
    }

    static void resetClickThrottle() {
        try {
            // The field is looked up by name; set with a null target works only because it is
            // static, and a missing field surfaces as an AssertionError.
            java.lang.reflect.Field last = app.util2.ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static ConfirmOrderNewActivity openFromCart(String nums, String extIds) {
        // nums and ext_ids pair up by position, as in the cart's settle intent, so both must hold
        // the same number of comma-separated entries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderNewActivity.class);
        intent.putExtra("nums", nums);
        intent.putExtra("ext_ids", extIds);
        intent.putExtra("buy_type", 2);
        ConfirmOrderNewActivity order = Robolectric.buildActivity(ConfirmOrderNewActivity.class, intent).setup().get();
        // Also waiting for the address name ensures the default address has loaded before a test
        // reads addressId or submits.
        waitUntil(() -> order.products.size() > 0 && order.nameTextView.getText().length() > 0);
        return order;
    }

    @Test
    public void submittedOrderIsStoredAndGoesToPayment() {
        String addressId = addAddress();
        server.store.table("cart").clear();
        CartTest.putInCart("1", "2");
        login("13800000000");
        int ordersBefore = server.store.table("order").size();
        ConfirmOrderNewActivity order = openFromCart("2", "1");

        assertEquals(addressId, order.addressId);
        assertEquals("张三", order.nameTextView.getText().toString());
        // The total view shows the whole part only (2 × 59.00 = 118); the decimals live in
        // mXiaoshuTextView, which the last test joins on.
        assertEquals("118", order.mAllMoneyTextView.getText().toString());

        clickGo(order);
        // The first wait ends on either a started activity or a new order row; the second waits
        // for the screen to finish, so the store is read only after the submit completes.
        waitUntil(() -> shadowOf(order).getNextStartedActivity() != null || server.store.table("order").size() > ordersBefore);
        waitUntil(() -> order.isFinishing());

        // The newest order row is taken as this test's order; this holds because rows are appended
        // in submit order.
        Map<String, Object> stored = server.store.table("order").get(server.store.table("order").size() - 1);
        assertEquals("118.00", stored.get("sell_price_total"));
        assertTrue(String.valueOf(stored.get("rec_addr")).endsWith("王府井大街88号"));
        List<Map<String, Object>> lines = server.store.where("order_product", "order_id", stored.get("id"));
        assertEquals(1, lines.size());
        assertEquals("2", lines.get(0).get("num"));
        // bought from the cart: the line has left the cart
        assertTrue(server.store.where("cart", "user_id", "1").isEmpty());
    }

    @Test
    public void couponIsTakenOffTheTotal() {
        addAddress();
        login("13800000000");
        // Coupon 1 is reset to status 0 before the screen loads; the end of the test expects
        // status 1 once the order has used it.
        server.store.find("order_coupon", "id", "1").put("status", "0");
        ConfirmOrderNewActivity order = openFromCart("2", "1");
        // A size above 1 means at least one coupon has arrived after the placeholder first entry.
        waitUntil(() -> order.quanList.size() > 1);

        // 118.00 reaches 满50减10 but not 满500减50; index 0 is "不使用优惠券"
        assertEquals(2, order.quanList.size());
        // Tapping rlQuan shows the dialog under tag quan once the looper runs. The test then picks
        // the coupon by marking it checked and calling the dialog's listener directly.
        order.findViewById(R.id.rlQuan).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        YouHuiQuanDialog dialog = (YouHuiQuanDialog) order.getSupportFragmentManager().findFragmentByTag("quan");
        QuanBean coupon = order.quanList.get(1);
        coupon.setCheck(true);
        dialog.listener.onSelect(coupon);
        // 118 − 10 = 108 whole units shown; the stored total keeps two decimals, 108.00.
        assertEquals("108", order.mAllMoneyTextView.getText().toString());

        clickGo(order);
        waitUntil(order::isFinishing);
        Map<String, Object> stored = server.store.table("order").get(server.store.table("order").size() - 1);
        assertEquals("108.00", stored.get("sell_price_total"));
        assertEquals("1", server.store.find("order_coupon", "id", "1").get("status"));
    }

    @Test
    public void selfPickupSendsNothingToShip() {
        addAddress();
        login("13800000000");
        ConfirmOrderNewActivity order = openFromCart("1", "13");

        // choosing 自提 (logis id 2) asks for a pickup point of the shop
        order.adapter.checkListener.setChecked(0);
        // The chooser is started for a result, so its intent is taken from the for-result queue.
        Intent toSince = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(Since.class.getName(), toSince.getComponent().getClassName());
        assertEquals("101", toSince.getStringExtra("suid"));
        // Since is built from the captured intent, so it lists the points of the suid it was
        // given. Clicking position 0 sets a result intent that carries the chosen SinceBean under
        // data.
        Since since = Robolectric.buildActivity(Since.class, toSince).setup().get();
        android.widget.ListView points = since.findViewById(R.id.listview);
        waitUntil(() -> points.getAdapter().getCount() == 2);
        points.performItemClick(null, 0, 0);
        SinceBean point = (SinceBean) shadowOf(since).getResultIntent().getSerializableExtra("data");
        assertEquals("王府井自提点", point.getName());

        // The order's logistics flags are switched to the second option before the result arrives,
        // so the submit sends that type; the stored logistics_type is then 2.
        order.products.get(0).getDelivery_list().get(0).getLogis_type().get(0).setIsselect(false);
        order.products.get(0).getDelivery_list().get(0).getLogis_type().get(1).setIsselect(true);
        // receiveResult hands the chooser's result intent to the order screen as its activity
        // result.
        shadowOf(order).receiveResult(toSince, Activity.RESULT_OK, shadowOf(since).getResultIntent());
        clickGo(order);
        waitUntil(order::isFinishing);

        Intent toPay = shadowOf(order).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), toPay.getComponent().getClassName());
        // With pickup chosen, the payment screen is told there is nothing to ship.
        assertTrue(toPay.getBooleanExtra("noSendProduct", false));
        Map<String, Object> stored = server.store.table("order").get(server.store.table("order").size() - 1);
        assertEquals("2", stored.get("logistics_type"));
    }

    @Test
    public void addressPickedFromTheListIsUsed() {
        addAddress();
        // The second address copies the first one's fields and drops id, so insert assigns a new
        // one. is_default 0 keeps the first address as the screen's initial choice.
        Map<String, Object> second = new LinkedHashMap<>(server.store.where("address", "user_id", "1").get(0));
        second.remove("id");
        second.put("name", "李四");
        second.put("is_default", "0");
        String secondId = String.valueOf(server.store.insert("address", second).get("id"));
        login("13800000000");
        ConfirmOrderNewActivity order = openFromCart("1", "13");

        order.findViewById(R.id.dizhionclick).performClick();
        Intent toChoice = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(ChoiceAddress.class.getName(), toChoice.getComponent().getClassName());
        ChoiceAddress choice = Robolectric.buildActivity(ChoiceAddress.class, toChoice).setup().get();
        android.widget.ListView list = choice.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Position 1 is the non-default address; its id comes back under extra id.
        list.performItemClick(null, 1, 1);
        assertEquals(secondId, shadowOf(choice).getResultIntent().getStringExtra("id"));

        shadowOf(order).receiveResult(toChoice, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        // The screen reloads the address after the result, so the test waits on the shown name
        // before checking addressId.
        waitUntil(() -> "李四".equals(order.nameTextView.getText().toString()));
        assertEquals(secondId, order.addressId);
    }

    @Test
    public void servicePackageAsksForTheReferralCodes() {
        addAddress();
        login("13800000000");
        // Ext 14's product makes submit open the referral-code dialog instead of placing the order
        // at once.
        ConfirmOrderNewActivity order = openFromCart("1", "14");

        clickGo(order);
        waitUntil(() -> order.getSupportFragmentManager().findFragmentByTag("tuijian") != null);
        TuiJianGuanXiDialog dialog = (TuiJianGuanXiDialog) order.getSupportFragmentManager().findFragmentByTag("tuijian");
        // Runs the main looper so the dialog's views exist before the codes are typed into them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.etTuiJianMa.setText("T1001");
        dialog.etAnZhiMa.setText("A2002");
        // onViewClicked submits with the typed codes; the order row stores them as tuijianma and
        // anzhima.
        dialog.onViewClicked();
        waitUntil(order::isFinishing);

        Map<String, Object> stored = server.store.table("order").get(server.store.table("order").size() - 1);
        assertEquals("T1001", stored.get("tuijianma"));
        assertEquals("A2002", stored.get("anzhima"));
    }

    @Test
    public void addressChangeAfterACouponChargesWhatIsShown() {
        addAddress();
        Map<String, Object> second = new LinkedHashMap<>(server.store.where("address", "user_id", "1").get(0));
        second.remove("id");
        second.put("name", "李四");
        second.put("is_default", "0");
        server.store.insert("address", second);
        login("13800000000");
        server.store.find("order_coupon", "id", "1").put("status", "0");
        // A coupon is applied first and the address is changed afterwards; the charged amount is
        // checked against whatever the rebuilt preview shows, not against a fixed number.
        ConfirmOrderNewActivity order = openFromCart("2", "1");
        waitUntil(() -> order.quanList.size() > 1);
        order.findViewById(R.id.rlQuan).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        YouHuiQuanDialog dialog = (YouHuiQuanDialog) order.getSupportFragmentManager().findFragmentByTag("quan");
        order.quanList.get(1).setCheck(true);
        dialog.listener.onSelect(order.quanList.get(1));

        // a new address recreates the order preview
        order.findViewById(R.id.dizhionclick).performClick();
        Intent toChoice = shadowOf(order).getNextStartedActivityForResult().intent;
        ChoiceAddress choice = Robolectric.buildActivity(ChoiceAddress.class, toChoice).setup().get();
        android.widget.ListView list = choice.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        shadowOf(order).receiveResult(toChoice, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        waitUntil(() -> "李四".equals(order.nameTextView.getText().toString()));

        // The whole part and the decimal part, joined, must equal the stored sell_price_total
        // string exactly.
        String shown = order.mAllMoneyTextView.getText().toString() + order.mXiaoshuTextView.getText().toString();
        clickGo(order);
        waitUntil(order::isFinishing);
        Map<String, Object> stored = server.store.table("order").get(server.store.table("order").size() - 1);
        assertEquals(shown, stored.get("sell_price_total"));
        // The payment screen must receive that same string under PaymentOptions.EXTRA_MONEY.
        assertEquals(shown, shadowOf(order).getNextStartedActivity().getStringExtra(PaymentOptions.EXTRA_MONEY));
    }
}
