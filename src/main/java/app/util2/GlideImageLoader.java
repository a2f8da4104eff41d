package app.util2;

import OooO0oo.OooO0Oo.OooO00o.OooO_2;
import OooO0oo.OooO0Oo.OooO00o.OooOOO.OooOOo0.OooO0o0.OooO0OO_2;
import OooO0oo.OooO0Oo.OooO00o.OooOOO.OooOOo0.OooO0oO.o000OOo;
import OooO0oo.OooOOo.OooO00o.OooOoO0.OooO00o_2;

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
public class GlideImageLoader implements OooO00o_2 {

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
    public Bitmap OooO00o(Context context, Uri uri, int width, int height) throws Exception {
        OooO_2<Bitmap> builder = Glide.with(context).OooO0O0();
        builder.o0Oo0oo(uri);
        // The blocking get() can throw, and its exceptions pass straight to the caller through the
        // declared Exception.
        return (Bitmap) builder.o000000O(width, height).get();
    }

    @Override
    public void OooO0O0(Context context, Uri uri, ImageView view) {
        OooO_2<o000OOo> builder = Glide.with(context)
                .OooO0Oo();
        builder.o0Oo0oo(uri);
        // Same chain as OooO0Oo below, but starts from OooO0Oo() and applies o000000o before the
        // view is set.
        builder.o000000o(OooO0OO_2.OooO0oo());
        builder.o0ooOOo(view);
    }

    @Override
    public void OooO0OO(Context context, Uri uri, ImageView view) {
        // Here the uri goes into OooO directly instead of through o0Oo0oo.
        OooO_2<Drawable> builder = Glide.with(context).OooO(uri);
        builder.o000000o(OooO0OO_2.OooO0oo());
        builder.o0ooOOo(view);
    }

    @Override
    public void OooO0Oo(Context context, Uri uri, ImageView view) {
        OooO_2<Bitmap> builder = Glide.with(context).OooO0O0();
        builder.o0Oo0oo(uri);
        builder.o0ooOOo(view);
    }

}
