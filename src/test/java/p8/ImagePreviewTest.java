package p8;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import common.app.qq_file.activity.ImagePreviewActivity;
import common.app.qq_file.bean.FileInfo;

/** Job 35: the preview screen pages through the picked pictures, one ImagePreviewFragment a page, counting them in the title. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    @Test
    public void pagesThroughThePictures() {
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
        screen.previewPager.setCurrentItem(1);
        assertEquals("2/2", screen.toolbar.getTitle().toString());
        assertEquals(2, screen.previewPager.getAdapter().getCount());
    }
}
