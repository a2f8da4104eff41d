/*
 * Wires the twelve view fields of IntegralAdapter.ViewHolder to children of a row by resource id
 * and releases them on unbind. The constructor does every lookup in one pass. unbind clears the
 * holder reference and then each field, and a binding can be unbound only once.
 */
package com.shop.app.mall.adapter;

import res.mall.values.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IntegralAdapter.ViewHolder viewHolder;

  /**
   * Lookups use Utils.findRequiredViewAsType, so a missing id or a view of the wrong class fails
   * the whole bind with an exception whose message carries the field description string. The row
   * layout must therefore hold all twelve ids.
   */
  public IntegralAdapter$ViewHolder_ViewBinding(IntegralAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    viewHolder.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    viewHolder.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    viewHolder.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
    viewHolder.productFreight = Utils.findRequiredViewAsType(source, IdRes.product_freight, "field 'productFreight'", TextView.class);
    viewHolder.productLook = Utils.findRequiredViewAsType(source, IdRes.product_look, "field 'productLook'", TextView.class);
    viewHolder.productGoShop = Utils.findRequiredViewAsType(source, IdRes.product_go_shop, "field 'productGoShop'", TextView.class);
    viewHolder.productType = Utils.findRequiredViewAsType(source, IdRes.product_type, "field 'productType'", TextView.class);
    viewHolder.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
    // productLable is looked up as an ImageView and the rest of these as TextViews; the class
    // argument must match the view in the layout or the type check throws.
    viewHolder.productLable = Utils.findRequiredViewAsType(source, IdRes.product_lable, "field 'productLable'", ImageView.class);
    viewHolder.priceUnit = Utils.findRequiredViewAsType(source, IdRes.price_unit, "field 'priceUnit'", TextView.class);
    viewHolder.tvJiFen = Utils.findRequiredViewAsType(source, IdRes.tvJiFen, "field 'tvJiFen'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is nulled before the fields, so a repeated unbind throws at the check above
    // rather than repeating the clearing.
    this.viewHolder = null;

    // After this, the holder no longer refers to any of the row's views.
    viewHolder.productImg = null;
    viewHolder.productName = null;
    viewHolder.productPrice = null;
    viewHolder.huaxian = null;
    viewHolder.productFreight = null;
    viewHolder.productLook = null;
    viewHolder.productGoShop = null;
    viewHolder.productType = null;
    viewHolder.chanpin = null;
    viewHolder.productLable = null;
    viewHolder.priceUnit = null;
    viewHolder.tvJiFen = null;
  }
}
