/*
 * Connects CollectFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required and typed, so a missing id or a view of
 * another class fails at bind time instead of leaving a null field. unbind clears the target
 * first, so a second call throws IllegalStateException.
 */
package com.app.base.fragment.me.collect;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;

public class CollectFragment_ViewBinding implements Unbinder {
  public CollectFragment target;

  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    target.mCommonTopBar = Utils.findRequiredViewAsType(source, R.id.common_top_bar, "field 'mCommonTopBar'", TopBackBar.class);
    target.mCommonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'mCommonTab'", TabLayout.class);
    target.mCommonVp = Utils.findRequiredViewAsType(source, R.id.common_vp, "field 'mCommonVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTopBar = null;
    target.mCommonTab = null;
    target.mCommonVp = null;
  }
}
