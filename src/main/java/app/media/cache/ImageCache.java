/*
 * Maps each URL to a file named by the URL's MD5 hex. createCache returns a file URI on a hit; on
 * a miss it returns the URL itself while a new thread downloads to a .part file, renames it into
 * place and trims the folder. trim keeps the folder under maxCacheSize by deleting the oldest
 * files first, by modification time. The builder puts the folder under the app cache dir, with a
 * default cap of 512 MiB.
 */
package app.media.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Disk cache for media URLs under the app cache dir ("media-cache"). createCache answers the local
 * file when the URL is already cached, else the URL itself while the file is fetched in the
 * background; the oldest files are dropped once the folder passes maxCacheSize.
 */
public class ImageCache {

    public File cacheDir;
    public long maxCacheSize;
    public OkHttpClient client = new OkHttpClient();

    public ImageCache(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
        // Creates the folder if it is absent, so that downloads and listFiles in trim have a
        // directory to use.
        cacheDir.mkdirs();
    }

    public String createCache(final String url) {
        final File file = new File(cacheDir, md5(url));
        if (file.exists()) {
            return file.toURI().toString();
        }
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                // Writing under a separate .part name first means file.exists() never finds a
                // half-written download as a hit; only the finished rename makes it visible.
                File part = new File(cacheDir, file.getName() + ".part");
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(file);
                trim();
            } catch (Exception ignore) {
            }
        }).start();
        // On a miss the caller gets the remote URL now; later calls with the same URL get the
        // local file once the download has finished.
        return url;
    }

    public void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Deletes from the oldest file until the running total fits. Example: files of 300, 200
        // and 100 MB, oldest first, with a 512 MB cap total 600 MB; deleting the 300 MB file
        // leaves 300 MB and the loop stops.
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x pads the positive BigInteger to 32 hex digits, so digests with leading zero
            // bytes still give names of fixed length.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // If the digest cannot be made, the string's hash code becomes the file name.
            return String.valueOf(text.hashCode());
        }
    }

    public static class ImageCacheBuilder {
        public Context context;
        public long maxCacheSize = 512L * 1024 * 1024;

        public ImageCacheBuilder(Context context) {
            // Keeps the application context, so the builder holds no activity.
            this.context = context.getApplicationContext();
        }

        public ImageCacheBuilder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public ImageCache build() {
            return new ImageCache(new File(context.getCacheDir(), "media-cache"), maxCacheSize);
        }
    }
}
