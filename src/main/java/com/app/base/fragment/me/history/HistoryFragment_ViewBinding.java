/*
 * Connects HistoryFragment's top bar and list fields to the views with matching ids, failing at
 * bind time if either is missing or of the wrong type. unbind nulls the target and both fields,
 * and a second call throws IllegalStateException.
 */
package com.app.base.fragment.me.history;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.mHistoryTopbar = Utils.findRequiredViewAsType(source, R.id.history_topbar, "field 'mHistoryTopbar'", TopBackBar.class);
    target.mHistoryLs = Utils.findRequiredViewAsType(source, R.id.history_ls, "field 'mHistoryLs'", ListView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryTopbar = null;
    target.mHistoryLs = null;
  }
}
