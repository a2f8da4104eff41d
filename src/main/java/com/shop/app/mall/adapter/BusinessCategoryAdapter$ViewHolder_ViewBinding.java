/*
 * Assigns the holder's name field from the row's name view and nulls it on unbind. The lookup
 * throws if the view is missing or is not a TextView. A second unbind throws
 * IllegalStateException.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.Ids;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BusinessCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BusinessCategoryAdapter$ViewHolder target;

    public BusinessCategoryAdapter$ViewHolder_ViewBinding(BusinessCategoryAdapter$ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, Ids.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessCategoryAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
