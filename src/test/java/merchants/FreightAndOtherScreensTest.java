/*
 * Covers the shop's freight templates (listing, adding and editing), the region grid used by
 * templates, the courier list, the product description preview, the pickup voucher screen and the
 * refund message screen. Tests that write to the server snapshot the affected table and restore it
 * in finally. Screens launched for a result are started by hand with the intent their caller
 * queued on its shadow.
 */
package merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jinxiufeiyi.app.R;
import com.shop.app.merchants.merchants.ui.LogisticsCompany;
import com.shop.app.merchants.merchants.ui.PickupVoucher;
import com.shop.app.merchants.merchants.ui.ProductWeb;
import com.shop.app.merchants.merchants.ui.Region.Region;
import com.shop.app.merchants.merchants.ui.StayWord;
import com.shop.app.merchants.merchants.ui.addlogisticscost.AddLogisticsCost;
import com.shop.app.merchants.merchants.ui.logisticscost.LogisticsCost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Freight templates, adding one, delivery areas, couriers, the description preview and the screens nothing starts. */
public class FreightAndOtherScreensTest extends MerchantBase {

    @Test
    public void freightTemplatesListTheShopsTemplates() {
        merchant();
        LogisticsCost list = start(LogisticsCost.class, intent(LogisticsCost.class));
        // The list fills asynchronously, and shop 101 has exactly one seeded template, with one
        // price row in ext_list.
        waitUntil(() -> list.beans.size() == 1);
        assertEquals("默认运费", list.beans.get(0).getFreight_name());
        assertEquals("按件数", list.beans.get(0).getFreight_type_hint());
        assertEquals(1, list.beans.get(0).getExt_list().size());
    }

    @Test
    public void addingATemplateSavesItsNameTypeAndPrices() {
        merchant();
        // Only rows added by this test are dropped afterwards.
        List<Map<String, Object>> before = new ArrayList<>(server.store.table("supply_freight"));
        try {
            LogisticsCost list = start(LogisticsCost.class, intent(LogisticsCost.class));
            // The add button starts AddLogisticsCost for a result, and that screen is then started
            // with the queued intent.
            list.findViewById(R.id.add).performClick();
            Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
            AddLogisticsCost add = start(AddLogisticsCost.class, toAdd);
            // the first type of the server's config (按件数) is taken; the first row is the whole country
            waitUntil(() -> "1".equals(add.freightType));
            assertEquals("按件数", add.freightTypeText.getText().toString());
            // Idling the main looper lets the ListView lay out its rows. Before that,
            // getChildAt(0) returns null.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            add.findViewById(R.id.preservationButton).performClick();   // rows not filled in yet: refused
            assertEquals("请完善运费模板信息", ShadowToast.getTextOfLatestToast());
            // The boxes are first count, first price, additional count and additional price. With
            // 1, 8, 1 and 3, the template is saved with first_price "8" and last_price "3".
            android.view.View row = add.listView.getChildAt(0);
            ((android.widget.EditText) row.findViewById(R.id.firstEditText)).setText("1");
            ((android.widget.EditText) row.findViewById(R.id.shouzhongEditText)).setText("8");
            ((android.widget.EditText) row.findViewById(R.id.lastEditText)).setText("1");
            ((android.widget.EditText) row.findViewById(R.id.cizhongEditText)).setText("3");
            // Once the rows are complete, saving asks for the template name in a dialog, and the
            // template is only sent after that dialog is confirmed.
            add.findViewById(R.id.preservationButton).performClick();
            android.app.Dialog name = ShadowDialog.getLatestDialog();
            ((android.widget.EditText) name.findViewById(R.id.input_text)).setText("小件运费");
            name.findViewById(R.id.yes).performClick();
            waitUntil(add::isFinishing);
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(add).getResultCode());

            Map<String, Object> saved = server.store.find("supply_freight", "freight_name", "小件运费");
            // The template belongs to the signed-in merchant, user 101, and takes freight type
            // "1", the one preselected from the config.
            assertEquals("101", saved.get("user_id"));
            assertEquals("1", saved.get("freight_type"));
            Map<?, ?> price = (Map<?, ?>) ((List<?>) saved.get("ext_list")).get(0);
            assertEquals("8", price.get("first_price"));
            assertEquals("3", price.get("last_price"));
        } finally {
            server.store.table("supply_freight").retainAll(before);
        }
    }

    @Test
    public void editingATemplateShowsItsPricesInThePriceBoxes() {
        merchant();
        LogisticsCost list = start(LogisticsCost.class, intent(LogisticsCost.class));
        waitUntil(() -> list.beans.size() == 1);
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        // getView builds a fresh row for position 0, so the edit area can be clicked without
        // waiting for the list's layout.
        list.adapter.getView(0, null, rows).findViewById(R.id.editLinearLayout).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        AddLogisticsCost edit = start(AddLogisticsCost.class, shadowOf(list).getNextStartedActivityForResult().intent);
        // The edit screen fills its rows only after the freight-type config has arrived. Idling
        // afterwards lays those rows out.
        waitUntil(() -> edit.adapter.freightTypes != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Map<?, ?> price = (Map<?, ?>) ((List<?>) server.store.find("supply_freight", "id", "1").get("ext_list")).get(0);
        android.view.View row = edit.listView.getChildAt(0);
        // The stored prices are shown back in the same boxes used to enter them: first_price in
        // the first-price box and last_price in the additional-price box.
        assertEquals(price.get("first_price"), ((android.widget.EditText) row.findViewById(R.id.shouzhongEditText)).getText().toString());
        assertEquals(price.get("last_price"), ((android.widget.EditText) row.findViewById(R.id.cizhongEditText)).getText().toString());
    }

    @Test
    public void regionOffersAllOfTheCountryAndTheProvinces() {
        merchant();
        // AddLogisticsCost opens it for a result (request code 1)
        Region region = start(Region.class, intent(Region.class));
        android.widget.GridView grid = region.findViewById(R.id.content_view);
        // A count above one means the provinces have loaded after the fixed first entry. The grid
        // reads 全国 first and then the provinces, starting with 北京市.
        waitUntil(() -> grid.getAdapter().getCount() > 1);
        android.view.View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("全国", ((android.widget.TextView) first.findViewById(R.id.daquTextView)).getText().toString());
        android.view.View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("北京市", ((android.widget.TextView) second.findViewById(R.id.daquTextView)).getText().toString());
    }

    @Test
    public void courierCompaniesShowTheirRows() {
        merchant();
        LogisticsCompany companies = start(LogisticsCompany.class, intent(LogisticsCompany.class));
        // The eight couriers are present straight after setup, with no wait, so this list does not
        // depend on a server answer.
        assertEquals(8, companies.items.size());
    }

    @Test
    public void descriptionPreviewShowsTheHtml() {
        // RichEditorActivity hands the edited HTML over as "diary"
        Intent open = intent(ProductWeb.class);
        open.putExtra("diary", "<p>纯棉T恤</p>");
        ProductWeb web = start(ProductWeb.class, open);
        // The HTML is loaded into the WebView as data with a base URL, unchanged.
        assertEquals("<p>纯棉T恤</p>", shadowOf(web.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pickupVoucherOpens() {
        PickupVoucher screen = start(PickupVoucher.class, intent(PickupVoucher.class));
        // No login is done here; the screen only has to open and stay open.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void stayWordLeavesAMessageOnTheRefund() {
        merchant();
        // Only log rows added by this test are dropped afterwards.
        List<Map<String, Object>> log = new ArrayList<>(server.store.table("refund_log"));
        try {
            Intent open = intent(StayWord.class);
            // The refund number arrives as "refundid". Submitting appends a log row for that
            // refund.
            open.putExtra("refundid", "TK2401050001");
            StayWord word = start(StayWord.class, open);
            word.remarkEditText.setText("已联系快递核实");
            word.findViewById(R.id.tijiaoButton).performClick();
            waitUntil(word::isFinishing);
            // The message is the last row of refund_log. Its text is the typed remark with the
            // prefix 商家留言： in front of it.
            Map<String, Object> last = server.store.table("refund_log").get(server.store.table("refund_log").size() - 1);
            assertEquals("TK2401050001", last.get("refund_no"));
            assertEquals("商家留言：已联系快递核实", last.get("log_str"));
        } finally {
            server.store.table("refund_log").retainAll(log);
        }
    }
}
