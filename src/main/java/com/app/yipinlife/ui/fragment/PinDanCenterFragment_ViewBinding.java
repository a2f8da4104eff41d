/*
 * Binds PinDanCenterFragment's annotated view fields to views found in the inflated layout and
 * wires the back and my-orders buttons to the fragment's onClick. The constructor does all the
 * binding, and unbind reverses it exactly once.
 */
package com.app.yipinlife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PinDanCenterFragment_ViewBinding implements Unbinder {
  public PinDanCenterFragment target;

  public View ivBackViewRef;
  public View tvMyPindanView;

  /**
   * A required view that is missing, or one of the wrong type, makes Utils throw, so binding fails
   * at once instead of leaving a null field.
   */
  public PinDanCenterFragment_ViewBinding(final PinDanCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The view is kept here so unbind can later remove its click listener.
    ivBackViewRef = view;
    // Because the listener is a DebouncingOnClickListener, a burst of taps reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'lNoData'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'srl'", SmartRefreshLayout.class);
    // tvMyPindan has no field in the fragment; only its click listener is bound, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvMyPindan, "method 'onClick'");
    tvMyPindanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PinDanCenterFragment target = this.target;
    // Clearing target before anything else makes a second call to unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTop = null;
    target.rvList = null;
    target.lNoData = null;
    target.srl = null;

    // Removing the listeners releases their reference to the old fragment.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    tvMyPindanView.setOnClickListener(null);
    tvMyPindanView = null;
  }
}
