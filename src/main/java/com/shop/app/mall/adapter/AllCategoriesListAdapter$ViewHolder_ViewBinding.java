/*
 * Looks up the row's seach_text view and assigns it to the holder, then clears it again on unbind.
 * The constructor throws if the view is absent or is not a TextView. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.Ids;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllCategoriesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AllCategoriesListAdapter$ViewHolder target;

    public AllCategoriesListAdapter$ViewHolder_ViewBinding(AllCategoriesListAdapter$ViewHolder target, View source) {
        this.target = target;

        target.seachText = Utils.findRequiredViewAsType(source, Ids.seach_text, "field 'seachText'", TextView.class);
    }

    @Override
    public void unbind() {
        AllCategoriesListAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seachText = null;
    }
}
