/*
 * Drives the product detail's QR action from start to end. It logs in, opens product "1", clicks
 * the menu's QR button and checks the started intent. It then builds the poster activity from that
 * same intent, so the poster reads the extras the detail passed. The test checks the poster's
 * name, price and shop labels and its generated bitmap, then checks saving by looking for the file
 * it leaves in the public DCIM folder, named after the logged-in account. The nested shadow is
 * registered for the whole class through the Config annotation, so it replaces the decoder native
 * in every test here.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ImageDecoder;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.ProductQRCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import testing.AppTest;

/** The product QR poster, from the detail's "more" menu (item 2), and saving it. */
@Config(shadows = ProductQrCodeTest.FileImageDecoder.class)
public class ProductQrCodeTest extends AppTest {

    /** Robolectric's legacy ImageDecoder lacks sdk 35's nCreate(fd, length, ...), which MediaStore.insertImage reaches: read the file as a stream. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Reopens the descriptor as a FileInputStream and hands it to the stream-based nCreate of
         * ShadowImageDecoder, passing an empty array for that overload's byte[] argument; the
         * length argument is ignored.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
                throws IOException {
            return ShadowImageDecoder.nCreate(new FileInputStream(fd), new byte[0], preferAnimation, src);
        }
    }

    @Test
    public void posterShowsTheProductAndIsSaved() {
        login("13800000000");
        CommodityDetails details = ProductDetailTest.open("1");

        details.detailsFragment.menuView.qrCodeButton.performClick();
        // getNextStartedActivity consumes the recorded start, so the same intent is reused below
        // to build the poster rather than fetched again.
        Intent toPoster = shadowOf(details).getNextStartedActivity();
        assertEquals(ProductQRCodeActivity.class.getName(), toPoster.getComponent().getClassName());
        assertEquals("product:1", toPoster.getStringExtra("qrcodeUrl"));

        // Building from toPoster is what gives the poster its "qrcodeUrl" extra; a bare
        // buildActivity would start it without the product reference.
        ProductQRCodeActivity poster = Robolectric.buildActivity(ProductQRCodeActivity.class, toPoster).setup().get();
        assertEquals("纯棉T恤", poster.nameView.getText().toString());
        assertEquals("¥59.00", poster.priceView.getText().toString());
        assertEquals("锦绣旗舰店", poster.businessView.getText().toString());
        assertNotNull(poster.qrBitmap);

        // Nothing is awaited after saving: the file is checked right away, so the save has to
        // finish within this call.
        poster.saveQrCode();
        // The expected file name is the account passed to login plus ".jpg", so the login and this
        // name must change together.
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DCIM), "13800000000.jpg");
        assertTrue(saved.exists());
    }
}
