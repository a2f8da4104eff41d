/*
 * Fills and clears the four view fields of ProductCommandAdapter$ViewHolder. The constructor looks
 * each view up by resource id in the item view and casts it to the field's type. unbind nulls the
 * fields and drops the target, so calling it twice throws.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;

public class ProductCommandAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductCommandAdapter$ViewHolder target;

  public ProductCommandAdapter$ViewHolder_ViewBinding(ProductCommandAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched type fails here with an error that names the quoted field.
    target.stars1 = Utils.findRequiredViewAsType(source, R.id.stars1, "field 'stars1'", Stars.class);
    target.commandUsername = Utils.findRequiredViewAsType(source, R.id.command_username, "field 'commandUsername'", TextView.class);
    target.commandContent = Utils.findRequiredViewAsType(source, R.id.command_content, "field 'commandContent'", TextView.class);
    target.commandImgs = Utils.findRequiredViewAsType(source, R.id.command_imgs, "field 'commandImgs'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ProductCommandAdapter$ViewHolder target = this.target;
    // The null check turns a repeated unbind into an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stars1 = null;
    target.commandUsername = null;
    target.commandContent = null;
    target.commandImgs = null;
  }
}
