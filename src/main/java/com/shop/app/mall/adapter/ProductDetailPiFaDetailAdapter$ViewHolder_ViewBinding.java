/*
 * Binds the name text and the cell container of ProductDetailPiFaDetailAdapter.ViewHolder by
 * resource id. unbind nulls both along with the target, so it can run only once.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductDetailPiFaDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductDetailPiFaDetailAdapter.ViewHolder target;

  public ProductDetailPiFaDetailAdapter$ViewHolder_ViewBinding(
      ProductDetailPiFaDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productClassName = Utils.findRequiredViewAsType(source, R.id.product_class_name, "field 'productClassName'", TextView.class);
    // The ViewHolder constructor resizes itemBody right after binding, so this lookup must succeed
    // before that sizing runs.
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailPiFaDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productClassName = null;
    target.itemBody = null;
  }
}
