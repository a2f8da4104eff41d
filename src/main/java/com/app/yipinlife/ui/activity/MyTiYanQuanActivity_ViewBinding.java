/*
 * Fills a MyTiYanQuanActivity's tabs and viewPager fields from the window's views by id, throwing
 * if either is missing or of the wrong type. unbind nulls both fields and rejects a second call.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.my.abstracts.NoScrollLazyViewPager;

public class MyTiYanQuanActivity_ViewBinding implements Unbinder {
  public MyTiYanQuanActivity target;

  public MyTiYanQuanActivity_ViewBinding(MyTiYanQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTiYanQuanActivity_ViewBinding(MyTiYanQuanActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollLazyViewPager.class);
  }

  @Override
  public void unbind() {
    MyTiYanQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks this binding as used, which the check above relies on.
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
