/*
 * Opens the order detail with the order id extra the list sends and waits for the answer. It then
 * checks seed order 4's number, product rows, shop, consignee, status and paid amount. Without the
 * extra, the screen finishes during create.
 */
package shops;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.shop.app.my.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.AppTest;

/** An order's detail (from the order list: extra orderId): products, money, times, consignee. */
public class OrderDetailTest extends AppTest {

    @Test
    public void detailShowsTheOrder() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra(OrderDetailActivity.orderIdExtra, "4");
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().resume().get();
        // The fields are filled only after the detail request returns, so a non-empty order number
        // is the sign that the answer has been bound.
        waitUntil(() -> screen.mOrderNo.getText().length() > 0);
        assertEquals("P6240104000004", screen.mOrderNo.getText().toString());
        // One child view per product line, so order 4 has two.
        assertEquals(2, screen.mLlProductList.getChildCount());
        assertEquals("锦绣旗舰店", screen.mShopname.getText().toString());
        assertEquals("张三", screen.mRecName.getText().toString());
        assertEquals("已完成", screen.mOrderStatus.getText().toString());
        assertEquals("实付款：¥287.00", screen.mProductPriceInfo.getText().toString());
    }

    @Test
    public void noOrderIdClosesTheScreen() {
        // An activity that finishes in onCreate is not started or resumed; Android goes on to onDestroy.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class).create();
        // Checked right after create, before start or resume would run.
        assertEquals(true, controller.get().isFinishing());
        // Destroying through the controller completes the lifecycle, so the activity is not left
        // created and never destroyed.
        controller.destroy();
    }
}
