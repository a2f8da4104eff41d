/*
 * Sets a TextView's left compound drawable from a skin drawable or mipmap, sized to its intrinsic
 * bounds.
 */
package skin.attr;

import app.bus.skin.loader.core.SkinManager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public class TextDrawableLeftAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        Drawable rightDrawable = null;
        if("drawable".equals(attrValueTypeName)){
            rightDrawable = SkinManager.getInstance().getDrawable(attrValueRefId);
        }if("mipmap".equals(attrValueTypeName)){
            rightDrawable = SkinManager.getInstance().getMipmap(attrValueRefId);
        }
        // All four slots are set, so the top, right and bottom drawables are cleared. Other
        // resource types clear the left drawable too.
        if(view instanceof TextView)
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(rightDrawable,null,null,null);
    }
}
