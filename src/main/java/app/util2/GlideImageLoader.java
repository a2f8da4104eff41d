package app.util2;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.huantansheng.easyphotos.engine.ImageEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One shared instance is created lazily. The second null check inside the lock keeps two threads
 * that both passed the first check from each building a loader.
 */
public class GlideImageLoader implements ImageEngine {

    public static GlideImageLoader instance = null;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    // Loads the image synchronously as a bitmap of the given size.
    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(uri);
        // The blocking get() can throw, and its exceptions pass straight to the caller through the
        // declared Exception.
        return builder.submit(width, height).get();
    }

    @Override
    public void loadGif(Context context, Uri uri, ImageView view) {
        RequestBuilder<GifDrawable> builder = Glide.with(context)
                .asGif();
        builder.load(uri);
        // Same chain as loadGifAsBitmap below, but starts from asGif() and applies the transition
        // before the view is set.
        builder.transition(DrawableTransitionOptions.withCrossFade());
        builder.into(view);
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView view) {
        // Here the uri goes into load on the manager directly instead of on the builder.
        RequestBuilder<Drawable> builder = Glide.with(context).load(uri);
        builder.transition(DrawableTransitionOptions.withCrossFade());
        builder.into(view);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri uri, ImageView view) {
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(uri);
        builder.into(view);
    }

}
