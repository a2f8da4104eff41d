/*
 * Assigns the six views of a TuiGuangJiluViewBinder.ViewHolder from the given root by id when
 * constructed, and sets them back to null on unbind. Each lookup throws at construction if the id
 * is absent or the view's class differs, naming the field. rvHead must be a RoundImageView. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.app.yipinlife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.base.view.RoundImageView;

public class TuiGuangJiluViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the ViewHolder until unbind; null afterwards.
   */
  public TuiGuangJiluViewBinder.ViewHolder target;

  public TuiGuangJiluViewBinder$ViewHolder_ViewBinding(TuiGuangJiluViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rvHead, "field 'rvHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvPinDanYeJi = Utils.findRequiredViewAsType(source, R.id.tvPinDanYeJi, "field 'tvPinDanYeJi'", TextView.class);
    target.tvEduYeJi = Utils.findRequiredViewAsType(source, R.id.tvEduYeJi, "field 'tvEduYeJi'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    TuiGuangJiluViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHead = null;
    target.tvName = null;
    target.tvId = null;
    target.tvPinDanYeJi = null;
    target.tvEduYeJi = null;
    target.tvMobile = null;
  }
}
