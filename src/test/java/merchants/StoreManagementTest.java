/*
 * Drives three merchant screens against the test server's store, with user 101 signed in through
 * merchant(): the operation report, the shop settings form and the goods-payment wallet. The two
 * tests that change store rows restore them in finally blocks, so later tests see the same order
 * and store data. The report test reads the figures before and after inserting one paid order and
 * checks only the differences, since other tests may already have added orders for shop 101.
 */
package merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.shop.app.merchants.merchants.ui.LoanWallet;
import com.shop.app.merchants.merchants.ui.OperationReport;
import com.shop.app.merchants.merchants.ui.StoreSettings;

import app.merchant.commodity.management.LoanWalletFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;


/** Store settings, operation report, goods-payment wallet of the merchant (user 101, store 101). */
public class StoreManagementTest extends MerchantBase {

    /** BusinessActivity opens the report with the shop's logo and name. */
    static OperationReport report() {
        // Opens the report with the img and name extras and waits until all seven columns are in,
        // so its figures are complete when it returns.
        Intent intent = intent(OperationReport.class);
        intent.putExtra("img", "http://127.0.0.1:9/img/s101.jpg");
        intent.putExtra("name", "锦绣旗舰店店主");
        OperationReport report = start(OperationReport.class, intent);
        waitUntil(() -> report.columnList.size() == 7);
        return report;
    }

    @Test
    public void reportCountsTodaysPaidOrderAndOpenOrders() {
        merchant();
        // other tests in the same run may have made and paid orders of shop 101 today: the report before this order is the base
        OperationReport before = report();
        Map<String, Object> paid = new LinkedHashMap<>();
        // Order times are Unix seconds, so the inserted order falls on today in the report.
        long now = System.currentTimeMillis() / 1000;
        paid.put("user_id", "2");
        paid.put("supply_id", "101");
        paid.put("status", "1");
        paid.put("order_no", "P3TEST");
        // 40.00 for goods plus 10.00 freight make the 50.00 by which the report's amount must
        // rise.
        paid.put("sell_price_total", "40.00");
        paid.put("yunfei", "10.00");
        paid.put("w_time", String.valueOf(now));
        paid.put("pay_time", String.valueOf(now));
        server.store.insert("order", paid);
        try {
            OperationReport report = report();

            assertEquals("锦绣旗舰店店主", report.nameText.getText().toString());
            // The amounts are added as BigDecimal so the expected text keeps two decimal places,
            // e.g. 120.00 + 50.00 gives 170.00.
            assertEquals(new BigDecimal(before.jineTextView.getText().toString()).add(new BigDecimal("50.00")).toPlainString(),
                    report.jineTextView.getText().toString());
            assertEquals(Integer.parseInt(before.dingdanTextView.getText().toString()) + 1,
                    Integer.parseInt(report.dingdanTextView.getText().toString()));
            // unpaid: unchanged; to ship: one more (today's order)
            assertEquals(before.columnList.get(3).getSum(), report.columnList.get(3).getSum());
            // Column 3 counts unpaid orders and column 4 orders to ship; the paid order must raise
            // only column 4, by one.
            assertEquals(Integer.parseInt(before.columnList.get(4).getSum()) + 1, Integer.parseInt(report.columnList.get(4).getSum()));
            assertEquals(7, report.pageViewList.size());
            // The last of the seven chart points must grow by 50, compared with a float tolerance.
            assertEquals(before.pageViewList.get(6).getValue() + 50f, report.pageViewList.get(6).getValue(), 0.001f);
        } finally {
            // The same map object is removed again, so the order table ends as it began even when
            // an assertion fails.
            server.store.table("order").remove(paid);
        }
    }

    @Test
    public void settingsLoadTheShopAndSaveTheEditedFields() {
        merchant();
        Map<String, Object> shop = server.store.find("store", "user_id", "101");
        // The copy is taken because the save writes into this same shared map.
        Map<String, Object> before = new LinkedHashMap<>(shop);
        try {
            StoreSettings settings = start(StoreSettings.class, intent(StoreSettings.class));
            waitUntil(() -> "锦绣旗舰店".equals(settings.nameEditText.getText().toString()));
            assertEquals("13900000101", settings.phoneEditText.getText().toString());
            assertEquals("服装鞋帽", settings.industryTextView.getText().toString());
            // the shop's banner is in the grid, not uploaded again
            assertEquals(1, settings.images.size());

            // An empty introduction must stop the save with the toast 店铺介绍不能为空.
            settings.introEditText.setText("");
            settings.titleBar.rightTextView.performClick();
            assertEquals("店铺介绍不能为空", toast());

            settings.nameEditText.setText("锦绣新店");
            settings.phoneEditText.setText("010-88886666");
            settings.introEditText.setText("专营品质服装");
            settings.titleBar.rightTextView.performClick();
            // The screen finishes once the save succeeds; the row then holds the new name, phone
            // and introduction, while banner and coordinates keep their old values.
            waitUntil(settings::isFinishing);
            assertEquals("锦绣新店", shop.get("name"));
            assertEquals("010-88886666", shop.get("tel"));
            assertEquals("专营品质服装", shop.get("desc"));
            assertEquals(before.get("banner_wap"), shop.get("banner_wap"));
            assertEquals(before.get("lng"), shop.get("lng"));
        } finally {
            // Clearing before putAll also drops any key the save may have added.
            shop.clear();
            shop.putAll(before);
        }
    }

    @Test
    public void settingsShowTheFailureWhenTheLogoCannotBeUploaded() {
        merchant();
        Map<String, Object> shop = server.store.find("store", "user_id", "101");
        Map<String, Object> before = new LinkedHashMap<>(shop);
        StoreSettings settings = start(StoreSettings.class, intent(StoreSettings.class));
        waitUntil(() -> "锦绣旗舰店".equals(settings.nameEditText.getText().toString()));

        // the cropped logo is gone by the time it is sent, so its upload fails
        settings.localLogoPath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone/logo.jpg").getPath();
        settings.nameEditText.setText("锦绣新店");
        settings.introEditText.setText("专营品质服装");
        settings.titleBar.rightTextView.performClick();
        waitUntil(() -> "操作失败".equals(toast()));
        assertFalse(settings.progressDialog.isShowing());
        assertFalse(settings.isFinishing());
        // Equality with the copy shows the failed logo upload left every field of the shop row
        // unchanged.
        assertEquals(before, shop);
    }

    @Test
    public void walletListsTheShopsGoodsPaymentsAndReloadsATabInsteadOfAppending() {
        merchant();
        LoanWallet wallet = start(LoanWallet.class, intent(LoanWallet.class));
        // Fragment 0 is the tab with all payments and fragment 1 the income tab.
        LoanWalletFragment all = (LoanWalletFragment) wallet.fragments.get(0);
        waitUntil(() -> all.items.size() == 2);
        // Amounts arrive as signed text: -50.00 for money out, +118.00 for the income shown on the
        // second tab.
        assertEquals("-50.00", all.items.get(0).getNumber());
        assertEquals("订单P6240104000004货款", all.items.get(1).getRemark());

        // the income tab, then back to all: each tab shows its own list once
        wallet.tab2.performClick();
        LoanWalletFragment in = (LoanWalletFragment) wallet.fragments.get(1);
        waitUntil(() -> in.items.size() == 1);
        assertEquals("+118.00", in.items.get(0).getNumber());
        wallet.tab1.performClick();
        // settle lets pending work finish; returning to the first tab must leave it on page 1 with
        // its two rows, not four.
        settle();
        assertEquals(1, all.page);
        assertEquals(2, all.adapter.getCount());
    }
}
