/*
 * Connects the eight ButterKnife-bound view fields of the mall fragment to views in its inflated
 * layout and releases them again. The constructor requires each view to be present and of the
 * declared type, so a layout lacking one of these ids fails while binding, and unbind sets every
 * field back to null.
 */
package com.shop.app.base.fragment.mall;

import shop.module.core.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

public class MallFragment_ViewBinding implements Unbinder {
  public MallFragment target;

  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.ptrl = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, IdRes.content_view, "field 'listView'", PullableListView.class);
    target.mShopingCarImg = Utils.findRequiredViewAsType(source, IdRes.shoping_car, "field 'mShopingCarImg'", ImageView.class);
    target.topLin = Utils.findRequiredViewAsType(source, IdRes.top, "field 'topLin'", LinearLayout.class);
    target.gotop = Utils.findRequiredViewAsType(source, IdRes.gotop, "field 'gotop'", ImageView.class);
    // topview is bound as a plain View, so no type cast is checked for it.
    target.topview = Utils.findRequiredView(source, IdRes.topview, "field 'topview'");
    target.saoyisao = Utils.findRequiredViewAsType(source, IdRes.saoyisao, "field 'saoyisao'", ImageView.class);
    target.logoMobile = Utils.findRequiredViewAsType(source, IdRes.logoMobile, "field 'logoMobile'", ImageView.class);
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // Clearing target right after this check makes a second unbind call throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrl = null;
    target.listView = null;
    target.mShopingCarImg = null;
    target.topLin = null;
    target.gotop = null;
    target.topview = null;
    target.saoyisao = null;
    target.logoMobile = null;
  }
}
