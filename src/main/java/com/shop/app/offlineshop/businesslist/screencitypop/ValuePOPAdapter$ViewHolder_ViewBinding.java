/*
 * Same binding pattern for ValuePOPAdapter.ViewHolder: the constructor finds choose_img,
 * shoplistpop_item_name and menu_body in the row view and assigns them to the holder. unbind()
 * drops target first and then nulls the three fields, so it can run only once.
 */
package com.shop.app.offlineshop.businesslist.screencitypop;

import app.shop.main.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ValuePOPAdapter$ViewHolder_ViewBinding implements Unbinder {

    public ValuePOPAdapter.ViewHolder target;

    public ValuePOPAdapter$ViewHolder_ViewBinding(ValuePOPAdapter.ViewHolder target, View source) {
        this.target = target;

        target.chooseImg = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'chooseImg'", ImageView.class);
        target.shoplistpopItemName = Utils.findRequiredViewAsType(source, R.id.shoplistpop_item_name, "field 'shoplistpopItemName'", TextView.class);
        target.menuBody = Utils.findRequiredViewAsType(source, R.id.menu_body, "field 'menuBody'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ValuePOPAdapter.ViewHolder target = this.target;
        // A repeated unbind() lands here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseImg = null;
        target.shoplistpopItemName = null;
        target.menuBody = null;
    }
}
