/*
 * Binds COrderFragment's tab strip, pager and top bar to views in its inflated layout by id and
 * expected class, and unbinds them by setting them to null. A missing view fails in the
 * constructor with the field name in the message.
 */
package com.app.base.fragment.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;

public class COrderFragment_ViewBinding implements Unbinder {
  public COrderFragment target;

  public COrderFragment_ViewBinding(COrderFragment target, View source) {
    this.target = target;

    target.mCorderTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'mCorderTab'", TabLayout.class);
    target.mCorderVp = Utils.findRequiredViewAsType(source, R.id.common_vp, "field 'mCorderVp'", ViewPager.class);
    target.mCorderTopBar = Utils.findRequiredViewAsType(source, R.id.common_top_bar, "field 'mCorderTopBar'", TopBackBar.class);
  }

  @Override
  public void unbind() {
    COrderFragment target = this.target;
    // Unbinding twice is an error: the first call clears target, so the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCorderTab = null;
    target.mCorderVp = null;
    target.mCorderTopBar = null;
  }
}
