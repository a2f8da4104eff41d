/*
 * Wires the row views of MallTodayNewGoodsAdapter.ViewHolder: the left spacer, product image,
 * name, price and the clickable body. The constructor assigns them from the inflated row and fails
 * if any id is missing or has the wrong view class, and unbind releases them once.
 */
package com.shop.app.base.fragment.mall.adapter;

import shop.mall.res.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

public class MallTodayNewGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallTodayNewGoodsAdapter.ViewHolder target;

  public MallTodayNewGoodsAdapter$ViewHolder_ViewBinding(MallTodayNewGoodsAdapter.ViewHolder target,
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
    MallTodayNewGoodsAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; because target is cleared first, a repeated call reaches this
    // check and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.itemBody = null;
  }
}
