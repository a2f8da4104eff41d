/*
 * Opens the system screen listing battery-optimization exemptions, and falls back to the general
 * settings screen on devices where nothing handles that action.
 */
package app.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开系统的电池优化（后台运行）设置
 */
public class PowerSettingsUtils {

    public static void openPowerSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
