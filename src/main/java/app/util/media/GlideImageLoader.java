/*
 * Serves the Matisse picker's image engine with Glide, loading a Uri into an ImageView in four
 * ways. Full loads run at high priority within the requested size, and GIFs decode as animated
 * drawables. Thumbnails are center-cropped squares of side resize, with the placeholder also shown
 * on error. GIF thumbnails go through asBitmap, so they show a still frame. Each method builds its
 * options, picks the decode type, sets the Uri and starts the request with into.
 */
package app.util.media;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.zhihu.matisse.engine.ImageEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

/**
 * 图像加载替换器
 * */

public class GlideImageLoader implements ImageEngine {

    @Override
    public void loadImage(Context context, final int resizeX, final int resizeY, final ImageView imageView, final Uri uri) {

        RequestOptions thumbOptions = new RequestOptions().priority(Priority.HIGH)
                .fitCenter()
                .override(resizeX, resizeY);

        Glide.with(context)
                .load(uri)
                .apply(thumbOptions)
                .into(imageView);
    }


    @Override
    public void loadGifImage(Context context, final int sizeX, final int sizeY, final ImageView imageView, final Uri uri) {

        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .override(sizeX, sizeY);

        // asGif decodes into a GifDrawable, so the view plays the animation instead of showing one
        // frame.
        RequestBuilder<GifDrawable> gifRequest = Glide.with(context)
                .asGif();
        gifRequest.load(uri);

        gifRequest.apply(options).into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeHolder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .centerCrop()
                .override(resize, resize);

        RequestBuilder dreq = Glide.with(context).asBitmap().apply(options);
        dreq.load(uri);
        dreq.into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeHolder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .centerCrop()
                .override(resize, resize);


        RequestBuilder<Bitmap> breq = Glide.with(context).asBitmap();
        breq.load(uri);
        breq.apply(options).into(imageView);
    }
}
