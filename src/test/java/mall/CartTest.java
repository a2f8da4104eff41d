/*
 * Drives the shopping cart, both through its own host activity and through the main screen's tab,
 * and checks what it shows against rows of the server store's cart table. putInCart writes a cart
 * row straight into the store. Each test therefore first clears the table, seeds its lines, then
 * logs in and opens the cart. openCart builds ContentActivity from ShoppingCartFragment.getIntent
 * and reads back the fragment it shows. The fragment's allitem list fills after setup, so tests
 * wait on its size before acting, then check both the fragment's fields and the rows left in the
 * store.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.app.base.activity.MainActivity;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.base.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import testing.AppTest;

/** The shopping cart, MainActivity's tab 2 and the screen that ShoppingCartFragment.getIntent opens. */
public class CartTest extends AppTest {

    /**
     * The row's product_id is copied from the product_ext row with this ext id, so extId must
     * exist in the seeded product_ext table. user_id is fixed to "1", which is the id the
     * assertions read back after login.
     */
    static void putInCart(String extId, String num) {
        Map<String, Object> ext = server.store.find("product_ext", "product_ext_id", extId);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("user_id", "1");
        line.put("product_id", String.valueOf(ext.get("product_id")));
        line.put("product_ext_id", extId);
        line.put("num", num);
        line.put("type", "0");
        server.store.insert("cart", line);
    }

    /**
     * ContentActivity is built from the fragment's own intent and after setup exposes the shown
     * fragment as currentFragment; the cast fails if any other fragment is shown.
     */
    static ShoppingCartFragment openCart() {
        Intent intent = ShoppingCartFragment.getIntent(RuntimeEnvironment.getApplication());
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        return (ShoppingCartFragment) activity.currentFragment;
    }

    @Test
    public void cartTabAsksALoggedOutUserToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Activities started during setup are cleared first, so the next started activity read
        // below is the one caused by the tab tap.
        shadowOf(main).clearNextStartedActivities();

        main.tabLayout.getTabAt(2).select();

        // the cart tab needs an account: login opens and the pager stays on the home tab
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.app.lg4e.ui.fragment.login.LoginFragment", next.getStringExtra("CLASS"));
        assertEquals(0, main.viewPager.getCurrentItem());
        // The cart fragment object exists in tabLists but was never attached, because the pager
        // stayed on tab 0.
        assertFalse(((ShoppingCartFragment) main.tabLists.get(2).getFragment()).isAdded());
    }

    @Test
    public void cartTabListsTheUsersCart() {
        // Rows left by seeds or earlier tests are dropped, so allitem reflects exactly the lines
        // put in here.
        server.store.table("cart").clear();
        putInCart("1", "2");
        putInCart("10", "1");
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(2).select();
        // Runs pending main-looper work so the tab change reaches the pager and the cart fragment
        // is attached before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShoppingCartFragment cart = (ShoppingCartFragment) main.tabLists.get(2).getFragment();
        waitUntil(() -> cart.allitem.size() == 2);

        // one group per shop, shown instead of the empty view; no back button inside the main screen
        assertEquals(2, main.viewPager.getCurrentItem());
        // Ext 1 and ext 10 belong to different shops, so each line forms its own group, in the
        // order asserted here.
        assertEquals("锦绣旗舰店", cart.allitem.get(0).getSup_name());
        assertEquals("飞翼数码", cart.allitem.get(1).getSup_name());
        assertEquals(View.VISIBLE, cart.yesView.getVisibility());
        assertEquals(View.GONE, cart.noView.getVisibility());
    }

    @Test
    public void selectAllThenSettleOpensTheOrder() {
        server.store.table("cart").clear();
        putInCart("1", "2");
        putInCart("10", "1");
        login("13800000000");
        ShoppingCartFragment cart = openCart();
        waitUntil(() -> cart.allitem.size() == 2);

        cart.allCheck.performClick();
        // 2 x 59.00 + 1 x 1999.00
        assertEquals("¥2117.00", cart.allMoney.getText().toString());
        // total counts pieces, not lines: 2 + 1 = 3.
        assertEquals(3, cart.total);

        cart.setTlement.performClick();
        Intent next = shadowOf(cart.getActivity()).getNextStartedActivity();
        assertEquals(ConfirmOrderNewActivity.class.getName(), next.getComponent().getClassName());
        // Ext ids and quantities are joined with commas in line order, so entry i of ext_ids pairs
        // with entry i of nums: ext 1 with 2 pieces, ext 10 with 1.
        assertEquals("1,10", next.getStringExtra("ext_ids"));
        assertEquals("2,1", next.getStringExtra("nums"));
        assertEquals(2, next.getIntExtra("buy_type", 0));
    }

    @Test
    public void deleteRemovesTheCheckedLinesOnTheServer() {
        server.store.table("cart").clear();
        putInCart("1", "2");
        putInCart("10", "1");
        login("13800000000");
        ShoppingCartFragment cart = openCart();
        waitUntil(() -> cart.allitem.size() == 2);

        // the second shop's only line is checked and deleted through the confirm dialog
        cart.allitem.get(1).getDelivery_list().get(0).getProduct_list().get(0).setChildIsChecked(true);
        // The delete button only opens the confirm dialog; nothing reaches the server until the
        // dialog's yes button is pressed.
        cart.view.findViewById(lib.base.common.IdRes.delete).performClick();
        cart.myAlertDialog.yesButton.performClick();
        waitUntil(() -> cart.allitem.size() == 1);

        // Only the unchecked line of the first shop is left in the store, and because that line is
        // unchecked the select-all box stays off.
        List<Map<String, Object>> left = server.store.where("cart", "user_id", "1");
        assertEquals(1, left.size());
        assertEquals("1", String.valueOf(left.get(0).get("product_ext_id")));
        assertFalse(cart.allCheck.isChecked());
    }

    @Test
    public void plusOnAClearedQuantityLeavesTheLineAsItWas() {
        server.store.table("cart").clear();
        putInCart("1", "2");
        login("13800000000");
        ShoppingCartFragment cart = openCart();
        // Waits for the rendered group row as well as the data, because the line's views are
        // looked up inside the first child of myListView.
        waitUntil(() -> cart.allitem.size() == 1 && cart.myListView.getChildCount() == 1);

        // the user empties the quantity field of the only line and taps plus: nothing is sent
        android.widget.ListView lines = cart.myListView.getChildAt(0).findViewById(com.jinxiufeiyi.app.R.id.itemlistview);
        // The nested per-shop list lays out its own rows, so it is waited on separately.
        waitUntil(() -> lines.getChildCount() == 1);
        ((android.widget.EditText) lines.getChildAt(0).findViewById(com.jinxiufeiyi.app.R.id.number)).setText("");
        lines.getChildAt(0).findViewById(com.jinxiufeiyi.app.R.id.jia).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The stored quantity is still the seeded 2, so tapping plus with an empty field sends no
        // update.
        assertEquals("2", String.valueOf(server.store.where("cart", "user_id", "1").get(0).get("num")));
    }

    @Test
    public void rowDeleteKeepsTheOtherCheckedLine() {
        server.store.table("cart").clear();
        putInCart("1", "2");
        putInCart("5", "1");
        putInCart("10", "1");
        login("13800000000");
        ShoppingCartFragment cart = openCart();
        waitUntil(() -> cart.allitem.size() == 2);

        // a line of the first shop is checked, then the second shop's line is deleted from its row
        cart.allitem.get(0).getDelivery_list().get(0).getProduct_list().get(0).setChildIsChecked(true);
        // The group view for position 1 (the second shop) and its first product row are built
        // directly from the adapters, which reaches that row's delete button without relying on
        // layout.
        View group = cart.adapter.getView(1, null, cart.myListView);
        ListView products = group.findViewById(app.address.IdRes.itemlistview);
        View row = products.getAdapter().getView(0, null, products);
        row.findViewById(com.client.app.IdRes.shoping_car_del).performClick();
        waitUntil(() -> cart.allitem.size() == 1);

        // Two of the three stored lines remain: the row delete removed only its own line, and the
        // line checked in the first shop was kept.
        assertEquals(2, server.store.where("cart", "user_id", "1").size());
        assertEquals(2, cart.allitem.get(0).getDelivery_list().get(0).getProduct_list().size());
    }
}
