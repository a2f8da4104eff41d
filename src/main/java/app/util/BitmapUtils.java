/*
 * Two bitmap helpers: filtered scaling to an exact size, without keeping the aspect ratio, and
 * JPEG encoding to a byte array.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Passing true turns on filtering, for smoother scaled output.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // JPEG at quality 100, as share thumbnails are sent.
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
