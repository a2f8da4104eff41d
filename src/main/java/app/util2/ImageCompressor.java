/*
 * Shrinks a bitmap by re-encoding it as JPEG at falling quality until the encoding is about 100 KB
 * or less, or the quality steps run out. It then decodes those bytes back into a new Bitmap.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImageCompressor {

    /**
     * 压缩图片至目标大小 KB
     *
     * @param bitmap 输入图片
     * @return 压缩后的图片
     */
    public static Bitmap compressToLimit(Bitmap bitmap) {
        int targetSize = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;

        // 先初始压缩一次
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        // Sizes are compared in whole KB by integer division, so 103,423 bytes counts as 100 and
        // stops the loop. The qualities tried are 100, 90 and so on down to 10.
        while (baos.toByteArray().length / 1024 > targetSize) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
            if (quality <= 0) break;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }
}
