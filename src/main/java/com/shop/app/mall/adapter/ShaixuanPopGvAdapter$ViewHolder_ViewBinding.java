/*
 * Binds the brand image and check box of one grid cell into the holder's fields, throwing if
 * either id is absent or of the wrong type, and nulls them on unbind. Unbind is one-shot: it
 * clears its own holder reference, so a second call throws.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.IdRes;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShaixuanPopGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShaixuanPopGvAdapter.ViewHolder holder;

  public ShaixuanPopGvAdapter$ViewHolder_ViewBinding
      (ShaixuanPopGvAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.imageView = Utils.findRequiredViewAsType(source, IdRes.image_pinpai, "field 'imageView'", ImageView.class);
    holder.checkBox = Utils.findRequiredViewAsType(source, IdRes.check_box_pinpai, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShaixuanPopGvAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.imageView = null;
    holder.checkBox = null;
  }
}
