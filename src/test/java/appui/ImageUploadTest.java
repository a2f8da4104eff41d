/*
 * Uploads two temporary files through ImageFiles.uploadFiles to the test server. It then checks
 * the stored upload row and the path returned for the first file.
 */
package appui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.bus.util2.loader.UploadCallback;
import app.util2.ImageFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Images: picked files are uploaded to the shop server, which answers their stored paths. */
public class ImageUploadTest extends AppTest {

    @Test
    public void filesAreUploadedUnderTheirFolder() throws Exception {
        File a = File.createTempFile("upa", ".jpg");
        // b is left empty, so an empty file must upload too; otherwise only one path would arrive.
        File b = File.createTempFile("upb", ".jpg");
        try (FileOutputStream out = new FileOutputStream(a)) {
            // Three bytes, so the stored size can be checked as 3.
            out.write(new byte[]{1, 2, 3});
        }
        List<String> urls = new ArrayList<>();
        ImageFiles.uploadFiles(RuntimeEnvironment.getApplication(), "evaluation",
                Arrays.asList(a.getPath(), b.getPath()), new UploadCallback() {
                    @Override
                    public void onAllSuccess(List<String> paths) {
                        urls.addAll(paths);
                    }
                });
        // onAllSuccess fires once with every path, and the wait ends when both have arrived.
        waitUntil(() -> urls.size() == 2);
        Map<String, Object> row = server.store.find("upload", "name", a.getName());
        assertNotNull(row);
        assertEquals("evaluation", row.get("dir"));
        assertEquals(3, ((Number) row.get("size")).intValue());
        // The path is upload/, then the folder, then the row id, underscore and file name. For
        // example, row 7 gives upload/evaluation/7_upa123.jpg.
        assertEquals("upload/evaluation/" + row.get("id") + "_" + a.getName(), urls.get(0));
    }
}
