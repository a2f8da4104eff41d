/*
 * Wraps one private preferences file, config.xml, holding the privacy-consent flag, the
 * first-launch flag and the last saved version name. Every accessor goes through getPrefs, so all
 * reads and writes share that file.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ConfigPrefs {


    public static SharedPreferences.Editor edit(Context context) {
        return getPrefs(context).edit();
    }

    public static boolean isPrivacyAccepted(Context context) {

        return getPrefs(context).getBoolean("PrivacyPolicy", false);
    }


    public static boolean isFirstLaunch(Context context) {
        // Defaults to true, so a fresh install counts as a first launch until false is stored
        // under isfirst.
        return getPrefs(context).getBoolean("isfirst", true);
    }


    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("config.xml", Context.MODE_PRIVATE);
    }


    /**
     * Stores the installed version name under isNewVersion and skips a null context or an empty
     * name. apply() writes asynchronously.
     */
    public static void saveAppVersion(Context context) {
        if (context == null) return;
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionName;


            if (!TextUtils.isEmpty(versionName)) {
                edit(context)
                        .putString("isNewVersion", versionName)
                        .apply();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    public static void setPrivacyAccepted(Context context) {
        edit(context)
                .putBoolean("PrivacyPolicy", true)
                .apply();
    }

}
