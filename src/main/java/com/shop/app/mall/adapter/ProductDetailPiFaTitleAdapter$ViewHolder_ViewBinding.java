/*
 * Binds the title text and the cell container of ProductDetailPiFaTitleAdapter.ViewHolder by
 * resource id. unbind nulls both along with the target, so a repeated unbind throws.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductDetailPiFaTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductDetailPiFaTitleAdapter.ViewHolder target;

  public ProductDetailPiFaTitleAdapter$ViewHolder_ViewBinding(
      ProductDetailPiFaTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productClassName = Utils.findRequiredViewAsType(source, R.id.product_class_name, "field 'productClassName'", TextView.class);
    // The ViewHolder constructor sets layout params on itemBody right after binding, so this
    // lookup has to succeed first.
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailPiFaTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productClassName = null;
    target.itemBody = null;
  }
}
