/*
 * Opens the merchant home for two kinds of account through MerchantBase's helpers. An account set
 * up with merchant() sees the approved layout, its shop owner's name and a ten-item operations
 * grid whose first item opens commodity management. An account with only a plain login sees the
 * reject layout with the no-shop tip, and its apply button starts the store application for result
 * with the entry-fee extras.
 */
package merchants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.shop.app.merchants.merchants.ui.CommodityManagementActivity;
import com.shop.app.merchants.merchants.ui.home.BusinessActivity;

import common.app.ActivityRouter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The merchant home, opened as NewMeFragment's "merchants" item opens it. */
public class BusinessHomeTest extends MerchantBase {

    @Test
    public void approvedMerchantSeesItsFiguresAndTheOperationsGrid() {
        merchant();
        // The intent is resolved through ActivityRouter from the class name string, as the app's
        // menu does, and then given canLive 0.
        Intent open = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.shop.app.merchants.merchants.ui.home.BusinessActivity");
        open.putExtra("canLive", 0);
        BusinessActivity home = start(BusinessActivity.class, open);
        // columnBeans is set when the home data arrives; the layout and grid are read only after
        // that.
        waitUntil(() -> home.columnBeans != null);
        assertEquals(View.VISIBLE, home.approvedLayout.getVisibility());
        assertEquals("锦绣旗舰店店主", home.nameText.getText().toString());
        // Ten grid items are expected; position 0 is 商品管理, which is the item clicked below.
        assertEquals(10, home.contentGrid.getAdapter().getCount());
        assertEquals("商品管理", home.columnBeans.get(0).getTitle());

        home.contentGrid.performItemClick(null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodityManagementActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userWithoutAShopIsOfferedTheApplication() {
        // A plain login without merchant(), so the account has no shop and the home shows the
        // application path.
        login("13800000000");
        BusinessActivity home = start(BusinessActivity.class, intent(BusinessActivity.class));
        // enterInfo arrives asynchronously and decides which layout and tip are shown.
        waitUntil(() -> home.enterInfo != null);
        assertEquals(View.VISIBLE, home.rejectLayout.getVisibility());
        assertEquals("您还没有开通店铺", home.tipsText.getText().toString());
        home.approveButton.performClick();
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.shop.app.merchants.merchants.ui.ApplicationStoreActivity", next.getComponent().getClassName());
        // The application screen is told that entry is paid, with the fee "100.00" as a string.
        assertEquals(true, next.getBooleanExtra("is_enter_pay", false));
        assertEquals("100.00", next.getStringExtra("enter_pay_number"));
    }
}
