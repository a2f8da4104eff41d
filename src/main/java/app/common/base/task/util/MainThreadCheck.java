/*
 * Compares the caller's looper with the main looper; threads without a looper get false.
 */
package app.common.base.task.util;

import android.os.Looper;

public class MainThreadCheck {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
