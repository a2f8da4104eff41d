/*
 * Callback for the bytes read so far, the total length and whether the transfer is complete.
 */
package common.app.model.net.okhttps;

/**
 * 下载进度
 */
public interface ProgressResponseListener {

    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
