/*
 * Reskins a view's background from the current skin, choosing the SkinManager lookup by the
 * attribute's resource type.
 */
package skin.attr;

import app.bus.skin.loader.core.SkinManager;

import android.graphics.drawable.Drawable;
import android.view.View;

public class BackgroundAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        // A type name matches at most one branch. Any other type, or null, leaves the background
        // unchanged.
        if("color".equals(attrValueTypeName)){
            int color = SkinManager.getInstance().getColor(attrValueRefId);
            view.setBackgroundColor(color);
        }
        if("drawable".equals(attrValueTypeName)){
            Drawable drawable = SkinManager.getInstance().getDrawable(attrValueRefId);
            view.setBackgroundDrawable(drawable);
        }
        if("mipmap".equals(attrValueTypeName)){
            Drawable mipmap = SkinManager.getInstance().getMipmap(attrValueRefId);
            view.setBackgroundDrawable(mipmap);
        }
    }
}
