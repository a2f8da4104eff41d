/*
 * Binds the eight views of a confirm-order product row into a
 * ConfirmOrderItemNewAtapter.ViewHolder and releases them again. The constructor resolves each
 * field by resource id, and findRequiredViewAsType fails if a view is missing or has the wrong
 * type. Unbind nulls the target first and then each field, so a binding can be cleared only once.
 */
package com.shop.app.mall.adapter;

import app.mall.res.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmOrderItemNewAtapter$ViewHolder_ViewBinding implements Unbinder {
  public ConfirmOrderItemNewAtapter.ViewHolder target;

  public ConfirmOrderItemNewAtapter$ViewHolder_ViewBinding(ConfirmOrderItemNewAtapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names serve only as text for the error raised when a lookup fails.
    target.img = Utils.findRequiredViewAsType(source, IdRes.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, IdRes.title, "field 'title'", TextView.class);
    target.shuxing = Utils.findRequiredViewAsType(source, IdRes.shuxing, "field 'shuxing'", TextView.class);
    target.biaozhi = Utils.findRequiredViewAsType(source, IdRes.biaozhi, "field 'biaozhi'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, IdRes.money, "field 'money'", TextView.class);
    target.xiaoshu = Utils.findRequiredViewAsType(source, IdRes.xiaoshu, "field 'xiaoshu'", TextView.class);
    target.pricelin = Utils.findRequiredViewAsType(source, IdRes.pricelin, "field 'pricelin'", LinearLayout.class);
    target.sum = Utils.findRequiredViewAsType(source, IdRes.sum, "field 'sum'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderItemNewAtapter.ViewHolder target = this.target;
    // Repeated unbind calls are refused because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.shuxing = null;
    target.biaozhi = null;
    target.money = null;
    target.xiaoshu = null;
    target.pricelin = null;
    target.sum = null;
  }
}
