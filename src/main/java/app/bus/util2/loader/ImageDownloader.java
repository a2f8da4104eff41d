/*
 * One shared downloader fetches a URL with a shared OkHttpClient, writes the body to a new file in
 * ImageFiles.saveDir and reports through UploadCallback. OkHttp answers on its own threads, so
 * every callback is posted to the main-looper handler. Each download ends with exactly one of
 * onSuccess or onFailure, followed by onFinish.
 */
package app.bus.util2.loader;

import app.util2.ImageFiles;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves an image URL into ImageFiles.saveDir and answers with the local path on the main thread.
 */
public class ImageDownloader {

    public static ImageDownloader downloader;
    public OkHttpClient client = new OkHttpClient();
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Lazy creation is synchronized, so all callers share one client and its connection pool.
     */
    public static synchronized ImageDownloader getDownloader() {
        if (downloader == null) {
            downloader = new ImageDownloader();
        }
        return downloader;
    }

    public void download(final String url, final UploadCallback callback) {
        // enqueue returns at once; the request runs on OkHttp's dispatcher threads.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, cancellations included, end in onFailure and then onFinish on
                // the main thread.
                handler.post(() -> {
                    callback.onFailure();
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String path = null;
                try {
                    // A non-2xx status or a missing body leaves path null, which becomes onFailure
                    // below.
                    if (response.isSuccessful() && response.body() != null) {
                        // The directory must exist before FileOutputStream can create the file.
                        ImageFiles.ensureSaveDir();
                        // A millisecond timestamp prefix keeps repeated downloads of the same URL
                        // from overwriting each other, e.g. "1234" followed by the derived name.
                        File file = new File(ImageFiles.saveDir, System.currentTimeMillis() + ImageFiles.getFileName(url, true, false));
                        FileOutputStream out = new FileOutputStream(file);
                        // The whole image is read into memory and written in one go.
                        out.write(response.body().bytes());
                        out.close();
                        path = file.getAbsolutePath();
                    }
                } catch (IOException ignore) {
                }
                // Copied into a final local so the posted lambda can capture it.
                final String result = path;
                handler.post(() -> {
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailure();
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
