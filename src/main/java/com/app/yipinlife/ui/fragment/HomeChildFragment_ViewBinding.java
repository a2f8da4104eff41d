/*
 * Connects the fragment's fields to views looked up by ID in the given source view, and gives four
 * of them debounced click listeners that all call the fragment's onClick. The views holding
 * listeners are kept in fields so unbind can detach them. unbind clears every bound field on the
 * fragment, removes the four listeners, and throws if called a second time.
 */
package com.app.yipinlife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.app.base.view.bannervew.MenuPageView;
import common.app.base.view.bannervew.RoundImageCycleView;

public class HomeChildFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  public HomeChildFragment target;

  /**
   * Marquee view kept so unbind can clear its click listener.
   */
  public View view7f090568;

  public View view7f0904b3;

  public View view7f090430;

  public View view7f090439;

  public HomeChildFragment_ViewBinding(final HomeChildFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.mMenuPageView = Utils.findRequiredViewAsType(source, R.id.mall_menu_viewpage, "field 'mMenuPageView'", MenuPageView.class);
    // One lookup serves both the mViewFlipper field and the click binding, so the same view object
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.marquee_view, "field 'mViewFlipper' and method 'onClick'");
    target.mViewFlipper = Utils.castView(view, R.id.marquee_view, "field 'mViewFlipper'", ViewFlipper.class);
    view7f090568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'srl'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", RoundImageCycleView.class);
    target.ivYaoQing = Utils.findRequiredViewAsType(source, R.id.ivYaoQing, "field 'ivYaoQing'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lSerach, "field 'lSerach' and method 'onClick'");
    target.lSerach = Utils.castView(view, R.id.lSerach, "field 'lSerach'", LinearLayout.class);
    view7f0904b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lTops = Utils.findRequiredViewAsType(source, R.id.lTops, "field 'lTops'", RelativeLayout.class);
    target.id_main_switcher_lin = Utils.findRequiredViewAsType(source, R.id.id_main_switcher_lin, "field 'id_main_switcher_lin'", LinearLayout.class);
    // The cart and scan views are bound only for clicks; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.ivGouWuChe, "method 'onClick'");
    view7f090430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSaoYiSao, "method 'onClick'");
    view7f090439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeChildFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the already-cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mMenuPageView = null;
    target.mViewFlipper = null;
    target.srl = null;
    target.viewPager = null;
    target.ivYaoQing = null;
    target.ivBottom = null;
    target.lSerach = null;
    target.lTops = null;
    target.id_main_switcher_lin = null;

    // Detaching listeners drops their reference to the fragment, so the views no longer hold it
    // after unbind.
    view7f090568.setOnClickListener(null);
    view7f090568 = null;
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
    view7f090430.setOnClickListener(null);
    view7f090430 = null;
    view7f090439.setOnClickListener(null);
    view7f090439 = null;
  }
}
