/*
 * Tests the merchant's refund screens. The hub counts open refunds and opens the list and the
 * latest refund. The list is filtered by order number through the Screen activity. A refund's
 * detail offers buttons that depend on its kind: agreeing, agreeing to a return with an address,
 * or refusing with a reason. The last test covers a refund's log. Actions change refund rows in
 * place, so the tests that write go through keepingRefunds.
 */
package merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;
import com.shop.app.merchants.merchants.ui.Auditing;
import com.shop.app.merchants.merchants.ui.Refuse;
import com.shop.app.merchants.merchants.ui.Retreat;
import com.shop.app.merchants.merchants.ui.RetreatHistory;
import com.shop.app.merchants.merchants.ui.RetreatList;
import com.shop.app.merchants.merchants.ui.Return;
import com.shop.app.merchants.merchants.ui.Screen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The refunds hub, the refund list and its filter, a refund's detail and actions, the refund log. */
public class RefundsTest extends MerchantBase {

    /**
     * The refund number goes into both "refundid" and "type", so the detail finds it under either
     * extra.
     */
    static Intent refund(Class<?> screen, String refundNo) {
        Intent i = intent(screen);
        i.putExtra("refundid", refundNo);
        i.putExtra("type", refundNo);
        return i;
    }

    /** Runs the test and puts the refunds and their log back as they were. */
    void keepingRefunds(Runnable test) {
        // Each refund row is copied field by field because actions edit the rows in place. The log
        // only gains rows, so a plain snapshot and retainAll are enough for it.
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : server.store.table("refund")) {
            rows.add(new LinkedHashMap<>(r));
        }
        List<Map<String, Object>> log = new ArrayList<>(server.store.table("refund_log"));
        try {
            test.run();
        } finally {
            server.store.table("refund").clear();
            server.store.table("refund").addAll(rows);
            server.store.table("refund_log").retainAll(log);
        }
    }

    @Test
    public void hubCountsOpenRefundsAndOpensTheirList() {
        merchant();
        Retreat hub = start(Retreat.class, intent(Retreat.class));
        // The hub shows 3 open refunds, and its type line reads 退货退款 for the latest one.
        waitUntil(() -> "3".equals(hub.numText.getText().toString()));
        assertTrue(hub.timeText.getText().toString().startsWith("申请时间："));
        assertEquals("退货退款", hub.typeText.getText().toString());

        hub.numText.performClick();
        // The list is started with a plain startActivity, carrying status "waitDeal" and the title
        // 待处理.
        Intent list = shadowOf(hub).getNextStartedActivity();
        assertEquals(RetreatList.class.getName(), list.getComponent().getClassName());
        assertEquals("waitDeal", list.getStringExtra("status"));
        assertEquals("待处理", list.getStringExtra("title"));

        // the latest-refund line opens that refund's detail
        hub.timeText.performClick();
        // The latest-refund line opens the detail of that refund.
        Auditing detail = start(Auditing.class, shadowOf(hub).getNextStartedActivity());
        waitUntil(() -> detail.bean != null);
        assertEquals("TK2401070003", detail.tuikuanbianhaoTextView.getText().toString());
    }

    @Test
    public void listShowsTheStatusesRefundsAndFiltersByOrderNumber() {
        merchant();
        Intent open = intent(RetreatList.class);
        open.putExtra("status", "waitDeal");
        open.putExtra("title", "待处理");
        RetreatList list = start(RetreatList.class, open);
        // Two refunds are waiting. The first listed is the one the hub called latest.
        waitUntil(() -> list.items.size() == 2);
        assertEquals("TK2401070003", list.items.get(0).getRefund_no());

        list.titleBar.rightTextView.performClick();
        // The filter screen is started for a result. Its result code and intent are handed back to
        // the list as they are.
        Intent filter = shadowOf(list).getNextStartedActivityForResult().intent;
        Screen screen = start(Screen.class, filter);
        ((EditText) screen.findViewById(R.id.dingdanEditText)).setText("P6240103");
        screen.findViewById(R.id.okButton).performClick();
        shadowOf(list).receiveResult(filter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitUntil(() -> list.items.size() == 1);
        assertEquals("TK2401050001", list.items.get(0).getRefund_no());

        // a row opens the refund's detail with its number
        list.adapter.getView(0, null, list.listView).findViewById(R.id.view).performClick();
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("TK2401050001", detail.getStringExtra("refundid"));
    }

    @Test
    public void detailAgreesToRefundOnly() {
        merchant();
        keepingRefunds(() -> {
            Intent open = intent(RetreatList.class);
            open.putExtra("status", "waitDeal");
            open.putExtra("title", "待处理");
            RetreatList list = start(RetreatList.class, open);
            waitUntil(() -> list.items.size() == 2);
            // Position 1 is a refund for an order that was shipped with nothing to return, so its
            // detail offers only agree and refuse.
            list.adapter.getView(1, null, list.listView).findViewById(R.id.view).performClick();
            Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
            Auditing detail = start(Auditing.class, opened);
            waitUntil(() -> detail.bean != null);
            assertEquals("买家申请退款，等待商家处理", detail.statusTextView.getText().toString());
            assertEquals("休闲衬衫", detail.titleTextView.getText().toString());
            // 同意退款 and 拒绝退款 (the order was shipped and nothing is to be returned)
            assertEquals(2, detail.btLinearLayout.getChildCount());
            assertEquals("同意退款", ((TextView) detail.btLinearLayout.getChildAt(0)).getText().toString());

            detail.btLinearLayout.getChildAt(0).performClick();
            // Agreeing needs the confirm dialog. The stored refund then becomes "success" and the
            // detail finishes.
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            waitUntil(detail::isFinishing);
            Map<String, Object> row = server.store.find("refund", "refund_no", "TK2401050001");
            assertEquals("success", row.get("refund_status_en"));
            // back on the list, the refund is no longer waiting
            shadowOf(list).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
            waitUntil(() -> list.items.size() == 1);
        });
    }

    @Test
    public void agreeingToAReturnSendsTheReturnAddress() {
        merchant();
        keepingRefunds(() -> {
            Auditing detail = start(Auditing.class, refund(Auditing.class, "TK2401070003"));
            waitUntil(() -> detail.bean != null);
            // This refund includes returning the goods, so its first button is 同意退货, which opens
            // the Return form instead of a dialog.
            assertEquals("同意退货", ((TextView) detail.btLinearLayout.getChildAt(0)).getText().toString());
            detail.btLinearLayout.getChildAt(0).performClick();
            Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
            assertEquals(Return.class.getName(), open.getComponent().getClassName());

            Return form = start(Return.class, open);
            // Submitting empty is refused, and the proof is that no 商家同意退货 log row was written.
            form.findViewById(R.id.tijiaoButton).performClick();
            assertEquals(null, server.store.find("refund_log", "log_str", "商家同意退货"));
            form.nameEditText.setText("李四");
            form.phoneEditText.setText("13900000101");
            form.addressEditText.setText("北京市东城区王府井大街1号");
            form.findViewById(R.id.tijiaoButton).performClick();
            waitUntil(form::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            // With a name, phone number and address filled in, agreeing moves the refund to
            // "waitBack".
            assertEquals("waitBack", server.store.find("refund", "refund_no", "TK2401070003").get("refund_status_en"));
        });
    }

    @Test
    public void refusingNeedsAReasonAndAnExplanation() {
        merchant();
        keepingRefunds(() -> {
            Auditing detail = start(Auditing.class, refund(Auditing.class, "TK2401050001"));
            waitUntil(() -> detail.bean != null);
            // Button 1 is refuse, and it opens the Refuse form for a result.
            detail.btLinearLayout.getChildAt(1).performClick();
            Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
            assertEquals(Refuse.class.getName(), open.getComponent().getClassName());

            Refuse refuse = start(Refuse.class, open);
            // The reasons list comes from the server and must arrive before the dialog can show
            // it.
            waitUntil(() -> refuse.refuseBeans != null);
            refuse.descriptionEdit.setText("商品已签收");
            // An explanation alone is refused without a chosen reason.
            refuse.findViewById(R.id.tijiaoButton).performClick();
            assertEquals("请选择原因！", toast());

            refuse.reasonText.performClick();
            ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
            // Reason 0 is taken. Submitting then stores the refund as "refuseApply".
            shadowOf(reasons).performItemClick(0);
            assertEquals("商品已发出，买家未退回", refuse.reasonText.getText().toString());
            refuse.findViewById(R.id.tijiaoButton).performClick();
            waitUntil(refuse::isFinishing);
            assertEquals("refuseApply", server.store.find("refund", "refund_no", "TK2401050001").get("refund_status_en"));
        });
    }

    @Test
    public void historyListsTheRefundsLog() {
        merchant();
        Intent open = intent(RetreatHistory.class);
        // This screen takes the refund number under "id", not "refundid".
        open.putExtra("id", "TK2401060002");
        RetreatHistory history = start(RetreatHistory.class, open);
        waitUntil(() -> history.refundList.size() == 1);
        assertEquals("买家已退货：中通快递 ZT5550001", history.refundList.get(0).getLog_str());
    }
}
