/*
 * Binds the nested RecyclerView of ProductDetailPiFaPriceAdapter.ViewHolder by resource id and
 * nulls it on unbind. The target is cleared first, so unbinding twice throws
 * IllegalStateException.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductDetailPiFaPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductDetailPiFaPriceAdapter.ViewHolder target;

  public ProductDetailPiFaPriceAdapter$ViewHolder_ViewBinding(
      ProductDetailPiFaPriceAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view must be a RecyclerView, or binding fails with an error naming this field.
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductDetailPiFaPriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBody = null;
  }
}
