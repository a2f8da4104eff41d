/*
 * Fills a BrandAdapter.ViewHolder with its name TextView and brand_logo ImageView from a row view,
 * and nulls both fields on unbind. Both lookups are required, so a layout missing either id fails
 * at construction. Calling unbind twice throws because target is already null.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.Ids;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrandAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BrandAdapter.ViewHolder target;

    public BrandAdapter$ViewHolder_ViewBinding(BrandAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, Ids.name, "field 'name'", TextView.class);
        target.brandLogo = Utils.findRequiredViewAsType(source, Ids.brand_logo, "field 'brandLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        BrandAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.brandLogo = null;
    }
}
