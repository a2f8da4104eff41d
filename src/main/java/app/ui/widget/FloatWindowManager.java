/*
 * Keeps one app-wide floating view and shows or hides it. It shows only while the app is in the
 * foreground and the current activity is not in an ignore list. The view is created lazily with
 * the application context and held in a static field.
 */
package app.ui.widget;

import app.util2.CommonUtils;

import android.content.Context;

import common.app.ui.view.FloatView;

import java.util.ArrayList;
import java.util.List;

public class FloatWindowManager {
    public static List<String> ignoredActivities;

    static {
        ignoredActivities = new ArrayList<>();
        ignoredActivities.add("ApiSettingActivity");
    }

    public static FloatView floatView;

    public static void refreshFloatView(Context context) {

        Context appContext = context.getApplicationContext();

        if (CommonUtils.isAppInForeground(context) && !CommonUtils.isCurrentActivityIn(context, ignoredActivities)) {
            if (floatView == null) {
                floatView = new FloatView(appContext);
            }
            if (!floatView.isShown()) {
                floatView.show();
            }
        } else {
            if (floatView != null) {
                floatView.hide();
            }
        }
    }

    public static void hideFloatView(Context context) {
        // Hides only a view that currently has a window token, that is, one attached to a window.
        if (floatView != null && floatView.getWindowToken() != null) {
            floatView.hide();
        }
    }
}
