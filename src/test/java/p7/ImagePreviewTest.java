package p7;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import common.app.qq_file.activity.ImagePreviewActivity;
import common.app.qq_file.bean.FileInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Jobs 16/17: the file picker's image preview opens on the ticked images it is given under "FileInfo". */
public class ImagePreviewTest extends AppTest {

    @Test
    public void previewShowsTheGivenImages() {
        ArrayList<FileInfo> files = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            FileInfo info = new FileInfo();
            info.setFileName(name);
            info.setFilePath(RuntimeEnvironment.getApplication().getFilesDir() + "/" + name);
            info.setIsPhoto(true);
            files.add(info);
        }
        ImagePreviewActivity activity = UnreachedScreensTest.open(ImagePreviewActivity.class, new Intent().putExtra("FileInfo", files));
        assertEquals("1/2", ImagePreviewActivity.getToolbar(activity).getTitle().toString());
    }
}
