/*
 * Exercises SDCardActivity on a folder tree built under the app's files directory, emptying
 * FileDao's stored selection first so that counts come only from the test's own taps. Rows are
 * tapped with real touch events through tap, which needs the row to be laid out. After a tap that
 * opens a folder, the list is re-measured and laid out so the new rows exist before the next tap.
 * One test picks a small file from a subfolder and sends the selection back; the other checks that
 * a file one byte over 25 MB ends up neither stored nor shown as ticked.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jinxiufeiyi.app.R;

import common.app.qq_file.activity.SDCardActivity;
import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.view.CheckBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The file browser opens a folder, ticks a file into the selection and sends the selection back. */
public class SDCardTest extends AppTest {

    /**
     * Sends a DOWN and then an UP 10 ms later at the centre of the row, so the RecyclerView's own
     * touch handling decides the click. findViewByPosition gives null for a row that has no view,
     * so callers must lay the list out first.
     */
    static void tap(RecyclerView list, int position) {
        View child = list.getLayoutManager().findViewByPosition(position);
        // Centre in list coordinates; for example, a child at y=200 with height 100 gives y=250.
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pickAFileFromASubfolder() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sd");
        File docs = new File(root, "docs");
        docs.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(docs, "a.txt"))) {
            out.write("0123456789".getBytes());
        }
        // Clearing the selection here makes the later "exactly one selected" count depend only on
        // this test's tap.
        for (FileInfo f : FileDao.queryAll()) FileDao.deleteFile(f);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDCardActivity.class);
        intent.putExtra("path", root.getAbsolutePath());
        intent.putExtra("name", "手机存储");
        SDCardActivity activity = Robolectric.buildActivity(SDCardActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rlv_sd_card);

        // The root holds only the docs folder, so position 0 is docs; tapping it opens the folder
        // and tv_path must then show its path.
        tap(list, 0);                                         // docs
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(docs.getAbsolutePath(), ((TextView) activity.findViewById(R.id.tv_path)).getText().toString());
        // Opening a folder rebinds the list. Measuring and laying it out at a fixed 1080x1920
        // gives the new rows their views, which tap needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list, 0);                                         // a.txt

        List<FileInfo> selected = FileDao.queryAll();
        assertEquals(1, selected.size());
        assertEquals(new File(docs, "a.txt").getAbsolutePath(), selected.get(0).getFilePath());
        // The send label includes the selection count, so a single pick must show "1".
        assertTrue(((TextView) activity.findViewById(R.id.tv_send)).getText().toString().contains("1"));

        activity.findViewById(R.id.tv_send).performClick();
        // Sending finishes the screen with RESULT_OK, and the next assertion checks that it is
        // closing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileOver25MbIsNotLeftTicked() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sd");
        root.mkdirs();
        try (RandomAccessFile big = new RandomAccessFile(new File(root, "big.zip"), "rw")) {
            // 25*1024*1024+1 = 26214401 bytes, one byte over 25 MB; setLength sizes the file
            // without writing its contents.
            big.setLength(25 * 1024 * 1024 + 1);
        }
        for (FileInfo f : FileDao.queryAll()) FileDao.deleteFile(f);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDCardActivity.class);
        intent.putExtra("path", root.getAbsolutePath());
        SDCardActivity activity = Robolectric.buildActivity(SDCardActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rlv_sd_card);
        tap(list, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The store and the row's CheckBox must agree: no entry in FileDao and checked false on
        // the view at position 0.
        assertTrue(FileDao.queryAll().isEmpty());
        assertFalse(((CheckBox) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cb_file)).checked);
    }
}
