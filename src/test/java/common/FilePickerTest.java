/*
 * Puts real files on the emulated external storage, opens the file picker and checks its per-kind
 * lists, the selection held by FileDao and the send button. The second test leaves for the folder
 * browser and comes back, so a tick made there must show in the picker after resume. Both tests
 * empty FileDao first and delete their pick at the end.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.jinxiufeiyi.app.R;

import common.app.qq_file.activity.MainFragmentActivity;
import common.app.qq_file.activity.SDCardActivity;
import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.fragment.LocalMainFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testing.AppTest;

/** The file picker lists the phone's files by kind, ticks one into the selection and sends it back. */
public class FilePickerTest extends AppTest {

    /**
     * Writes size zero bytes, creating missing parent folders first because FileOutputStream does
     * not create them.
     */
    static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void listsFilesByKindAndSendsTheTickedOne() throws Exception {
        for (FileInfo left : FileDao.queryAll()) FileDao.deleteFile(left);   // the selection is process-wide
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "DCIM/Camera/p1.jpg"), 2048);
        write(new File(root, "Documents/report.pdf"), 1024);
        write(new File(root, "Music/song.mp3"), 512);

        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        LocalMainFragment fragment = (LocalMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The kind lists fill in asynchronously; once kind 0 has its file, the assertions read the
        // other kinds at that point too.
        waitUntil(() -> !fragment.kinds.get(0).isEmpty());
        assertEquals("p1.jpg", fragment.kinds.get(0).get(0).getFileName());
        assertEquals("report.pdf", fragment.kinds.get(1).get(0).getFileName());
        // Kind 0 holds the jpg, 1 the pdf and 3 the mp3; kind 2 stays empty because none of the
        // written files belongs to it.
        assertEquals(0, fragment.kinds.get(2).size());
        assertEquals("song.mp3", fragment.kinds.get(3).get(0).getFileName());

        FileInfo picture = fragment.kinds.get(0).get(0);
        // toggle adds the file to FileDao, and the send label counts the selection, so one pick
        // gives 发送(1).
        fragment.toggle(picture);
        assertTrue(FileDao.queryAll().contains(picture));
        assertEquals("发送(1)", fragment.tv_send.getText().toString());

        // ButterKnife's click debounce is one static flag, re-armed by a main-looper post that an earlier test may have left
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
        // With the flag forced on, this click reaches the send handler, which sets RESULT_OK and
        // finishes the activity.
        fragment.tv_send.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Removed so that the process-wide selection is empty for the next test.
        FileDao.deleteFile(picture);
    }

    @Test
    public void ticksMadeInTheFolderBrowserShowOnReturn() throws Exception {
        for (FileInfo left : FileDao.queryAll()) FileDao.deleteFile(left);
        write(new File(Environment.getExternalStorageDirectory(), "p1.jpg"), 2048);
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity activity = controller.get();
        LocalMainFragment fragment = (LocalMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> !fragment.kinds.get(0).isEmpty());

        activity.top_rg_b.performClick();                     // the folder browser
        // Pausing before the browser is built and resuming after its back press plays out leaving
        // the picker and returning to it. The checks therefore read the state the picker shows
        // after onResume.
        controller.pause();
        SDCardActivity browser = Robolectric.buildActivity(SDCardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        SDCardTest.tap(browser.findViewById(R.id.rlv_sd_card), 0);
        browser.onBackPressed();
        controller.resume();

        assertTrue(fragment.kinds.get(0).get(0).getIsCheck());
        assertEquals("发送(1)", fragment.tv_send.getText().toString());
        FileDao.deleteFile(fragment.kinds.get(0).get(0));
    }
}
