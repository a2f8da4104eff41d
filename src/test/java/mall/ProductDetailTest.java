/*
 * Opens the product detail screen for a seeded product id and checks its fields, the default spec,
 * add-to-cart and buy-now. open waits until productInfo is set and the product name is shown,
 * because both arrive from the server after setup. Cart and buy actions both go through the spec
 * panel. A tap on shareView or buyView shows skuDialog's popup window, and a button inside its
 * content view then acts on the spec chosen there.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import testing.AppTest;

/** Product detail, opened the way the product adapters open it (extra productId). */
public class ProductDetailTest extends AppTest {

    static CommodityDetails open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetails.class);
        intent.putExtra("productId", productId);
        CommodityDetails details = Robolectric.buildActivity(CommodityDetails.class, intent).setup().get();
        waitUntil(() -> details.productInfo != null && details.detailsFragment.productName.getText().length() > 0);
        return details;
    }

    @Test
    public void showsTheProductAndItsShop() {
        CommodityDetails details = open("1");
        // The shop's product count arrives after the name, so it has its own wait. It must equal
        // the number of store products whose user_id is 101.
        waitUntil(() -> details.detailsFragment.busineeProductCount.getText().length() > 0);

        assertEquals("纯棉T恤", details.detailsFragment.productName.getText().toString());
        assertEquals("锦绣旗舰店", details.detailsFragment.businessName.getText().toString());
        assertEquals(String.valueOf(server.store.where("product", "user_id", "101").size()),
                details.detailsFragment.busineeProductCount.getText().toString());
        // the default spec is the first value of each spec group
        assertEquals("1:11;2:21", details.specValue);
    }

    @Test
    public void addToCartPutsTheDefaultSpecInTheServerCart() {
        server.store.table("cart").clear();
        login("13800000000");
        CommodityDetails details = open("1");

        // A tap on shareView opens the spec panel, whose buttons are reached through the popup
        // window's content view.
        details.shareView.performClick();
        View panel = details.detailsFragment.skuDialog.popupWindow.getContentView();
        panel.findViewById(R.id.addgouwuche).performClick();
        // The cart row is written by the server, so the test waits on the store rather than on the
        // screen. Product 1's default spec maps to ext 1 with quantity 1.
        waitUntil(() -> !server.store.where("cart", "user_id", "1").isEmpty());

        List<Map<String, Object>> cart = server.store.where("cart", "user_id", "1");
        assertEquals("1", String.valueOf(cart.get(0).get("product_id")));
        assertEquals("1", String.valueOf(cart.get(0).get("product_ext_id")));
        assertEquals("1", String.valueOf(cart.get(0).get("num")));
    }

    @Test
    public void buyNowOpensTheOrderWithTheProduct() {
        login("13800000000");
        CommodityDetails details = open("6");

        details.buyView.performClick();
        View panel = details.detailsFragment.skuDialog.popupWindow.getContentView();
        panel.findViewById(R.id.goumai).performClick();
        // the chosen spec's ext id comes from the server first
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);

        // peekNextStartedActivity in the wait leaves the intent queued, so it is taken here.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ConfirmOrderNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("ext_ids"));
        assertEquals("1", next.getStringExtra("nums"));
        // Buy now passes its mode under the extra type, value 0, while the cart's settle intent
        // uses buy_type.
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void soldOutProductIsNotBought() {
        login("13800000000");
        CommodityDetails details = open("5");

        // For product 5 the buy tap alone starts no activity; no spec panel button is pressed
        // here, unlike in the buy-now test.
        details.buyView.performClick();
        assertTrue(shadowOf(details).getNextStartedActivity() == null);
    }
}
