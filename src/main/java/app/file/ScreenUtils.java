/*
 * Keeps process-wide screen values in static fields (density, screen size and display metrics) and
 * provides system bar heights from platform dimen resources. init sets density from the context's
 * resources and then calls refreshScreenMetrics, which fills the size and metrics and swaps them
 * into portrait order. dp2px reads density, so until init runs it scales by 1.0.
 */
package app.file;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class ScreenUtils {

    public static float density = 1.0f;

    public static Point screenSize = new Point();

    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    static {
        new Handler(Looper.getMainLooper());
    }

    /**
     * The swaps make height never smaller than width whatever the current rotation. For example, a
     * landscape 1920x1080 reading is stored as width 1080 and height 1920.
     */
    public static void refreshScreenMetrics(Context context) {
        try {
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            if(wm != null) {
                Display display = wm.getDefaultDisplay();
                if(display != null) {
                    display.getMetrics(displayMetrics);
                    display.getSize(screenSize);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if(displayMetrics != null){
            if(displayMetrics.heightPixels < displayMetrics.widthPixels){
                int temp = displayMetrics.heightPixels;
                displayMetrics.heightPixels = displayMetrics.widthPixels;
                displayMetrics.widthPixels = temp;
            }
        }
        if(screenSize != null){
            if(screenSize.y < screenSize.x){
                int temp = screenSize.y;
                screenSize.y = screenSize.x;
                screenSize.x = temp;
            }
        }
    }

    /**
     * Rounds up, so density 2.75 and 10dp gives ceil(27.5) = 28. Negative input rounds toward
     * zero, for example -1dp at 2.75 gives -2.
     */
    public static int dp2px(float dp){
        if(dp == 0){
            return 0;
        }
        return (int)Math.ceil(density * dp);
    }

    /**
     * Returns the platform navigation_bar_height only when the device reports neither a permanent
     * menu key nor a back key. Otherwise it returns 0.
     */
    public static int getNavigationBarHeight(Context activity) {
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean haveNoNavigationBar = !hasMenuKey && !hasBackKey;
        int heightNavigation = 0;
        if (haveNoNavigationBar) {
            Resources resources = activity.getResources();
            int heightNavigationBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            heightNavigation = resources.getDimensionPixelSize(heightNavigationBarId);
        }
        return heightNavigation;
    }

    /**
     * Reads the system resources directly, so no context is needed.
     */
    public static int getStatusBarHeight() {
        return Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * density must be set before any dp2px call. The status bar height computed here is not
     * stored.
     */
    public static void init(Context context){
        density = context.getResources().getDisplayMetrics().density;
        ScreenUtils.refreshScreenMetrics(context);
        getStatusBarHeight();
    }

}
