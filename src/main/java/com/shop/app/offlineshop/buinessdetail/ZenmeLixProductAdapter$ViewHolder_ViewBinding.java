/*
 * Binds the five views of a product row to the public fields of ZenmeLixProductAdapter.ViewHolder,
 * and later clears them. The constructor finds each view by id inside the given source view and
 * casts it to the field's type; ButterKnife's findRequiredViewAsType fails with an exception
 * naming the field if the id is missing. unbind() releases the holder and every field.
 */
package com.shop.app.offlineshop.buinessdetail;

import app.zenmelix.module.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZenmeLixProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ZenmeLixProductAdapter.ViewHolder holder;

  public ZenmeLixProductAdapter$ViewHolder_ViewBinding(ZenmeLixProductAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    holder.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    holder.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    holder.productCollection = Utils.findRequiredViewAsType(source, R.id.product_collection, "field 'productCollection'", TextView.class);
    holder.chanpin = Utils.findRequiredViewAsType(source, R.id.chanpin, "field 'chanpin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZenmeLixProductAdapter.ViewHolder holder = this.holder;
    // The holder is read into a local before the field is nulled. This lets the field assignments
    // below still reach it, and makes a second unbind() call throw instead of silently doing
    // nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.productImg = null;
    holder.productName = null;
    holder.productPrice = null;
    holder.productCollection = null;
    holder.chanpin = null;
  }
}
