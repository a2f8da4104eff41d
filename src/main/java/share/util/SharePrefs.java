/*
 * Reads and writes string values in one private SharedPreferences file, named by PREF_NAME.
 */
package share.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefs {

    public static String PREF_NAME = "cn_feng_skin_pref";

    public static String getPrefString(Context context, String key, String defValue) {
        // The file is opened again by name on each call, so a missing key returns defValue.
        final SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        final String pref = settings.getString(key, defValue);
        return pref;
    }

    public static boolean putPrefString(Context context, final String key, final String value) {
        final SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit() writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

}
