/*
 * Connects ZenmeLixList2's view fields to the views of its layout in the ButterKnife pattern. The
 * constructor looks up each view by id in the source view, checks its type and stores it in the
 * matching field of the target. unbind drops the target and sets all sixteen fields back to null,
 * so the activity no longer holds its views; calling unbind a second time throws
 * IllegalStateException.
 */
package com.shop.app.offlineshop.businesslist;

import shop.module.main.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

public class ZenmeLixList2_ViewBinding implements Unbinder {
    public ZenmeLixList2 target;

    public ZenmeLixList2_ViewBinding(ZenmeLixList2 target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an error naming the field text given here when the
        // view is missing from the layout or has a different type.
        target.back = Utils.findRequiredViewAsType(source, IdRes.back, "field 'back'", ImageView.class);
        target.textpop = Utils.findRequiredViewAsType(source, IdRes.textpop, "field 'textpop'", TextView.class);
        target.textpopMark = Utils.findRequiredViewAsType(source, IdRes.textpop_mark, "field 'textpopMark'", ImageView.class);
        target.textpopLin = Utils.findRequiredViewAsType(source, IdRes.textpop_lin, "field 'textpopLin'", LinearLayout.class);
        target.textpop1 = Utils.findRequiredViewAsType(source, IdRes.textpop1, "field 'textpop1'", TextView.class);
        target.textpop1Mark = Utils.findRequiredViewAsType(source, IdRes.textpop1_mark, "field 'textpop1Mark'", ImageView.class);
        target.textpop1Lin = Utils.findRequiredViewAsType(source, IdRes.textpop1_lin, "field 'textpop1Lin'", LinearLayout.class);
        target.textpop2 = Utils.findRequiredViewAsType(source, IdRes.textpop2, "field 'textpop2'", TextView.class);
        target.textpop2Mark = Utils.findRequiredViewAsType(source, IdRes.textpop2_mark, "field 'textpop2Mark'", ImageView.class);
        target.textpop2Lin = Utils.findRequiredViewAsType(source, IdRes.textpop2_lin, "field 'textpop2Lin'", LinearLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, IdRes.list_view, "field 'mList'", PullableListView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
        target.addressUser = Utils.findRequiredViewAsType(source, IdRes.address_user, "field 'addressUser'", TextView.class);
        target.changeAddress = Utils.findRequiredViewAsType(source, IdRes.change_address, "field 'changeAddress'", ImageView.class);
        target.topShaixunMain = Utils.findRequiredViewAsType(source, IdRes.top_shaixun_main, "field 'topShaixunMain'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'", TextView.class);
    }

    @Override
    public void unbind() {
        ZenmeLixList2 target = this.target;
        // A cleared target marks a binding already undone, so a second unbind fails instead of
        // running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.textpop = null;
        target.textpopMark = null;
        target.textpopLin = null;
        target.textpop1 = null;
        target.textpop1Mark = null;
        target.textpop1Lin = null;
        target.textpop2 = null;
        target.textpop2Mark = null;
        target.textpop2Lin = null;
        target.mList = null;
        target.ptrl = null;
        target.addressUser = null;
        target.changeAddress = null;
        target.topShaixunMain = null;
        target.titleBar = null;
    }
}
