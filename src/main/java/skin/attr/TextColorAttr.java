/*
 * Reskins a TextView's text color with SkinManager.getTextColor when the resource type is color;
 * other views and types are left unchanged.
 */
package skin.attr;

import app.bus.skin.loader.core.SkinManager;

import android.view.View;
import android.widget.TextView;

public class TextColorAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if(view instanceof TextView){
            TextView textView = (TextView) view;
            if("color".equals(attrValueTypeName)){
                textView.setTextColor(SkinManager.getInstance().getTextColor(attrValueRefId));
            }
        }
    }
}
