/*
 * Assigns the holder's categoreLogo, categoreName and sousuo from a grid cell view, using the same
 * ids as the CategoryGridNewAdapter holder. Each lookup throws if its view is missing or of the
 * wrong type. unbind clears the three fields and rejects a second call with IllegalStateException,
 * since target is then null.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.Ids;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Category_GridAdapter$ViewHolder_ViewBinding implements Unbinder {
    public Category_GridAdapter$ViewHolder target;

    public Category_GridAdapter$ViewHolder_ViewBinding(Category_GridAdapter$ViewHolder target, View source) {
        this.target = target;

        target.categoreLogo = Utils.findRequiredViewAsType(source, Ids.categore_logo, "field 'categoreLogo'", ImageView.class);
        target.categoreName = Utils.findRequiredViewAsType(source, Ids.categore_name, "field 'categoreName'", TextView.class);
        target.sousuo = Utils.findRequiredViewAsType(source, Ids.sousuo, "field 'sousuo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Category_GridAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoreLogo = null;
        target.categoreName = null;
        target.sousuo = null;
    }
}
