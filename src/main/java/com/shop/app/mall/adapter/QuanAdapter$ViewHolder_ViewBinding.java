/*
 * Binds and clears the tvName TextView and cbCheck CheckBox of a QuanAdapter.ViewHolder: the
 * constructor finds both views by id, throwing if one is absent or mistyped, and unbind nulls them
 * and the target, so a second unbind throws IllegalStateException.
 */
package com.shop.app.mall.adapter;

import mall.module.core.IdRes;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuanAdapter.ViewHolder target;

  public QuanAdapter$ViewHolder_ViewBinding(QuanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, IdRes.tvName, "field 'tvName'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, IdRes.cbCheck, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    QuanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cbCheck = null;
  }
}
