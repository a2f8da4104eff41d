/*
 * Binds WithdrawalsListFragment's list, refresh layout and title fields from its inflated view,
 * and clears them again. The constructor fills them through required lookups. unbind nulls the
 * same three fields and drops its own reference, so a second call throws IllegalStateException.
 */
package com.app.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

public class WithdrawalsListFragment_ViewBinding implements Unbinder {
    public WithdrawalsListFragment fragment;

    public WithdrawalsListFragment_ViewBinding(WithdrawalsListFragment target, View source) {
        this.fragment = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listview'", PullableListView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
        // The title id comes from butterknife.R, not the app's R.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawalsListFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;

        target.listview = null;
        target.ptrl = null;
        target.title = null;
    }
}
