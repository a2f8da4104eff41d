package p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.ProductQRCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import testing.AppTest;

/** Job 2: the product QR poster, from the detail's "more" menu (item 2), and saving it. */
public class ProductQrCodeTest extends AppTest {

    @Test
    public void posterShowsTheProductAndIsSaved() {
        login("13800000000");
        CommodityDetails details = ProductDetailTest.open("1");

        details.detailsFragment.menuView.qrCodeButton.performClick();
        Intent toPoster = shadowOf(details).getNextStartedActivity();
        assertEquals(ProductQRCodeActivity.class.getName(), toPoster.getComponent().getClassName());
        assertEquals("product:1", toPoster.getStringExtra("qrcodeUrl"));

        ProductQRCodeActivity poster = Robolectric.buildActivity(ProductQRCodeActivity.class, toPoster).setup().get();
        assertEquals("纯棉T恤", poster.nameView.getText().toString());
        assertEquals("¥59.00", poster.priceView.getText().toString());
        assertEquals("锦绣旗舰店", poster.businessView.getText().toString());
        assertNotNull(poster.qrBitmap);

        poster.saveQrCode();
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DCIM), "13800000000.jpg");
        assertTrue(saved.exists());
    }
}
