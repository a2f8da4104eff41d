/*
 * All four methods are empty defaults, so a caller overrides only the events it needs;
 * ImageDownloader calls onSuccess or onFailure, then onFinish, on the main thread.
 */
package app.bus.util2.loader;

import java.util.List;

/**
 * Result of an upload or download through ImageFiles: one file done (onSuccess), a whole list
 * done (onAllSuccess), a failure (onFailure), and onFinish once the transfer has ended either way.
 */
public abstract class UploadCallback {

    public void onSuccess(String url) {
    }

    public void onAllSuccess(List<String> urls) {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
