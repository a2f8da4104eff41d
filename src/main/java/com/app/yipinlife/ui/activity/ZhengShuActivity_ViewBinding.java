/*
 * Binds ZhengShuActivity's title bar, four text views and container from a root view, and sends
 * taps on the download button to its onClick method through a debouncing listener. unbind clears
 * every field and detaches that listener.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.TitleBarView;

public class ZhengShuActivity_ViewBinding implements Unbinder {
  public ZhengShuActivity target;

  /**
   * The download button is kept so that unbind can remove its click listener later.
   */
  public View tvDownLoadView;

  public ZhengShuActivity_ViewBinding(ZhengShuActivity target) {
    // With no root given, the search runs under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZhengShuActivity_ViewBinding(final ZhengShuActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    // Only the button view is fetched here, because its sole use is to carry the click listener.
    view = Utils.findRequiredView(source, R.id.tvDownLoad, "method 'onClick'");
    tvDownLoadView = view;
    // Taps that come too close together are dropped, so a double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ZhengShuActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rlContainer = null;

    // The listener is removed before the reference is dropped, so later taps cannot reach the
    // unbound activity.
    tvDownLoadView.setOnClickListener(null);
    tvDownLoadView = null;
  }
}
