/*
 * Connects GuideFragment's three view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails when a view is
 * missing or of the wrong type. unbind nulls the fields and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.app.lg4e.ui.fragment.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment target;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.mGuideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'mGuideVp'", ViewPager.class);
    target.mGuideIvSkip = Utils.findRequiredViewAsType(source, R.id.guide_iv_skip, "field 'mGuideIvSkip'", ImageView.class);
    target.mGuideLlPointGroup = Utils.findRequiredViewAsType(source, R.id.guide_ll_point_group, "field 'mGuideLlPointGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideVp = null;
    target.mGuideIvSkip = null;
    target.mGuideLlPointGroup = null;
  }
}
