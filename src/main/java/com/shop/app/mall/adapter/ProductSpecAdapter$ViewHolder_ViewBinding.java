/*
 * Looks up the title TextView and the CustomListView of a ProductSpecAdapter.ViewHolder in a row
 * view when constructed, throwing if either id is missing or has another type. unbind nulls both
 * fields and the target, so calling it a second time throws IllegalStateException.
 */
package com.shop.app.mall.adapter;

import mall.module.core.IdRes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.taobaoke.commt.adapter.CustomListView;

public class ProductSpecAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductSpecAdapter.ViewHolder target;

  public ProductSpecAdapter$ViewHolder_ViewBinding(ProductSpecAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productClasName = Utils.findRequiredViewAsType(source, IdRes.product_class_name, "field 'productClasName'", TextView.class);
    target.product_choice = Utils.findRequiredViewAsType(source, IdRes.product_choice, "field 'product_choice'", CustomListView.class);
  }

  @Override
  public void unbind() {
    ProductSpecAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productClasName = null;
    target.product_choice = null;
  }
}
