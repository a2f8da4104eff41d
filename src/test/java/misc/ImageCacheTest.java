/*
 * Checks ImageCache against the test server. The first createCache call returns the URL itself
 * while a download into cacheDir begins, and the file is named by ImageCache.md5 of the URL. Once
 * that file exists, a second call returns a file: URI ending in that name.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import java.io.File;

import app.emoji.ImageCacheProvider;
import app.media.cache.ImageCache;
import testing.AppTest;

/** A video URL plays from the network the first time and from the disk cache afterwards. */
public class ImageCacheTest extends AppTest {
    @Test
    public void secondRequestComesFromDisk() {
        ImageCacheProvider.instance = null; // built again for this test's application
        ImageCache cache = ImageCacheProvider.getInstance(RuntimeEnvironment.getApplication());
        String url = server.url() + "basic/version/GetVersion";
        assertEquals(url, cache.createCache(url));
        File cached = new File(cache.cacheDir, ImageCache.md5(url));
        // The test polls because the first call returns before the background download finishes
        // writing the file.
        waitUntil(cached::exists);
        String local = cache.createCache(url);
        assertTrue(local, local.startsWith("file:") && local.endsWith(cached.getName()));
    }
}
