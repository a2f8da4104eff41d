/*
 * Connects an IntegralAdapters.ViewHolder to the views of one inflated grid cell and later
 * disconnects it. The constructor looks up each view by its IdRes id under the source view and
 * assigns it to the matching holder field. Butterknife's findRequiredViewAsType throws, naming the
 * field, when a view is missing or has the wrong type. unbind nulls the same fields and may run
 * only once per binding.
 */
package com.shop.app.mall.adapter;

import mall.module.res.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralAdapters$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, which marks the binding as
   * cleared.
   */
  public IntegralAdapters.ViewHolder target;

  /**
   * All fields are assigned in one pass, so the holder is fully populated before the constructor
   * returns.
   */
  public IntegralAdapters$ViewHolder_ViewBinding(IntegralAdapters.ViewHolder target, View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    target.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
    target.productCollection = Utils.findRequiredViewAsType(source, IdRes.product_collection, "field 'productCollection'", TextView.class);
    target.productShop = Utils.findRequiredViewAsType(source, IdRes.product_shop, "field 'productShop'", TextView.class);
    target.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
    target.productFreight = Utils.findRequiredViewAsType(source, IdRes.product_freight, "field 'productFreight'", TextView.class);
    target.productLable = Utils.findRequiredViewAsType(source, IdRes.product_lable, "field 'productLable'", ImageView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, IdRes.price_unit, "field 'priceUnit'", TextView.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, IdRes.tvJiFen, "field 'tvJiFen'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralAdapters.ViewHolder target = this.target;
    // A second unbind call lands here and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder reference before clearing fields, so it keeps no reference
    // afterwards.
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.huaxian = null;
    target.productCollection = null;
    target.productShop = null;
    target.chanpin = null;
    target.productFreight = null;
    target.productLable = null;
    target.priceUnit = null;
    target.tvJiFen = null;
  }
}
