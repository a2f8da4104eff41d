/*
 * Connects ReEvaluationActivity's title bar and list view to the views with matching ids in the
 * given root, throwing if either is missing or of another type. unbind clears both fields and the
 * stored target, and a second unbind throws.
 */
package com.shop.app.my.reevaluate;

import shop.mall.app.R;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class ReEvaluationActivity_ViewBinding implements Unbinder {
    public ReEvaluationActivity target;

    public ReEvaluationActivity_ViewBinding(ReEvaluationActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    }

    @Override
    public void unbind() {
        ReEvaluationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mListview = null;
    }
}
