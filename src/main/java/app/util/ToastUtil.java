/*
 * Shows short toasts through an application context stored by init.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示所用的util
 */

public class ToastUtil {

    /**
     * Null until init runs, so init must be called before either showToast method.
     */
    public static Context appContext;
    /**
     * 初始化
     */
    public static void init(Context mContext) {
        appContext = mContext.getApplicationContext();
    }
    /**
     * 显示toast信息
     */
    public static void showToast(int strId) {
        Toast.makeText(appContext, appContext.getString(strId), Toast.LENGTH_SHORT).show();
    }
    /**
     * 显示toast信息
     */
    public static void showToast(String str) {
        Toast.makeText(appContext, str, Toast.LENGTH_SHORT).show();
    }
}
