/*
 * Binds YaoQingActivity's three image views and sends taps on the invite button to its onClick
 * method; unbind clears these links.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class YaoQingActivity_ViewBinding implements Unbinder {
  public YaoQingActivity target;

  /**
   * The button is kept here so that unbind can remove its click listener.
   */
  public View tvYaoQingView;

  public YaoQingActivity_ViewBinding(YaoQingActivity target) {
    // With no root given, the views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YaoQingActivity_ViewBinding(final YaoQingActivity target, View source) {
    this.target = target;

    View view;
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.ivOne, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.ivThree, "field 'ivThree'", ImageView.class);
    // Throws if the layout has no tvYaoQing view; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.tvYaoQing, "method 'onClick'");
    tvYaoQingView = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    YaoQingActivity target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the unbound activity.
    tvYaoQingView.setOnClickListener(null);
    tvYaoQingView = null;
  }
}
