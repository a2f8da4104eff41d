package p3;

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
import com.shop.app.merchants.merchants.ui.logisticscost.LogisticsCost;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 16, 18, 19 (freight templates, delivery areas, couriers), 29 (description preview), 31 (screens nothing starts). */
public class FreightAndOtherScreensTest extends MerchantBase {

    @Test
    public void freightTemplatesListTheShopsTemplates() {
        merchant();
        LogisticsCost list = start(LogisticsCost.class, intent(LogisticsCost.class));
        waitUntil(() -> list.beans.size() == 1);
        assertEquals("默认运费", list.beans.get(0).getFreight_name());
        assertEquals("按件数", list.beans.get(0).getFreight_type_hint());
        assertEquals(1, list.beans.get(0).getExt_list().size());
    }

    @Test
    public void regionOffersAllOfTheCountryAndTheProvinces() {
        merchant();
        // AddLogisticsCost opens it for a result (request code 1)
        Region region = start(Region.class, intent(Region.class));
        android.widget.GridView grid = region.findViewById(R.id.content_view);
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
        assertEquals(8, companies.items.size());
    }

    @Test
    public void descriptionPreviewShowsTheHtml() {
        // RichEditorActivity hands the edited HTML over as "diary"
        Intent open = intent(ProductWeb.class);
        open.putExtra("diary", "<p>纯棉T恤</p>");
        ProductWeb web = start(ProductWeb.class, open);
        assertEquals("<p>纯棉T恤</p>", shadowOf(web.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pickupVoucherOpens() {
        PickupVoucher screen = start(PickupVoucher.class, intent(PickupVoucher.class));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void stayWordLeavesAMessageOnTheRefund() {
        merchant();
        List<Map<String, Object>> log = new ArrayList<>(server.store.table("refund_log"));
        try {
            Intent open = intent(StayWord.class);
            open.putExtra("refundid", "TK2401050001");
            StayWord word = start(StayWord.class, open);
            word.remarkEditText.setText("已联系快递核实");
            word.findViewById(R.id.tijiaoButton).performClick();
            waitUntil(word::isFinishing);
            Map<String, Object> last = server.store.table("refund_log").get(server.store.table("refund_log").size() - 1);
            assertEquals("TK2401050001", last.get("refund_no"));
            assertEquals("商家留言：已联系快递核实", last.get("log_str"));
        } finally {
            server.store.table("refund_log").retainAll(log);
        }
    }
}
