/*
 * Binds the grid fragment's five view fields by id from its root view and clears them on unbind.
 * Each lookup fails with the quoted field name if the view is missing or, for typed fields, has
 * another type. likeGoodsBody and loading are stored as plain View with no cast.
 */
package com.shop.app.mall.fragment;

import app.mall.supply.R;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;

public class MallClassFragment_ViewBinding implements Unbinder {
  public MallClassFragment fragment;

  public MallClassFragment_ViewBinding(MallClassFragment target, View source) {
    this.fragment = target;

    target.productsList = Utils.findRequiredViewAsType(source, R.id.youlike_product_list, "field 'productsList'", PullableRecyclerView.class);
    target.likeGoodsBody = Utils.findRequiredView(source, R.id.like_goods_body, "field 'likeGoodsBody'");
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MallClassFragment target = this.fragment;
    // A null fragment means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.productsList = null;
    target.likeGoodsBody = null;
    target.nodata = null;
    target.loading = null;
    target.refreshView = null;
  }
}
