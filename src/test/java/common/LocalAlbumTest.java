/*
 * Fills a LocalAlbumLoader by hand and installs it as the static instance, so the album screens
 * read these three pictures instead of scanning media. The detail screen is limited to two picks,
 * and its done button finishes it and leaves the picks in the loader. A new album screen with a
 * limit of three then reports that count and still lets the camera entry start a capture.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.jinxiufeiyi.app.R;

import app.album.loader.LocalAlbumLoader;
import common.app.my.localalbum.LocalAlbum;
import common.app.my.localalbum.LocalAlbumDetail;
import common.app.my.localalbum.bean.LocalFile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.AppTest;

/** The album detail ticks pictures up to the limit it is given; the album screen then shows the count and still takes a photo below it. */
public class LocalAlbumTest extends AppTest {

    /**
     * Polls up to 50 times at 20 ms each, about one second, idling the main looper every round. On
     * timeout it returns quietly, and the assertNotNull after it reports the failure.
     */
    static void waitForUi(LocalAlbumDetail activity) throws InterruptedException {
        for (int i = 0; i < 50 && activity.gridView.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void ticksUpToTheLimitAndReportsTheCount() throws Exception {
        LocalAlbumLoader loader = new LocalAlbumLoader(RuntimeEnvironment.getApplication());
        LocalAlbumLoader.instance = loader;
        List<LocalFile> camera = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LocalFile f = new LocalFile();
            f.setOriginalUri("/sdcard/DCIM/Camera/" + i + ".jpg");
            f.setThumbnailUri("/sdcard/DCIM/Camera/" + i + ".jpg");
            camera.add(f);
        }
        loader.allImages.addAll(camera);
        // The album key matches the local_folder_name extra below.
        loader.albums.put("Camera", camera);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalAlbumDetail.class);
        intent.putExtra("local_folder_name", "Camera");
        intent.putExtra("num", 2);
        LocalAlbumDetail detail = Robolectric.buildActivity(LocalAlbumDetail.class, intent).setup().get();
        waitForUi(detail);
        ListAdapter adapter = detail.gridView.getAdapter();
        assertNotNull(adapter);
        assertEquals(3, adapter.getCount());

        for (int i = 0; i < 3; i++) {
            // A fresh cell is built for each position and its checkbox ticked, so the adapter's
            // own check handler decides whether each pick is taken.
            View cell = adapter.getView(i, null, detail.gridView);
            ((CheckBox) cell.findViewById(R.id.checkbox)).setChecked(true);
        }
        // the third tick is refused: the limit is 2
        assertEquals(2, detail.selectedFiles.size());
        // The title shows picked over limit, 2 of 2.
        assertEquals("完成(2/2)", detail.titleBar.getRightTextView().getText().toString());

        detail.titleBar.getRightTextView().performClick();
        assertTrue(detail.isFinishing());
        assertTrue(loader.isTakingPhoto());
        // The two picks stay in the loader after the detail screen closes.
        assertEquals(2, loader.getRecentFiles().size());

        Intent albumIntent = new Intent(RuntimeEnvironment.getApplication(), LocalAlbum.class);
        albumIntent.putExtra("num", 3);
        ActivityController<LocalAlbum> album = Robolectric.buildActivity(LocalAlbum.class, albumIntent).setup();
        // A new screen with limit 3 reads the same loader, so it shows 2 picked of 3.
        assertEquals("完成(2/3)", album.get().titleBar.getRightTextView().getText().toString());
        assertFalse(album.get().isFinishing());
        // two of three picked: the camera entry still takes a photo
        album.get().findViewById(app.bus.IdRes.itemLinearLayout).performClick();
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(album.get()).getNextStartedActivity().getAction());
    }
}
