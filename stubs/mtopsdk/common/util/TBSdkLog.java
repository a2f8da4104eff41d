package mtopsdk.common.util;

import android.util.Log;

/** Stand-in for the mtop SDK's log: writes to the Android log. */
public class TBSdkLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
