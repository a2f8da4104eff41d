/*
 * Builds one album folder row from an in-memory folder map, then asks the album loader for a new
 * camera photo path and checks that the loader remembers it as the current path.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.album.folder.FolderAdapter;
import app.album.loader.LocalAlbumLoader;
import common.app.my.localalbum.bean.LocalFile;
import testing.AppTest;

/**
 * The local album: folders show their photo count; a camera shot gets a dated path under the app cache.
 */
public class AlbumTest extends AppTest {
    @Test
    public void scanFoldersAndCameraPath() {
        LocalAlbumLoader loader = new LocalAlbumLoader(RuntimeEnvironment.getApplication());

        LocalFile photo = new LocalFile();
        photo.setThumbnailUri("file:///sdcard/DCIM/Camera/1.jpg");
        Map<String, List<LocalFile>> folders = new LinkedHashMap<>();
        // The same LocalFile is added twice, and the label counts list entries, so it reads
        // "Camera(2)".
        folders.put("Camera", Arrays.asList(photo, photo));
        View row = new FolderAdapter(RuntimeEnvironment.getApplication(), folders, Arrays.asList("Camera"))
                .getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("Camera(2)", ((TextView) row.findViewById(app.bus.IdRes.textview)).getText().toString());

        // createPhotoPath both returns the new path and stores it, and getCurrentPhotoPath must
        // give back exactly that string.
        String path = loader.createPhotoPath();
        assertTrue(path, path.contains("/PostPicture/") && path.endsWith(".jpg"));
        assertEquals(path, loader.getCurrentPhotoPath());
    }
}
