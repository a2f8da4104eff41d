/*
 * Fills the five view fields of a MallNewGoodsAdapter$ViewHolder from a row root and clears them
 * on unbind. Each lookup throws if its id is absent, and the typed lookups also check the view's
 * class, so the layout must provide a RoundImageView and a LinearLayout under those ids.
 */
package com.shop.app.base.fragment.mall.adapter;

import shop.mall.res.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

public class MallNewGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallNewGoodsAdapter$ViewHolder target;

  public MallNewGoodsAdapter$ViewHolder_ViewBinding(MallNewGoodsAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.productLogo = Utils.findRequiredViewAsType(source, R.id.product_logo, "field 'productLogo'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallNewGoodsAdapter$ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null; after unbind the holder's
    // fields are null, so it can no longer be used for display.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.itemBody = null;
  }
}
