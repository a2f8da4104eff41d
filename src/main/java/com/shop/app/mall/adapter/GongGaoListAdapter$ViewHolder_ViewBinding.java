/*
 * Binds the title and time TextViews of a GongGaoListAdapter.ViewHolder from a row view by id, and
 * nulls them in unbind. A second unbind throws IllegalStateException.
 */
package com.shop.app.mall.adapter;

import lib.mall.res.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GongGaoListAdapter$ViewHolder_ViewBinding implements Unbinder {

    public GongGaoListAdapter.ViewHolder target;

    public GongGaoListAdapter$ViewHolder_ViewBinding(GongGaoListAdapter.ViewHolder target, View source) {
        this.target = target;

        // mTitle comes from id title and mTime from id time. Both lookups throw if the view is
        // missing or is not a TextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field \'mTitle\'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field \'mTime\'", TextView.class);
    }

    @Override
    public void unbind() {
        GongGaoListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTime = null;
    }
}
