/*
 * Opens ImagePreviewActivity with two FileInfo entries in the "FileInfo" extra and checks that the
 * toolbar title follows the pager as current/total. It then sends two quick taps to the preview
 * image. It steps the main looper and the real clock until the image matrix's x scale settles,
 * expecting 1.75 after the double tap.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import common.app.qq_file.activity.ImagePreviewActivity;
import common.app.qq_file.bean.FileInfo;

/** The preview screen pages through the picked pictures, one ImagePreviewFragment a page, counting them in the title; a double tap zooms. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    @Test
    public void pagesThroughThePictures() throws InterruptedException {
        ArrayList<FileInfo> files = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            FileInfo f = new FileInfo();
            f.setFileName(name);
            f.setFilePath("/sdcard/DCIM/Camera/" + name);
            files.add(f);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class).putExtra("FileInfo", files);
        ImagePreviewActivity screen = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertEquals("1/2", screen.toolbar.getTitle().toString());
        // The assert on the next line shows the title has already changed when setCurrentItem
        // returns, so no waiting is needed here.
        screen.previewPager.setCurrentItem(1);
        assertEquals("2/2", screen.toolbar.getTitle().toString());
        assertEquals(2, screen.previewPager.getAdapter().getCount());

        // a double tap on the picture zooms it (PhotoView eases the picture's matrix in over 200 ms)
        ImageView image = screen.findViewById(R.id.preview_image);
        // Two taps 100 ms apart at the same point (5, 5), each with its up event 50 ms after its
        // down, make a double tap for the gesture detector.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        // All values start at zero, so the scale check fails at first and the loop body runs at
        // least once.
        float[] matrix = new float[9];
        // Each pass advances the looper clock by 20 ms and also sleeps 20 ms, so time read from
        // the real clock moves too. The loop stops when the scale reaches 1.7 or after 50 passes,
        // about one second.
        for (int i = 0; i < 50 && matrix[Matrix.MSCALE_X] < 1.7f; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            image.getImageMatrix().getValues(matrix);
        }
        assertEquals(1.75f, matrix[Matrix.MSCALE_X], 0.01f);
    }
}
