/*
 * Binds four of SpreadFragment's views by resource id in its constructor and throws if any is
 * missing or of the wrong type. unbind clears the same fields and can run only once.
 */
package com.app.my;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.TitleBarView;

public class SpreadFragment_ViewBinding implements Unbinder {
  public SpreadFragment target;

  public SpreadFragment_ViewBinding(SpreadFragment target, View source) {
    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.topview = Utils.findRequiredView(source, R.id.topview, "field 'topview'");
    target.viewJianmnge = Utils.findRequiredView(source, R.id.view_jianmnge, "field 'viewJianmnge'");
  }

  @Override
  public void unbind() {
    SpreadFragment target = this.target;
    // A second unbind throws here; SpreadFragment calls it from onDestroy through its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mTitleBar = null;
    target.topview = null;
    target.viewJianmnge = null;
  }
}
