/*
 * Connects the activity's views to its public fields and sends taps on the submit button to
 * onClick; unbind reverses this so the activity can be released.
 */
package com.app.yipinlife.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class ChuYingApplyActivity_ViewBinding implements Unbinder {
  public ChuYingApplyActivity target;

  public View tvShenQingView;

  public ChuYingApplyActivity_ViewBinding(ChuYingApplyActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public ChuYingApplyActivity_ViewBinding(final ChuYingApplyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the message names
    // the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etTuanDuiName = Utils.findRequiredViewAsType(source, R.id.etTuanDuiName, "field 'etTuanDuiName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvShenQing, "field 'tvShenQing' and method 'onClick'");
    target.tvShenQing = Utils.castView(view, R.id.tvShenQing, "field 'tvShenQing'", TextView.class);
    tvShenQingView = view;
    // The debouncing listener filters out rapid repeated taps, so onClick does not run twice for
    // one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvFailDes = Utils.findRequiredViewAsType(source, R.id.tvFailDes, "field 'tvFailDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ChuYingApplyActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobile = null;
    target.etTuanDuiName = null;
    target.tvShenQing = null;
    target.tvFailDes = null;

    // Removes the click listener so the view no longer holds a reference to the activity.
    tvShenQingView.setOnClickListener(null);
    tvShenQingView = null;
  }
}
