/*
 * Opens the tracking screen with the extras the order list passes and checks what it shows once
 * the tracking answer arrives. A shipped order lists two entries newest first, shows the carrier
 * and tracking number, and hides the empty view. Tapping the number copies it to the clipboard. An
 * order with no shipment leaves the list empty and shows the empty view.
 */
package shops;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.shop.app.my.Logistics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Tracking of a shipped order (from the order list: orderId, productNum, productImg). */
public class LogisticsTest extends AppTest {

    @Test
    public void trackingEntriesAreListedAndTheNumberCopies() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Logistics.class)
                .putExtra(Logistics.orderIdKey, "3")
                .putExtra(Logistics.productNumKey, "1")
                .putExtra(Logistics.productImgKey, "http://127.0.0.1:9/img/p2.jpg");
        Logistics screen = Robolectric.buildActivity(Logistics.class, intent).setup().get();
        waitUntil(() -> screen.infos.size() == 2);
        assertEquals("顺丰速运", screen.companyView.getText().toString());
        assertEquals("SF1234567890", screen.trackingNoView.getText().toString());
        assertEquals("快件已到达杭州转运中心", screen.infos.get(0).context);
        assertEquals(View.GONE, screen.noDataView.getVisibility());

        // The tap writes the number to the system clipboard, which Robolectric's clipboard service
        // lets the test read back.
        screen.trackingNoView.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getText().toString());
    }

    @Test
    public void anUnshippedOrderHasNoEntries() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Logistics.class).putExtra(Logistics.orderIdKey, "2");
        Logistics screen = Robolectric.buildActivity(Logistics.class, intent).setup().get();
        // Waits on logisticsInfo rather than on the list size, because an empty list is already
        // empty before the answer arrives.
        waitUntil(() -> screen.logisticsInfo != null);
        assertEquals(View.VISIBLE, screen.noDataView.getVisibility());
    }
}
