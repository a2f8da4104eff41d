/*
 * Binds views for MallFragmentTbkActivity in the Butter Knife style: the constructor looks up each
 * of the seven views by id in source and assigns it to the activity's public field, and unbind
 * clears them.
 */
package com.shop.app.taobaoke.tbkbasemall;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

public class MallFragmentTbkActivity_ViewBinding implements Unbinder {
    public MallFragmentTbkActivity target;

    /**
     * findRequiredViewAsType throws if a view is missing or of another type, naming the quoted
     * field in the message.
     */
    public MallFragmentTbkActivity_ViewBinding(MallFragmentTbkActivity target, View source) {
        this.target = target;

        target.ptrl = Utils.findRequiredViewAsType(source, IdRes.refresh_viewsss, "field 'ptrl'", PullToRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, IdRes.content_view, "field 'listView'", PullableListView.class);
        target.mShopingCarImg = Utils.findRequiredViewAsType(source, IdRes.shoping_car, "field 'mShopingCarImg'", ImageView.class);
        target.topLin = Utils.findRequiredViewAsType(source, IdRes.allview, "field 'topLin'", RelativeLayout.class);
        target.gotop = Utils.findRequiredViewAsType(source, IdRes.gotop, "field 'gotop'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, IdRes.back, "field 'back'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(source, IdRes.search, "field 'search'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MallFragmentTbkActivity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.ptrl = null;
        target.listView = null;
        target.mShopingCarImg = null;
        target.topLin = null;
        target.gotop = null;
        target.back = null;
        target.search = null;

    }
}
