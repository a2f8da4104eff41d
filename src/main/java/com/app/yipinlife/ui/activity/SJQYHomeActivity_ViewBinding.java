/*
 * Binds a SJQYHomeActivity to its layout. It stores the notice view in the activity's tvNotice
 * field and attaches a debounced click listener to each of five image views, all forwarding to the
 * activity's onClick. Those five views are kept in this object's fields because unbind must detach
 * their listeners; unbind also nulls tvNotice and throws if the binding was already cleared. The
 * binding has to be created after the content view exists, because each lookup throws when an id
 * is missing.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.view.AutoScrollTextView;
import com.jinxiufeiyi.app.R;

public class SJQYHomeActivity_ViewBinding implements Unbinder {
  public SJQYHomeActivity target;

  public View viewShouYiJiFen;

  public View viewZhuanQian;

  public View viewZhiShu;

  public View viewPinDanJiFen;

  public View viewBack;

  public SJQYHomeActivity_ViewBinding(SJQYHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SJQYHomeActivity_ViewBinding(final SJQYHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tvNotice is absent or is not an AutoScrollTextView.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", AutoScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.ivShouYiJiFen, "method 'onClick'");
    viewShouYiJiFen = view;
    // A rapid second tap is dropped, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivZhuanQian, "method 'onClick'");
    viewZhuanQian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivZhiShu gets the same forwarding listener; onClick decides by id what each view does.
    view = Utils.findRequiredView(source, R.id.ivZhiShu, "method 'onClick'");
    viewZhiShu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPinDanJiFen, "method 'onClick'");
    viewPinDanJiFen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SJQYHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;

    // Detaching the listeners releases the anonymous listener objects, which hold the activity.
    viewShouYiJiFen.setOnClickListener(null);
    viewShouYiJiFen = null;
    viewZhuanQian.setOnClickListener(null);
    viewZhuanQian = null;
    viewZhiShu.setOnClickListener(null);
    viewZhiShu = null;
    viewPinDanJiFen.setOnClickListener(null);
    viewPinDanJiFen = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
