/*
 * Copies the two views that ShopListProductAdapter.ViewHolder needs out of an inflated row into
 * its fields, looking each one up by its ViewIds id, and clears them again on unbind.
 */
package com.shop.app.mall.adapter;

import app.mall.resource.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopListProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopListProductAdapter.ViewHolder target;

  public ShopListProductAdapter$ViewHolder_ViewBinding(ShopListProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw with a message naming the
    // field.
    target.productImg = Utils.findRequiredViewAsType(source, ViewIds.product_img, "field 'productImg'", ImageView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, ViewIds.product_price, "field 'productPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopListProductAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productPrice = null;
  }
}
