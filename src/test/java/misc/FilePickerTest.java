/*
 * Creates three one-byte documents in a "tencent" folder under the app's external files dir,
 * attaches DocFileFragment to a bare activity and waits for its scan. The fragment's items list
 * mixes SubItem group headers with other entries. group looks up a header by title, so the test
 * can check that each extension lands in its own group.
 */
package misc;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import app.photo.DocFileFragment;
import com.chadnew.library.adapter.base.entity.MultiItemEntity;
import common.app.qq_file.bean.SubItem;
import testing.AppTest;

/** The documents tab of the file picker finds the files in the app's download folders and groups them by kind. */
public class FilePickerTest extends AppTest {
    /**
     * Writes one byte so the file exists and is not empty. Try-with-resources closes the stream
     * even if the write throws.
     */
    static void touch(File dir, String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(1);
        }
    }

    /**
     * Returns the first SubItem with a matching title, or null when there is none. A missing group
     * then makes the caller's getSubItems() throw a NullPointerException.
     */
    static SubItem group(DocFileFragment page, String title) {
        for (MultiItemEntity e : page.items) {
            if (e instanceof SubItem && title.equals(((SubItem) e).getTitle())) {
                return (SubItem) e;
            }
        }
        return null;
    }

    @Test
    public void documentsAreGroupedByKind() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File dir = new File(host.getExternalFilesDir(null), "tencent");
        dir.mkdirs();
        touch(dir, "合同.doc");
        touch(dir, "报价.xlsx");
        touch(dir, "说明.pdf");
        DocFileFragment page = new DocFileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The test polls because the scan result arrives after commitNow returns. The expected
        // total counts every entry in items, not only the groups.
        waitUntil(() -> page.items.size() == 5);
        assertEquals(1, group(page, "WORD").getSubItems().size());
        assertEquals("报价.xlsx", group(page, "EXCEL").getSubItems().get(0).getFileName());
        assertEquals(1, group(page, "PDF").getSubItems().size());
    }
}
