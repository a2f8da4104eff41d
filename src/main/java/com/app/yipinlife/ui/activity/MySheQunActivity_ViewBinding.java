/*
 * Looks up the list, empty-state and refresh views of a MySheQunActivity by id and stores them in
 * its fields. unbind nulls them again and throws if called a second time. There are no click
 * bindings, so this class keeps no view references of its own.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySheQunActivity_ViewBinding implements Unbinder {
  public MySheQunActivity target;

  public MySheQunActivity_ViewBinding(MySheQunActivity target) {
    // Searches the decor view, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public MySheQunActivity_ViewBinding(MySheQunActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'lNoData'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MySheQunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.lNoData = null;
    target.srl = null;
  }
}
