/*
 * A Handler fixed to the main looper, so a Runnable posted from any thread runs on the UI thread.
 */
package app.base.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on which response callbacks are delivered (the main looper).
 */
public class ResponseHandler extends Handler {
    public ResponseHandler() {
        super(Looper.getMainLooper());
    }
}
