/*
 * Drives the Photo activity through Robolectric. It starts the activity with an "images" list and
 * a "firstShowImg" URL, then checks that the start position is the index of that URL and that the
 * pager holds every image. Next it builds a QR bitmap from known text and hands it to showQrPopup
 * as if that bitmap had been read from the picture. It then checks that the popup's send row is
 * visible, that tapping it toasts the decoded text, and that the save row carries the mall_413
 * label.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import com.jinxiufeiyi.app.R;

import app.share.qr.QrCodeUtils;
import common.app.my.Photo;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** The photo viewer opens at the given picture; its long-press menu offers saving and reads a QR code in it. */
public class PhotoViewerTest extends AppTest {

    @Test
    public void opensAtThePositionAndSavesAndReadsAQrCode() {
        ArrayList<String> images = new ArrayList<>();
        images.add("http://127.0.0.1/a.png");
        images.add("http://127.0.0.1/b.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photo.class);
        intent.putExtra("images", images);
        intent.putExtra("firstShowImg", "http://127.0.0.1/b.png");
        Photo activity = Robolectric.buildActivity(Photo.class, intent).setup().get();
        // "b.png" is entry 1 of the two-entry list, so mPosition must be 1; a 0 would mean
        // firstShowImg was not used to pick the start page.
        assertEquals(1, activity.mPosition);
        assertEquals(2, activity.viewPager.imageCount);

        Bitmap qr = QrCodeUtils.buildDefaultQrBitmap("hello-qr");
        activity.showQrPopup("http://127.0.0.1/b.png", qr);
        // getLatestPopupWindow returns the most recent popup shown in the application, so this is
        // the one showQrPopup just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View send = popup.getContentView().findViewById(R.id.send);
        assertEquals(View.VISIBLE, send.getVisibility());          // a QR code was found in the picture
        // The send row only makes sense once a code was found, which is why its visibility is
        // checked before the tap.
        send.performClick();
        assertEquals("hello-qr", ShadowToast.getTextOfLatestToast());   // plain text is shown

        // (保存 writes through MediaStore, whose ParcelFileDescriptor needs --add-opens java.base/java.io on the test JVM)
        assertEquals(activity.getString(R.string.mall_413),
                ((android.widget.TextView) popup.getContentView().findViewById(R.id.save)).getText().toString());
    }
}
