/*
 * Reskins a TabLayout's indicator color, selected tab text color or normal tab text color,
 * choosing by attrName. Only color types are applied, and other views are ignored.
 */
package skin.attr;

import app.bus.skin.loader.core.SkinManager;

import android.util.Log;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutAttr extends SkinAttr {

    @Override
    public void apply(View view) {

        if(view instanceof TabLayout){

            Log.i("TabLayoutAttr","apply");

            TabLayout tabLayout = (TabLayout) view;
            // The attrName checks are separate, but an attribute has a single name, so at most one
            // branch runs.
            if("tabIndicatorColor".equals(attrName) ){ // TabIndicator颜色

                if("color".equals(attrValueTypeName)){
                    Log.i("TabLayoutAttr","apply color");

                    int indicatorColor = SkinManager.getInstance().getColor(attrValueRefId);
                    tabLayout.setSelectedTabIndicatorColor(indicatorColor);
                }
            }
            // Keeps the current default text color and replaces only the selected one. For
            // example, gray default with red selected, given blue, becomes gray and blue.
            if("tabSelectedTextColor".equals(attrName) && "color".equals(attrValueTypeName)){ // Tab选中颜色

                int textColorSelect = SkinManager.getInstance().getColor(attrValueRefId);
                tabLayout.setTabTextColors(tabLayout.getTabTextColors().getDefaultColor(),textColorSelect);
            }
            if("tabTextColor".equals(attrName) && "color".equals(attrValueTypeName)){

                int textColor = SkinManager.getInstance().getColor(attrValueRefId);
                // Replaces the default color. The selected color becomes the one for the selected
                // state, or textColor if none matches.
                tabLayout.setTabTextColors(textColor,
                        tabLayout.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected},textColor));
            }
        }
    }
}
