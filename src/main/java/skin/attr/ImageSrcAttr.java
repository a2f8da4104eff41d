/*
 * Reskins an image from the current skin. Drawable and mipmap resources replace the ImageView's
 * image, while a color resource sets the background.
 */
package skin.attr;

import app.bus.skin.loader.core.SkinManager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ImageSrcAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        // Unlike the other branches, this one works on any View, not only on an ImageView.
        if("color".equals(attrValueTypeName)){
            int color = SkinManager.getInstance().getColor(attrValueRefId);
            view.setBackgroundColor(color);
        }
        // Views that are not an ImageView ignore the drawable and mipmap types.
        if("drawable".equals(attrValueTypeName)){
            Drawable drawable = SkinManager.getInstance().getDrawable(attrValueRefId);
            if(view instanceof ImageView) ((ImageView)view).setImageDrawable(drawable);
        }
        if("mipmap".equals(attrValueTypeName)){
            Drawable mipmap = SkinManager.getInstance().getMipmap(attrValueRefId);
            if(view instanceof ImageView) ((ImageView)view).setImageDrawable(mipmap);
        }
    }
}
