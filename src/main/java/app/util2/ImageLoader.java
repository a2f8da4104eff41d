/*
 * Wraps Glide to load network images, drawable resources and bitmaps into ImageViews. Most loaders
 * make a relative path into a full URL by prefixing HttpMethods.BASE_SITE when the value is
 * non-empty and does not start with "http", which also covers "https". They then check
 * isContextAlive before calling Glide.with, and only log and skip the load when it fails. Shared
 * static RequestOptions hold the common cache, placeholder, error and priority settings, while the
 * cached and rounded-corner loaders build their own options on each call. Bitmap loaders report
 * through BitmapCallback.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.bus.DrawableRes;
import app.bus.DrawableResIds;
import common.app.base.model.http.config.HttpMethods;

public class ImageLoader {

    /**
     * Shared by loadImageWithDefaults and loadImageRaw. DiskCacheStrategy.DATA caches the fetched
     * source data rather than transformed results, and the memory cache stays on.
     */
    public static RequestOptions defaultOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(false)
            .placeholder(DrawableResIds.plugin_camera_no_pictures)
            .error(DrawableRes.none)
            .priority(Priority.HIGH);

    /**
     * Assigned in the static block below, so it is set before any static method of this class can
     * run.
     */
    public static RequestOptions userLogoOptions;

    static {
        RequestOptions rOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .error(DrawableRes.none)
                .priority(Priority.HIGH);
        // user_logo_defult is passed to both placeholder and error, so the avatar default appears in
        // both of those roles.
        userLogoOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .placeholder(DrawableRes.user_logo_defult)
                .error(DrawableRes.user_logo_defult)
                .priority(Priority.HIGH);
    }

    /**
     * callback must be non-null because both outcomes call it without a check; view may be null,
     * in which case only the callback gets the bitmap. A failed load calls onBitmapReady(null), so
     * callbacks must handle null.
     */
    public static void loadBitmap(final Context context, final String imageUrl, final ImageView view, final BitmapCallback callback) {
        String urlToLoad = imageUrl;
        // Example: "upload/a.jpg" becomes BASE_SITE followed by "upload/a.jpg", while a value
        // starting with "https" is kept; null or empty input passes through unchanged.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {
            urlToLoad = HttpMethods.BASE_SITE + imageUrl;
        }
        if (isContextAlive(context)) {
            Glide.with(context)
                    .asBitmap()
                    .load(urlToLoad)
                    .placeholder(DrawableResIds.plugin_camera_no_pictures)
                    .error(DrawableRes.none)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (view != null) {
                                view.setImageBitmap(resource);
                            }
                            callback.onBitmapReady(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onBitmapReady(null);
                        }
                    });
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    /**
     * Receives the decoded bitmap, or null when a loadBitmap request fails.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Null or empty input is returned unchanged.
     */
    public static String toFullUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            return HttpMethods.BASE_SITE + url;
        }
        return url;
    }

    /**
     * Unlike toFullUrl, an empty string is prefixed, giving BASE_SITE itself. Null makes
     * startsWith throw, the exception is caught, and null is returned.
     */
    public static String toFullUrlSafe(String imageUrl) {
        try {
            if (!imageUrl.startsWith("http")) {
                imageUrl = HttpMethods.BASE_SITE + imageUrl;
            }
        } catch (Exception ignored) {
        }
        return imageUrl;
    }

    /**
     * Any non-Activity context, such as the application context, counts as alive; an Activity
     * counts only while it is neither finishing nor destroyed.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * imgUrl must be non-null because startsWith is called before any check. Values not starting
     * with "http" go to loadImageRaw, which hands them to Glide without the BASE_SITE prefix,
     * unlike the other loaders.
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        Log.i("showAllImg", imgUrl + "加载的图片地址");
        if (imgUrl.startsWith("http")) {
            loadImageWithDefaults(context, imgUrl, imageView);
        } else {
            loadImageRaw(context, imgUrl, imageView);
        }
    }

    /**
     * Applies no RequestOptions, so none of this class's placeholder, error or cache settings are
     * used.
     */
    public static void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(resourceId)
                    .into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    public static void loadCachedImage(Context context, String imgUrl, ImageView imageView) {
        String urlToLoad = imgUrl;
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            urlToLoad = HttpMethods.BASE_SITE + imgUrl;
        }
        // Built before the liveness check. This is the only loader here using
        // DiskCacheStrategy.ALL instead of DATA.
        RequestOptions options = new RequestOptions()
                .placeholder(DrawableResIds.plugin_camera_no_pictures)
                .error(DrawableRes.none)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(urlToLoad)
                    .apply(options)
                    .into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    /**
     * Same as loadImageRaw apart from the BASE_SITE prefixing step.
     */
    public static void loadImageWithDefaults(Context context, String imgUrl, ImageView imageView) {
        String urlToLoad = imgUrl;
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            urlToLoad = HttpMethods.BASE_SITE + imgUrl;
        }
        if (isContextAlive(context)) {
            AppSettings.getShowBigImageError().booleanValue();
            Glide.with(context)
                    .load(urlToLoad)
                    .apply(defaultOptions)
                    .into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    /**
     * Has no onLoadFailed override, so a failed load never reaches the callback and this code does
     * not update the view. On success it behaves like loadBitmap.
     */
    public static void loadBitmapWithoutError(final Context context, final String imgUrl, final ImageView imageView, final BitmapCallback callback) {
        String urlToLoad = imgUrl;
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            urlToLoad = HttpMethods.BASE_SITE + imgUrl;
        }
        if (isContextAlive(context)) {
            Glide.with(context)
                    .asBitmap()
                    .load(urlToLoad)
                    .placeholder(DrawableResIds.plugin_camera_no_pictures)
                    .error(DrawableRes.none)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (imageView != null) {
                                imageView.setImageBitmap(resource);
                            }
                            callback.onBitmapReady(resource);
                        }
                    });
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    /**
     * Passes imgUrl to Glide exactly as given, so relative values are not turned into site URLs.
     */
    public static void loadImageRaw(Context context, String imgUrl, ImageView imageView) {
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(imgUrl)
                    .apply(defaultOptions)
                    .into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    /**
     * Differs from loadImageWithDefaults only in applying userLogoOptions instead of
     * defaultOptions.
     */
    public static void loadImageWithLogo(Context context, String imgUrl, ImageView imageView) {
        String urlToLoad = imgUrl;
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            urlToLoad = HttpMethods.BASE_SITE + imgUrl;
        }
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(urlToLoad)
                    .apply(userLogoOptions)
                    .into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    /**
     * Unlike defaultOptions, no disk-cache strategy or priority is set here, so Glide's defaults
     * apply.
     */
    public static void loadTransformedImage(Context context, String imgUrl, ImageView imageView, int cornerRadius) {
        String urlToLoad = imgUrl;
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            urlToLoad = HttpMethods.BASE_SITE + imgUrl;
        }
        // cornerRadius is passed to RoundedCorners as given. The options are rebuilt on every call.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))
                .placeholder(DrawableResIds.plugin_camera_no_pictures)
                .error(DrawableRes.none);
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(urlToLoad)
                    .apply(options)
                    .into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    /**
     * override(width, height) asks Glide for a bitmap of that size in pixels, and the corners are
     * rounded on that resized bitmap.
     */
    public static void loadTransformedResizedImage(Context context, String imgUrl, ImageView imageView, int cornerRadius, int width, int height) {
        String urlToLoad = imgUrl;
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            urlToLoad = HttpMethods.BASE_SITE + imgUrl;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))
                .override(width, height)
                .placeholder(DrawableResIds.plugin_camera_no_pictures)
                .error(DrawableRes.none);
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(urlToLoad)
                    .apply(options)
                    .into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }
}
