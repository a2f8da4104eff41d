package app.util.media;

import OooO0oo.OooO0Oo.OooO00o.OooOOO.OooOOo0.OooO0oO.o000OOo;
import OooO0oo.OooO0Oo.OooO00o.OooOOo.o0OoOo0;
import OooO0oo.OooO0Oo.OooO00o.OooO_2;
import OooO0oo.Oooo00o.OooO00o.o000O0o0.OooO00o_2;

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

public class GlideImageLoader implements OooO00o_2 {

    @Override
    public void OooO00o(Context context, final int resizeX, final int resizeY, final ImageView imageView, final Uri uri) {

        // resizeX and resizeY are passed on unchanged with Priority.HIGH; zero or negative sizes
        // are not checked here.
        o0OoOo0 thumbOptions = new o0OoOo0().OoooOOO(Priority.HIGH)
                .OooOO0O()
                .OoooO(resizeX, resizeY);

        // Glide.with rejects an Activity that is already destroyed, so callers must pass a live
        // context.
        Glide.with(context)
                .OooO(uri)
                .OooO00o(thumbOptions)
                .o0ooOOo(imageView);
    }


    @Override
    public void OooO0O0(Context context, final int sizeX, final int sizeY, final ImageView imageView, final Uri uri) {

        o0OoOo0 options = new o0OoOo0()
                .OoooOOO(Priority.HIGH)
                .OoooO(sizeX, sizeY);

        OooO_2<o000OOo> gifRequest = Glide.with(context)
                .OooO0Oo();
        // The uri is set on the builder before the options are applied and the view is targeted.
        gifRequest.o0Oo0oo(uri);

        gifRequest.OooO00o(options).o0ooOOo(imageView);
    }

    @Override
    public void OooO0OO(Context context, int resize, Drawable placeHolder, ImageView imageView, Uri uri) {
        // The same placeholder drawable fills both drawable calls, and resize fills both size
        // arguments.
        o0OoOo0 options = new o0OoOo0()
                .o000oOoO(placeHolder)
                .OooOO0(placeHolder)
                .OooO0OO()
                .OoooO(resize, resize);

        OooO_2 dreq = Glide.with(context).OooO0O0().OooO00o(options);
        dreq.o0Oo0oo(uri);
        dreq.o0ooOOo(imageView);
    }

    @Override
    public void OooO0Oo(Context context, int resize, Drawable placeHolder, ImageView imageView, Uri uri) {
        o0OoOo0 options = new o0OoOo0()
                .o000oOoO(placeHolder)
                .OooOO0(placeHolder)
                .OooO0OO()
                .OoooO(resize, resize);


        // Unlike the previous method, the builder is typed as Bitmap and the uri is set before the
        // options.
        OooO_2<Bitmap> breq = Glide.with(context).OooO0O0();
        breq.o0Oo0oo(uri);
        breq.OooO00o(options).o0ooOOo(imageView);
    }
}
