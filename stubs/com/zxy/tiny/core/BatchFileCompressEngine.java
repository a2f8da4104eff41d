/*
 * Paths compress in order on Tiny's worker. The first failure stops the loop and answers only the
 * error.
 */
package com.zxy.tiny.core;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

/** Stand-in for Tiny's several-file compression (see Tiny.compress); one failure fails the batch. */
public class BatchFileCompressEngine {
    final String[] paths;
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    public BatchFileCompressEngine(String[] paths) {
        this.paths = paths;
    }

    public BatchFileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) this.options = options;
        return this;
    }

    public void batchCompress(final FileBatchCallback callback) {
        Tiny.run(() -> {
            try {
                final String[] out = new String[paths.length];
                for (int i = 0; i < paths.length; i++) out[i] = Tiny.compress(paths[i], options);
                Tiny.answer(() -> callback.callback(true, out, null));
            } catch (final Exception e) {
                Tiny.answer(() -> callback.callback(false, null, e));
            }
        });
    }
}
