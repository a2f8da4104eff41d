/*
 * Binds the nine view fields of WithdrawalsList from its root view and clears them again. The
 * constructor fills each field through ButterKnife's required lookups, which fail when an id is
 * missing from the layout. unbind first checks its stored target, so only one call succeeds. It
 * then nulls the same nine fields, and views used by the activity afterwards are gone.
 */
package com.app.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.my.abstracts.LazyViewPager;
import common.app.ui.view.TitleBarView;

public class WithdrawalsList_ViewBinding implements Unbinder {
    public WithdrawalsList target;

    public WithdrawalsList_ViewBinding(WithdrawalsList target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.tvGuid1 = Utils.findRequiredViewAsType(source, R.id.tv_guid1, "field 'tvGuid1'", TextView.class);
        target.tvGuid2 = Utils.findRequiredViewAsType(source, R.id.tv_guid2, "field 'tvGuid2'", TextView.class);
        target.tvGuid3 = Utils.findRequiredViewAsType(source, R.id.tv_guid3, "field 'tvGuid3'", TextView.class);
        target.tvGuid4 = Utils.findRequiredViewAsType(source, R.id.tv_guid4, "field 'tvGuid4'", TextView.class);
        target.lltTitle = Utils.findRequiredViewAsType(source, R.id.llt_title, "field 'lltTitle'", LinearLayout.class);
        // cursor is declared as a plain View, so the untyped lookup is used and no cast is
        // checked.
        target.cursor = Utils.findRequiredView(source, R.id.cursor, "field 'cursor'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", RelativeLayout.class);
        target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'fragmentViewPager'", LazyViewPager.class);
    }

    @Override
    public void unbind() {
        WithdrawalsList target = this.target;
        // A second unbind finds target already cleared by the assignment below and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titleBarView = null;
        target.tvGuid1 = null;
        target.tvGuid2 = null;
        target.tvGuid3 = null;
        target.tvGuid4 = null;
        target.lltTitle = null;
        target.cursor = null;
        target.scrollView = null;
        target.fragmentViewPager = null;
    }
}
