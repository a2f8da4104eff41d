/*
 * Wires a recharge-history row's ViewHolder to its layout: the constructor looks up nine views by
 * id in the row and assigns them to the holder's fields, and unbind clears those fields again.
 * Each lookup goes through ButterKnife's findRequiredViewAsType, which fails with an error naming
 * the field when the view is missing or has the wrong type.
 */
package com.app.my.recharge_history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class RechargeHistoryLilstAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RechargeHistoryLilstAdapter.ViewHolder holder;

  public RechargeHistoryLilstAdapter$ViewHolder_ViewBinding(RechargeHistoryLilstAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mStatusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'mStatusImg'", ImageView.class);
    holder.mMyuser = Utils.findRequiredViewAsType(source, R.id.myuser, "field 'mMyuser'", TextView.class);
    holder.mWTime = Utils.findRequiredViewAsType(source, R.id.w_time, "field 'mWTime'", TextView.class);
    holder.mCRemark = Utils.findRequiredViewAsType(source, R.id.c_remark, "field 'mCRemark'", TextView.class);
    holder.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    holder.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    holder.mToBank = Utils.findRequiredViewAsType(source, R.id.to_bank, "field 'mToBank'", TextView.class);
    holder.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    holder.mLlItme = Utils.findRequiredViewAsType(source, R.id.ll_itme, "field 'mLlItme'", LinearLayout.class);
  }

  /**
   * unbind can run only once per binding. It drops its holder reference first, so a second call
   * finds null and throws IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    RechargeHistoryLilstAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mStatusImg = null;
    holder.mMyuser = null;
    holder.mWTime = null;
    holder.mCRemark = null;
    holder.mBank = null;
    holder.mNumber = null;
    holder.mToBank = null;
    holder.mRemark = null;
    holder.mLlItme = null;
  }
}
