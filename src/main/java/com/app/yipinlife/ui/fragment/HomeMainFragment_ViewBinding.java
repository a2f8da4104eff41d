/*
 * Wires HomeMainFragment's four bound view fields and four click targets from an inflated root
 * view, and undoes that wiring on unbind. Each clickable view is kept in its own field so that
 * unbind can detach its listener.
 */
package com.app.yipinlife.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.my.abstracts.LazyViewPager;

public class HomeMainFragment_ViewBinding implements Unbinder {
  public HomeMainFragment target;

  public View view7f090434;

  public View view7f090438;

  public View view7f09042a;

  public View view7f0907a4;

  /**
   * Each lookup throws if its id is missing from source, so the layout must contain all eight ids.
   * Every click is forwarded to target.onClick, which tells the buttons apart by view id.
   */
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.mTlMain = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'mTlMain'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage_product_list, "field 'mViewPager'", LazyViewPager.class);
    target.lTop = Utils.findRequiredViewAsType(source, R.id.lTop, "field 'lTop'", LinearLayout.class);
    view7f090434 = Utils.findRequiredView(source, R.id.ivMa, "method 'onClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished being handled.
    view7f090434.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090438 = Utils.findRequiredView(source, R.id.ivSaoMa, "method 'onClick'");
    view7f090438.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f09042a = Utils.findRequiredView(source, R.id.ivChat, "method 'onClick'");
    view7f09042a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0907a4 = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view7f0907a4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once: a second call throws because target is already null. It clears the
   * fragment's view fields and removes each click listener, so the views stop calling into the
   * fragment.
   */
  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddr = null;
    target.mTlMain = null;
    target.mViewPager = null;
    target.lTop = null;

    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090438.setOnClickListener(null);
    view7f090438 = null;
    view7f09042a.setOnClickListener(null);
    view7f09042a = null;
    view7f0907a4.setOnClickListener(null);
    view7f0907a4 = null;
  }
}
