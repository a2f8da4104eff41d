/*
 * Fills a CategoryListNewAdapter.ViewHolder from one row view: the title text, the nested
 * NoScrollGridView and the chanpin container. Each lookup is required and type-checked, so a row
 * layout lacking any of these ids, or using another view type, throws at construction. unbind
 * nulls all three fields and throws IllegalStateException if it is called again.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.Ids;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.NoScrollGridView;

public class CategoryListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CategoryListNewAdapter.ViewHolder target;

    public CategoryListNewAdapter$ViewHolder_ViewBinding(CategoryListNewAdapter.ViewHolder target,
                                                         View source) {
        this.target = target;

        target.classTitle = Utils.findRequiredViewAsType(source, Ids.class_title, "field 'classTitle'", TextView.class);
        // The grid is checked against NoScrollGridView specifically, since the adapter sets a
        // nested adapter on it.
        target.classList = Utils.findRequiredViewAsType(source, Ids.class_list, "field 'classList'", NoScrollGridView.class);
        target.chanpin = Utils.findRequiredViewAsType(source, Ids.chanpin, "field 'chanpin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryListNewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classTitle = null;
        target.classList = null;
        target.chanpin = null;
    }
}
