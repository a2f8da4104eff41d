/*
 * Finds the four row views of a re-evaluation list item by resource id, stores them on the given
 * ViewHolder, and clears them again on unbind. The constructor fills the holder right away, and
 * unbind may run only once per binding because the second call finds the target already null.
 */
package com.shop.app.my.reevaluate.adapter;

import shop.mall.module.IdRes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.NoScrollGridView;

public class ReEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReEvaluationAdapter.ViewHolder target;

  public ReEvaluationAdapter$ViewHolder_ViewBinding(ReEvaluationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row view or
    // has another view type.
    target.mProductImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'mProductImg'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'mProductName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, IdRes.content, "field 'mContent'", EditText.class);
    target.mImgGv = Utils.findRequiredViewAsType(source, IdRes.img_gv, "field 'mImgGv'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ReEvaluationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImg = null;
    target.mProductName = null;
    target.mContent = null;
    target.mImgGv = null;
  }
}
