/*
 * Guards Glide loads against dead screens and loads avatar images. isContextAlive rejects a null
 * context and an Activity that is destroyed or finishing. loadHeadImage runs that check first,
 * because Glide.with throws for a destroyed Activity. It then resolves relative URLs through
 * UrlUtils and shows the default head drawable while loading and on failure.
 */
package app.util.media;

import app.bus.DrawableRes;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载工具类
 *
 */
public class ImageLoadHelper {
    /**
     * 判断Context（Activity）是否存活
     *
     * @param context 上下文
     * @return 可用于加载图片时返回true
     */
    public static boolean isContextAlive(Context context) {
        //判空
        if (context == null) {
            return false;
        }
        //判断是否为Activity的context，并强转
        if (context instanceof Activity) {
            //强转为Activity
            Activity activity = (Activity) context;
            //Android 4.2（JELLY_BEAN_MR1）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    //判断当前Activity是否被销毁
                    activity.isDestroyed()) {
                //若当前Activity被销毁，则返回false
                return false;
            }
            //判断当前Activity是否结束运行
            if (activity.isFinishing()) {
                //若当前Activity结束运行，则返回false
                return false;
            }
        }
        // Contexts that are not Activities, such as the application context, are not tied to a
        // screen lifecycle and always pass.
        return true;
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        // A null view or a dead context returns without starting any request, so nothing is loaded
        // and no placeholder is set.
        if (imageView == null || !isContextAlive(context)) {
            return;
        }
        Glide.with(context)
                .load(UrlUtils.toAbsoluteUrl(url))
                .centerCrop()
                .error(DrawableRes.ic_head)
                .placeholder(DrawableRes.ic_head)
                .into(imageView);
    }
}
