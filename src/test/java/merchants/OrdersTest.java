/*
 * Tests the merchant's order screens. The order list has an all tab and an unpaid tab, and an
 * unpaid order can be closed from the second one. An order's detail shows the order, its receiver
 * and its goods. Shipping refuses to go ahead without a courier and then ships the order. Order
 * rows are changed in place by the server, so each test restores the fields it touched in finally
 * instead of dropping rows.
 */
package merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jinxiufeiyi.app.R;
import com.shop.app.merchants.merchants.ui.DeliverGoods;
import com.shop.app.merchants.merchants.ui.MerchantOrder;
import com.shop.app.merchants.merchants.ui.MerchantOrderDetail;

import app.merchant.commodity.management.OrderListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The shop's orders and closing one, an order's detail, shipping an order. */
public class OrdersTest extends MerchantBase {

    /**
     * Only usable once the fragment's view exists, which is why every wait checks getView() first.
     */
    static ListView list(OrderListFragment tab) {
        return tab.getView().findViewById(R.id.list_view);
    }

    @Test
    public void ordersListTheShopsOrdersAndCloseAnUnpaidOne() {
        merchant();
        // This is the live row, so its status can be read after closing and reset afterwards.
        Map<String, Object> order1 = server.store.find("order", "id", "1");
        // other tests in the same run may have made orders of shop 101: the lists hold the server's rows (first page of 10)
        List<Map<String, Object>> shop = server.store.where("order", "supply_id", "101");
        int unpaidOrders = 0;
        for (Map<String, Object> o : shop) {
            if ("0".equals(String.valueOf(o.get("status")))) unpaidOrders++;
        }
        // Both tabs show only the first page of 10. With, say, 12 shop orders of which 3 are
        // unpaid, the expected counts are 10 and 3.
        int shopOrders = Math.min(10, shop.size());
        int unpaidBefore = Math.min(10, unpaidOrders);
        try {
            MerchantOrder screen = start(MerchantOrder.class, intent(MerchantOrder.class));
            // Fragment 0 is the all tab, and tab2 brings up fragment 1, the unpaid tab.
            OrderListFragment all = (OrderListFragment) screen.fragments.get(0);
            waitUntil(() -> all.getView() != null && list(all).getAdapter().getCount() == shopOrders);

            screen.tab2.performClick();
            OrderListFragment unpaid = (OrderListFragment) screen.fragments.get(1);
            waitUntil(() -> unpaid.getView() != null && list(unpaid).getAdapter().getCount() == unpaidBefore);
            ListView rows = list(unpaid);
            android.view.View row = null;
            // Row order is not fixed, so the rows are searched for the order number's text instead
            // of taking a position.
            for (int i = 0; i < unpaidBefore && row == null; i++) {
                android.view.View r = rows.getAdapter().getView(i, null, rows);
                String no = ((android.widget.TextView) r.findViewById(R.id.dingdanhaoTextView)).getText().toString();
                if ("订单号：P6240101000001".equals(no)) row = r;
            }
            assertNotNull(row);
            // The first button of an unpaid row closes it, after a confirm dialog. The tab then
            // reloads with one row fewer, and the stored status becomes "4".
            row.findViewById(R.id.bt1Button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            waitUntil(() -> rows.getAdapter().getCount() == unpaidBefore - 1);
            assertEquals("4", String.valueOf(order1.get("status")));
        } finally {
            // Only status changes, so putting "0" back restores the seed.
            order1.put("status", "0");
        }
    }

    @Test
    public void detailShowsTheOrderItsReceiverAndGoods() {
        merchant();
        Intent open = intent(MerchantOrderDetail.class);
        open.putExtra("id", "3001");
        MerchantOrderDetail detail = start(MerchantOrderDetail.class, open);
        // Fields are asserted only after the detail bean has arrived. The amount is shown with one
        // decimal place, as "¥139.0".
        waitUntil(() -> detail.deliverGoodsBean != null);
        assertEquals("P6240106003001", detail.order_noTextView.getText().toString());
        assertEquals("13800000000", detail.xiadanzhanghuTextView.getText().toString());
        assertEquals("张三", detail.rec_nameTextView.getText().toString());
        assertEquals("¥139.0", detail.moneyTextView.getText().toString());
        assertEquals("周末送货", detail.order_remark.getText().toString());
        assertEquals(1, detail.listview.getAdapter().getCount());
    }

    @Test
    public void shippingNeedsACourierAndANumberThenShipsTheOrder() {
        merchant();
        Map<String, Object> order = server.store.find("order", "id", "3001");
        // This is a full copy of the row. clear and putAll in finally also remove the express
        // fields that shipping adds.
        Map<String, Object> before = new LinkedHashMap<>(order);
        try {
            Intent open = intent(DeliverGoods.class);
            open.putExtra("id", "3001");
            DeliverGoods ship = start(DeliverGoods.class, open);
            waitUntil(() -> ship.detail != null);

            // Without a courier, shipping is refused before anything is sent.
            ship.findViewById(R.id.approve).performClick();
            assertEquals("请选择快递公司", toast());

            ship.findViewById(R.id.yunfei).performClick();
            ListView couriers = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
            // Picking position 1 of the courier dialog selects 中通快递. Together with the tracking
            // number, that is enough to ship, and the order is stored with status "2".
            shadowOf(couriers).performItemClick(1);
            assertEquals("中通快递", ship.freightView.getText().toString());
            ((EditText) ship.findViewById(R.id.kuaidihaoEditText)).setText("ZT100200300");
            ship.findViewById(R.id.approve).performClick();
            waitUntil(ship::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(ship).getResultCode());
            assertEquals("2", String.valueOf(order.get("status")));
            assertEquals("中通快递", order.get("express_company"));
            assertEquals("ZT100200300", order.get("express_no"));
        } finally {
            order.clear();
            order.putAll(before);
        }
    }
}
