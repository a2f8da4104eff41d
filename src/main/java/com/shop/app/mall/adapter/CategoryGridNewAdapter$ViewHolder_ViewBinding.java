/*
 * Fills a CategoryGridNewAdapter.ViewHolder from one grid cell: the logo image, the name text and
 * the sousuo container that the adapter makes clickable. All three lookups are required, so a cell
 * layout missing any of these ids fails when the holder is built. unbind nulls the three fields
 * and throws on a second call, since target is then already null.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.Ids;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoryGridNewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CategoryGridNewAdapter.ViewHolder target;

    public CategoryGridNewAdapter$ViewHolder_ViewBinding(CategoryGridNewAdapter.ViewHolder target,
                                                         View source) {
        this.target = target;

        target.categoreLogo = Utils.findRequiredViewAsType(source, Ids.categore_logo, "field 'categoreLogo'", ImageView.class);
        target.categoreName = Utils.findRequiredViewAsType(source, Ids.categore_name, "field 'categoreName'", TextView.class);
        // sousuo must be a LinearLayout; a view of another type under this id makes the
        // constructor throw.
        target.sousuo = Utils.findRequiredViewAsType(source, Ids.sousuo, "field 'sousuo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryGridNewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoreLogo = null;
        target.categoreName = null;
        target.sousuo = null;
    }
}
