/*
 * Fills the six view fields of MallFragmentAdapter.ViewHolder from an inflated floor row and
 * clears them again. The constructor looks up each view by resource id and casts it to the field's
 * type. unbind nulls every field and the stored target, so a second unbind call throws instead of
 * running twice.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.NoScrollGridView;

public class MallFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallFragmentAdapter.ViewHolder target;

  public MallFragmentAdapter$ViewHolder_ViewBinding(MallFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type raises an error that names the
    // quoted field.
    target.mallitemTypeName = Utils.findRequiredViewAsType(source, R.id.mallitem_type_name, "field 'mallitemTypeName'", TextView.class);
    target.loucengTitle = Utils.findRequiredViewAsType(source, R.id.louceng_title, "field 'loucengTitle'", LinearLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.loucengSum = Utils.findRequiredViewAsType(source, R.id.louceng_sum, "field 'loucengSum'", TextView.class);
    target.loucengNum = Utils.findRequiredViewAsType(source, R.id.louceng_num, "field 'loucengNum'", TextView.class);
    target.productLouceng = Utils.findRequiredViewAsType(source, R.id.product_louceng, "field 'productLouceng'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    MallFragmentAdapter.ViewHolder target = this.target;
    // Clearing target before the fields marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallitemTypeName = null;
    target.loucengTitle = null;
    target.more = null;
    target.loucengSum = null;
    target.loucengNum = null;
    target.productLouceng = null;
  }
}
