/*
 * withOptions ignores null. compress runs on Tiny's worker thread and answers on the main thread.
 */
package com.zxy.tiny.core;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

/** Stand-in for Tiny's one-file compression (see Tiny.compress). */
public class FileCompressEngine {
    final String path;
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    public FileCompressEngine(String path) {
        this.path = path;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) this.options = options;
        return this;
    }

    public void compress(final FileCallback callback) {
        Tiny.run(() -> {
            try {
                final String out = Tiny.compress(path, options);
                Tiny.answer(() -> callback.callback(true, out, null));
            } catch (final Exception e) {
                Tiny.answer(() -> callback.callback(false, null, e));
            }
        });
    }
}
