/*
 * Builds the spec popup for one cart row inside a bare AppCompatActivity. It presses the plus
 * button past the stock and checks that the quantity stops there. It then confirms and catches the
 * cart change posted on the RxBus. The subscription is disposed in finally so it does not outlive
 * the test.
 */
package shops;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.bus.RxBus;

import com.shop.app.my.beans.ShoppingCartBean_prdouct_list;
import com.shop.app.my.beans.ShoppingCartNotice;

import io.reactivex.disposables.Disposable;

import mall.productspec.SpecPopup2;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import testing.AppTest;

/** The spec popup of a cart row: quantity bounded by the stock; confirming posts the cart change. */
public class SpecPopupTest extends AppTest {

    @Test
    public void cartRowQuantityStopsAtStockAndIsPosted() {
        login("13800000000");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoppingCartBean_prdouct_list row = new ShoppingCartBean_prdouct_list();
        row.product_id = "1";
        row.product_ext_id = "2";
        row.spec_value = "";
        row.spec = new ArrayList<>();
        // With a stock of 3 and 2 already in the cart, the first plus reaches 3 and the second
        // must leave it at 3.
        row.stock_virtual = "3";
        row.total_num = "2";
        row.sell_price = "59.00";
        row.symbol_price = "¥";
        // The popup's content view exists as soon as it is constructed, so the number field can be
        // read right away.
        SpecPopup2 popup = new SpecPopup2(host, row, null, false, null);
        EditText number = popup.popupWindow.getContentView().findViewById(com.jinxiufeiyi.app.R.id.number);
        assertEquals("2", number.getText().toString());
        popup.popupWindow.getContentView().findViewById(com.jinxiufeiyi.app.R.id.jia).performClick();
        popup.popupWindow.getContentView().findViewById(com.jinxiufeiyi.app.R.id.jia).performClick();
        assertEquals("3", number.getText().toString());

        // A one-slot array lets the lambda hand the notice out, because captured locals must be
        // effectively final.
        ShoppingCartNotice[] posted = new ShoppingCartNotice[1];
        // Every posted object reaches this subscriber, so only ShoppingCartNotice instances are
        // kept.
        Disposable d = RxBus.getInstance().getObservable().subscribe(o -> {
            if (o instanceof ShoppingCartNotice) posted[0] = (ShoppingCartNotice) o;
        });
        try {
            popup.popupWindow.getContentView().findViewById(com.jinxiufeiyi.app.R.id.addgouwuche).performClick();
            waitUntil(() -> posted[0] != null);
            // The notice carries the row's product_ext_id and the clamped quantity, not the number
            // of clicks.
            assertEquals("2", posted[0].product_ext_id);
            assertEquals("3", posted[0].num);
        } finally {
            d.dispose();
        }
    }
}
