/*
 * Offers static helpers that read the app's version name from PackageManager and render an
 * exception's stack trace as a string; loading the class also constructs a RetrofitFactory.
 */
package app.bus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.mall.api.RetrofitFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class AppUtils {
    static {
        new RetrofitFactory();
    }

    public static void logMessage(Context context, String msg) {

    }

    public static void reportEvent(Context context, int errorCode, String message,

                                   String filename, String method, String lineNumber,

                                   String info, String date, String time) {

    }
    public static String getVersionName(Context mContext) {
        PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
        PackageInfo packInfo = null;
        // Stays an empty string when getPackageInfo throws NameNotFoundException, so callers get
        // that value instead of an exception.
        String versionName = "";
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getStackTraceString(Exception ex) {
        PrintStream ps = null;
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        ps = new PrintStream(bao);
        // The trace is written into an in-memory buffer and then decoded with the platform default
        // charset.
        ex.printStackTrace(ps);
        String erromsg = new String(bao.toByteArray());
        ps.close();
        try {
            bao.close();
        } catch (Exception ignore) {

        }
        return erromsg;
    }
}
