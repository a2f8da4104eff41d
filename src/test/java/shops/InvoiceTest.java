/*
 * Drives the invoice screens with Robolectric against the shared store. The entry tests open the
 * form for a finished order and wait for the asynchronous prefill from the last company header.
 * One then submits and reads back the stored invoice row and the order's flag. The other blanks
 * the tax number and expects a toast and no row. The detail test reads an invoice already applied,
 * and the last test only checks that three static pages close from the title bar's left button.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.shop.app.invoice.ApprovalInvoiceActivity;
import com.shop.app.invoice.DrawabillActivity;
import com.shop.app.invoice.EnterInvoiceActivity;
import com.shop.app.invoice.InvoiceDetilActivity;
import com.shop.app.invoice.InvoiceRiseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import testing.AppTest;

/**
 * Invoice entry for a finished order (from the order list's invoice button: extra orderno), invoice
 * detail, and the static invoice pages.
 */
public class InvoiceTest extends AppTest {

    /**
     * Builds the launch intent the order list would send; each of these screens reads the order
     * number from the orderno extra.
     */
    static Intent intent(Class<?> screen, String orderNo) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderno", orderNo);
    }

    @Test
    public void companyInvoiceIsPrefilledAndApplied() {
        login("13800000000");
        Map<String, Object> order = server.store.find("order", "id", "4");
        try {
            EnterInvoiceActivity screen = Robolectric.buildActivity(EnterInvoiceActivity.class,
                    intent(EnterInvoiceActivity.class, "P6240104000004")).setup().get();
            // the last invoice header (a company one) fills the form
            waitUntil(() -> screen.radio_dw.isChecked());
            assertEquals("锦绣科技有限公司", screen.edit_tt.getText().toString());
            screen.edit_tt.setText("锦绣贸易有限公司");
            screen.enter.performClick();
            waitUntil(screen::isFinishing);
            List<Map<String, Object>> rows = server.store.where("invoice", "order_no", "P6240104000004");
            assertEquals(1, rows.size());
            assertEquals("锦绣贸易有限公司", rows.get(0).get("header"));
            // The company radio chosen by the prefill is stored as type 2.
            assertEquals("2", String.valueOf(rows.get(0).get("type")));
            // Read through the map fetched before the screen opened; the check relies on it being
            // the store's own row, so the server's update shows without a second lookup.
            assertEquals("1", String.valueOf(order.get("is_open_invoice")));
        } finally {
            // Undoes both changes so the order can take an invoice again in later tests; removeAll
            // with this where result removes only rows for this order number.
            server.store.table("invoice").removeAll(server.store.where("invoice", "order_no", "P6240104000004"));
            order.put("is_open_invoice", "0");
        }
    }

    @Test
    public void companyInvoiceNeedsItsTaxNumber() {
        login("13800000000");
        EnterInvoiceActivity screen = Robolectric.buildActivity(EnterInvoiceActivity.class,
                intent(EnterInvoiceActivity.class, "P6240104000004")).setup().get();
        waitUntil(() -> screen.radio_dw.isChecked());
        screen.edit_sh.setText("");
        screen.enter.performClick();
        // The toast is read right after the click with no wait, so this check is synchronous; the
        // empty where result confirms nothing reached the store.
        assertEquals("请填写税号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.where("invoice", "order_no", "P6240104000004").isEmpty());
    }

    @Test
    public void invoiceDetailShowsTheAppliedInvoice() {
        login("13800000000");
        InvoiceDetilActivity screen = Robolectric.buildActivity(InvoiceDetilActivity.class,
                intent(InvoiceDetilActivity.class, "P6240105000005")).setup().get();
        // The detail is loaded after setup returns, so the test waits for the header field to be
        // filled before reading it.
        waitUntil(() -> screen.text_tt.getText().length() > 0);
        assertEquals("锦绣科技有限公司", screen.text_tt.getText().toString());
        assertEquals("91330100MA0000000X", screen.text_sh.getText().toString());
    }

    @Test
    public void staticInvoicePagesCloseFromTheTitleBar() {
        // These pages get no extras and no login, so they need no server data.
        ApprovalInvoiceActivity approval = Robolectric.buildActivity(ApprovalInvoiceActivity.class).setup().get();
        approval.title_bar.leftButton.performClick();
        assertTrue(approval.isFinishing());
        DrawabillActivity drawabill = Robolectric.buildActivity(DrawabillActivity.class).setup().get();
        drawabill.title_bar.leftButton.performClick();
        assertTrue(drawabill.isFinishing());
        InvoiceRiseActivity rise = Robolectric.buildActivity(InvoiceRiseActivity.class).setup().get();
        rise.title_bar.leftButton.performClick();
        assertTrue(rise.isFinishing());
    }
}
