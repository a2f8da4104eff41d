/*
 * Binds BindAccount's title bar and list fields to views found in a given root view, and clears
 * them on unbind. The constructor fails if either view is missing or of the wrong type. unbind may
 * be called only once.
 */
package com.app.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.TitleBarView;

public class BindAccount_ViewBinding implements Unbinder {
  public BindAccount target;

  public BindAccount_ViewBinding(BindAccount target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
  }

  @Override
  public void unbind() {
    BindAccount target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mList = null;
  }
}
