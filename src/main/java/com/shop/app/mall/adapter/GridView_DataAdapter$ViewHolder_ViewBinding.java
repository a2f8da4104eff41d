/*
 * Binds the four view fields of a GridView_DataAdapter.ViewHolder to children of an inflated row
 * by resource id, and clears them again on unbind. The constructor fills every field in one pass,
 * and a binding can be unbound only once.
 */
package com.shop.app.mall.adapter;

import res.mall.values.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GridView_DataAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GridView_DataAdapter.ViewHolder viewHolder;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is absent or the
   * view has another class, so the row layout must contain all four ids.
   */
  public GridView_DataAdapter$ViewHolder_ViewBinding(GridView_DataAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    viewHolder.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    viewHolder.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    viewHolder.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GridView_DataAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before the fields, so a second unbind call fails at the
    // check above instead of running again.
    this.viewHolder = null;

    viewHolder.productImg = null;
    viewHolder.productName = null;
    viewHolder.productPrice = null;
    viewHolder.chanpin = null;
  }
}
