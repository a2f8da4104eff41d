/*
 * Binds the five views of the notice list screen into the activity's fields and clears them again
 * on unbind. The constructor looks up each view by id under source and casts it.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, and its
 * message names the field. unbind may run only once: it drops the activity reference first, so a
 * second call throws IllegalStateException.
 */
package com.shop.app.mall;

import module.mall.main.R;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

public class GongGaoListActivity_ViewBinding implements Unbinder {
    public GongGaoListActivity activity;

    public GongGaoListActivity_ViewBinding(GongGaoListActivity activity, View source) {
        this.activity = activity;

        activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        activity.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullableListView.class);
        activity.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", PullToRefreshLayout.class);
        activity.mDataView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'mDataView'", LinearLayout.class);
        activity.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
    }

    @Override
    public void unbind() {
        GongGaoListActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.mTitleBar = null;
        target.mListView = null;
        target.mRefreshView = null;
        target.mDataView = null;
        target.mNoDataView = null;
    }
}
