/*
 * Starts screens by class-name string. Activities are started directly, while fragments are hosted
 * by the activity named in CONTENT_ACTIVITY, with extras CLASS and TYPE and, for types 1 to 3,
 * DATA. The start methods first check that the class loads and return quietly after logging if it
 * does not. The get methods only build intents and skip that check.
 */
package common.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

/**
 * 按类名打开页面；碎片由ContentActivity承载（CLASS/TYPE/DATA）
 */
public class ActivityRouter {

    private static final String TAG = "ActivityRouter";

    public static final String MAIN_ACTIVITY = "com.app.base.activity.MainActivity";

    public static final String CONTENT_ACTIVITY = "common.app.base.activity.ContentActivity";

    /**
     * 项目中没有的类只记录日志
     */
    private static boolean exists(String clazz) {
        // Because the catch covers Throwable, a class that fails during static initialisation
        // counts as missing, just like an unknown name.
        try {
            Class.forName(clazz);
            return true;
        } catch (Throwable e) {
            Log.w(TAG, "no such class: " + clazz);
            return false;
        }
    }

    public static Intent getIntent(Context context, String clazz) {
        Intent intent = new Intent();
        // setClassName uses the context's own package, so clazz must belong to this app.
        intent.setClassName(context, clazz);
        return intent;
    }

    public static void startActivity(Context context, String clazz) {
        if (!exists(clazz)) return;
        Intent intent = getIntent(context, clazz);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise the platform throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent contentIntent(Context context, String fragment, int type) {
        Intent intent = getIntent(context, CONTENT_ACTIVITY);
        intent.putExtra("CLASS", fragment);
        // TYPE tells the content activity how DATA is typed: 0 means no data, 1 a Parcelable, 2 a
        // String, 3 a string list.
        intent.putExtra("TYPE", type);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getEmptyContentIntent(Context context, String fragment) {
        return contentIntent(context, fragment, 0);
    }

    public static void startEmptyContentActivity(Context context, String fragment) {
        if (!exists(fragment)) return;
        context.startActivity(getEmptyContentIntent(context, fragment));
    }

    public static void startPContentActivity(Context context, String fragment, Parcelable data) {
        if (!exists(fragment)) return;
        context.startActivity(contentIntent(context, fragment, 1).putExtra("DATA", data));
    }

    /**
     * Unlike the start methods, this skips the exists check, so an unknown class only shows up
     * when the intent is launched.
     */
    public static Intent getStrContentActivity(Context context, String fragment, String data) {
        return contentIntent(context, fragment, 2).putExtra("DATA", data);
    }

    public static void startArrayStrContentActivity(Context context, String fragment, ArrayList<String> data) {
        if (!exists(fragment)) return;
        context.startActivity(contentIntent(context, fragment, 3).putStringArrayListExtra("DATA", data));
    }

    public static Intent getMainActivityIntent(Context context) {
        return getIntent(context, MAIN_ACTIVITY);
    }

    public static String getMainActivityName() {
        return MAIN_ACTIVITY;
    }

    public static boolean isInstanceof(Activity activity, String clazz) {
        // Compares the exact runtime class name, so an instance of a subclass of clazz does not
        // match.
        return activity != null && activity.getClass().getName().equals(clazz);
    }
}
