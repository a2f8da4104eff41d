/*
 * Looks up each row view by id under the given root and stores it in the matching public field of
 * a PindanCenterViewBinder.ViewHolder, then nulls those fields again on unbind. All lookups happen
 * at once in the constructor. Utils.findRequiredViewAsType throws if an id is absent or the view
 * is not of the named class, and it puts the quoted field name into the message. ButterKnife.bind
 * in the ViewHolder finds this class by its name.
 */
package com.app.yipinlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class PindanCenterViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind; null afterwards marks the binding as
   * cleared.
   */
  public PindanCenterViewBinder.ViewHolder target;

  public PindanCenterViewBinder$ViewHolder_ViewBinding(PindanCenterViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvQiShu = Utils.findRequiredViewAsType(source, R.id.tvQiShu, "field 'tvQiShu'", TextView.class);
    target.tvJinE = Utils.findRequiredViewAsType(source, R.id.tvJinE, "field 'tvJinE'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tvBt, "field 'tvBt'", TextView.class);
    target.tvJinDu = Utils.findRequiredViewAsType(source, R.id.tvJinDu, "field 'tvJinDu'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.ivYiYuYue = Utils.findRequiredViewAsType(source, R.id.ivYiYuYue, "field 'ivYiYuYue'", ImageView.class);
  }

  @Override
  public void unbind() {
    PindanCenterViewBinder.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, since target was already set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvName = null;
    target.tvQiShu = null;
    target.tvJinE = null;
    target.tvTime = null;
    target.tvBt = null;
    target.tvJinDu = null;
    target.seekBar = null;
    target.ivYiYuYue = null;
  }
}
