/*
 * Connects SJQYXieYiActivity to its layout. The constructor fills target.rlTop and sends clicks on
 * ivBack and lXieYi to the target's single onClick. It keeps those two views so that unbind can
 * remove their listeners and clear every reference.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jinxiufeiyi.app.R;

/**
 * Binds SJQYXieYiActivity's views to its fields and routes its click ids to the target; unbind undoes both.
 */
public class SJQYXieYiActivity_ViewBinding implements Unbinder {
  public SJQYXieYiActivity target;

  public View viewivBack;
  public View viewlXieYi;

  public SJQYXieYiActivity_ViewBinding(final SJQYXieYiActivity target, View source) {
    this.target = target;

    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewivBack = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick, so the target has to tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lXieYi, "method 'onClick'");
    viewlXieYi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SJQYXieYiActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;

    viewivBack.setOnClickListener(null);
    viewivBack = null;
    viewlXieYi.setOnClickListener(null);
    viewlXieYi = null;
  }
}
