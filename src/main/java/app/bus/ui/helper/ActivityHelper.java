/*
 * Status-bar helpers meant to work together. setTransparentStatusBar lets content draw under a
 * transparent bar, and setupRootView then pushes the root view's content down by the bar height.
 * setStatusBarColor can also be used alone to tint the bar.
 */
package app.bus.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 状态栏工具：透明状态栏、状态栏颜色与高度
 */
public class ActivityHelper {

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimension by name; if no id is found, 0 is returned and no
        // padding is added.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // A translucent-status flag would override the colour, and the bar background is drawn
        // only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 内容延伸到状态栏下
     */
    public static void setTransparentStatusBar(Activity activity) {
        // LAYOUT_FULLSCREEN places content under the status bar; LAYOUT_STABLE keeps the insets
        // steady when bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * 透明状态栏下给根布局加上状态栏高度的上边距；color 不为 -1 时作为根布局背景
     */
    public static void setupRootView(Activity activity, ViewGroup rootView, int color) {
        // Adds to the existing top padding, e.g. 16 px plus a 63 px bar gives 79 px; calling it
        // twice adds the height twice.
        rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + getStatusBarHeight(activity),
                rootView.getPaddingRight(), rootView.getPaddingBottom());
        // -1 is also the int value of opaque white, so white cannot be set through this parameter.
        if (color != -1) rootView.setBackgroundColor(color);
    }
}
