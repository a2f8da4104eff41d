/*
 * Fills the two text fields of ProductDetailPiFaAdapter$ViewHolder from the item view by resource
 * id and nulls them on unbind. The target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductDetailPiFaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductDetailPiFaAdapter$ViewHolder target;

  public ProductDetailPiFaAdapter$ViewHolder_ViewBinding(ProductDetailPiFaAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id fails at binding time.
    target.productClassNum = Utils.findRequiredViewAsType(source, R.id.product_class_num, "field 'productClassNum'", TextView.class);
    target.productClassPrice = Utils.findRequiredViewAsType(source, R.id.product_class_price, "field 'productClassPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailPiFaAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productClassNum = null;
    target.productClassPrice = null;
  }
}
