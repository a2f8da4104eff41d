/*
 * Fills a Category_ListAdapter$ViewHolder from a product row view: an ImageView, two TextViews, a
 * Button and a LinearLayout. All five are required, so the constructor throws on the first id that
 * is absent or bound to a view of another class, and it leaves any earlier fields already
 * assigned. unbind nulls all five fields and throws IllegalStateException if called after the
 * target is cleared.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.Ids;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Category_ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public Category_ListAdapter$ViewHolder target;

    public Category_ListAdapter$ViewHolder_ViewBinding(Category_ListAdapter$ViewHolder target, View source) {
        this.target = target;

        target.productImg = Utils.findRequiredViewAsType(source, Ids.product_img, "field 'productImg'", ImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, Ids.product_name, "field 'productName'", TextView.class);
        target.productShop = Utils.findRequiredViewAsType(source, Ids.product_shop, "field 'productShop'", TextView.class);
        // product_goto_chat must be a Button, not just any View, because the field is typed as
        // Button.
        target.productGotoChat = Utils.findRequiredViewAsType(source, Ids.product_goto_chat, "field 'productGotoChat'", Button.class);
        target.chanpin = Utils.findRequiredViewAsType(source, Ids.chanpin, "field 'chanpin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Category_ListAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImg = null;
        target.productName = null;
        target.productShop = null;
        target.productGotoChat = null;
        target.chanpin = null;
    }
}
