/*
 * Fills the view fields of a ProductDetailsAdapter.ViewHolder from an inflated row and clears them
 * again. The constructor does every lookup at once, so a row layout lacking any of the seven ids
 * fails when the holder is built rather than later when a field is used. unbind nulls the same
 * fields and drops the target.
 */
package com.shop.app.mall.adapter;

import mall.module.core.IdRes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

public class ProductDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  public ProductDetailsAdapter.ViewHolder target;

  public ProductDetailsAdapter$ViewHolder_ViewBinding(ProductDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class; the quoted
    // field name only appears in the exception thrown when the id is absent or the type does not
    // match.
    target.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    target.productCollection = Utils.findRequiredViewAsType(source, IdRes.product_collection, "field 'productCollection'", TextView.class);
    target.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
    target.tv_xiaoshu = Utils.findRequiredViewAsType(source, IdRes.xiaoshu, "field 'tv_xiaoshu'", TextView.class);
    target.tv_huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'tv_huaxian'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.productCollection = null;
    target.chanpin = null;
    target.tv_xiaoshu = null;
    target.tv_huaxian = null;
  }
}
