/*
 * Connects the activity's annotated view fields to views from an inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, failing if a
 * view is missing or of another type; unbind nulls the same fields.
 */
package com.shop.app.mall.miaosha;

import shop.mall.app.R;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

public class MiaoShaListActivity_ViewBinding implements Unbinder {
    public MiaoShaListActivity target;

    public MiaoShaListActivity_ViewBinding(MiaoShaListActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullableListView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", PullToRefreshLayout.class);
        target.mDataView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'mDataView'", LinearLayout.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
    }

    @Override
    public void unbind() {
        MiaoShaListActivity target = this.target;
        // A second unbind finds target already null and throws, so the fields are released at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mListView = null;
        target.mRefreshView = null;
        target.mDataView = null;
        target.mNoDataView = null;
    }
}
