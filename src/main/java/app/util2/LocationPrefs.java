/*
 * Reads and writes the saved address, city id and location in the default SharedPreferences, with
 * each method taking a Context. Writes use apply(), so they are queued to disk asynchronously but
 * are visible to the next read at once.
 */
package app.util2;

import android.content.Context;
import android.preference.PreferenceManager;

import com.baidu.mapapi.model.LatLng;

import app.bus.StringRes;

public class LocationPrefs {


    public static String getAddress(Context mContext) {
        // With no address saved, the text of the common_string_94 resource is returned instead.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("address", mContext.getString(StringRes.common_string_94));
    }

    public static String getCityId(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("cityId", "");
    }


    public static String getLatLng(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("latlng", "");
    }

    public static void setAddress(Context mContext, String address) {
        try {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("address", address).apply();
        } catch (Exception e) {
            Logger.logMessage("logN", e.toString());
        }

    }

    public static void setLatLng(Context mContext, LatLng latLng) {
        try {
            // The location is stored as Gson JSON text, which getLatLng() returns unparsed. Any
            // exception is swallowed, leaving the old value in place.
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("latlng", new com.google.gson.Gson().toJson(latLng)).apply();

        } catch (Exception e) {

        }

    }


    public static void setCityId(Context mContext, String cityId) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("cityId", cityId).apply();
    }
}
