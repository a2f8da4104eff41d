/*
 * Finds the single check box of a property-value cell and stores it in the holder, throwing if it
 * is absent or not a CheckBox. unbind nulls it once; a second call throws because the holder
 * reference is already gone.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.IdRes;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShaixuanPopLvGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShaixuanPopLvGvAdapter.ViewHolder holder;

  public ShaixuanPopLvGvAdapter$ViewHolder_ViewBinding
      (ShaixuanPopLvGvAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.checkBox = Utils.findRequiredViewAsType(source, IdRes.shaixuan_check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShaixuanPopLvGvAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.checkBox = null;
  }
}
