/*
 * Reskins the background tint of a FloatingActionButton with a skin color; other views are left
 * alone.
 */
package skin.attr;

import app.bus.skin.loader.core.SkinManager;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTintAttr extends SkinAttr {

    @Override
    public void apply(View view) {

        if(view instanceof FloatingActionButton){

            FloatingActionButton fab = (FloatingActionButton) view;

            if("color".equals(attrValueTypeName)){
                int color = SkinManager.getInstance().getColor(attrValueRefId);
                // valueOf makes a single-color list, so every button state gets the same tint.
                // Types other than color change nothing.
                fab.setBackgroundTintList(ColorStateList.valueOf(color));
            }else if("drawable".equals(attrValueTypeName)){
            }
        }
    }
}
