package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.core.BatchFileCompressEngine;
import com.zxy.tiny.core.FileCompressEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Tiny image compression library: an image file is decoded (with the options'
 * bitmap config), scaled so its longer side is at most 1280 px, and written as a JPEG to a new
 * temporary file. The work runs off the main thread; answers come on the main thread.
 */
public class Tiny {
    static final Tiny INSTANCE = new Tiny();
    static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static class FileCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileSource source(String path) {
        return new FileSource(new String[]{path});
    }

    public FileSource source(String[] paths) {
        return new FileSource(paths);
    }

    public static class FileSource {
        final String[] paths;

        FileSource(String[] paths) {
            this.paths = paths;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(paths[0]);
        }

        public BatchFileCompressEngine batchAsFile() {
            return new BatchFileCompressEngine(paths);
        }
    }

    public static void run(Runnable work) {
        WORKER.execute(work);
    }

    public static void answer(Runnable answer) {
        MAIN.post(answer);
    }

    /** Compresses one image file; returns the new file's path. */
    public static String compress(String path, FileCompressOptions options) throws IOException {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inPreferredConfig = options.config;
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) throw new IOException("not an image: " + path);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > 1280) {
            float scale = 1280f / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File out = File.createTempFile("tiny", ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 76, stream);
        }
        return out.getPath();
    }
}
