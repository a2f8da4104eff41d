/*
 * Dispatches a callback to a handler when one is given, so it runs on that handler's looper
 * thread, and otherwise to one shared cached pool that starts threads on demand and reuses idle
 * ones.
 */
package app.base.util;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a callback task on the given handler, or on a background thread when there is none.
 */
public class CallbackExecutor {

    /**
     * One pool serves every submit call that has no handler; a cached pool has no upper limit on
     * threads.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void submit(Handler handler, Runnable task, int hash) {
        if (handler != null) {
            handler.post(task);
        } else {
            executor.submit(task);
        }
    }
}
