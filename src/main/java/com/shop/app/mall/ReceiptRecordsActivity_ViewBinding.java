/*
 * Generated view binding for ReceiptRecordsActivity. The constructor assigns the activity's title
 * bar, list and refresh layout fields from the source view. unbind sets them to null and drops the
 * target, so a second unbind call throws IllegalStateException.
 */
package com.shop.app.mall;

import com.mall.lib.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

public class ReceiptRecordsActivity_ViewBinding implements Unbinder {
  private ReceiptRecordsActivity target;

  public ReceiptRecordsActivity_ViewBinding(ReceiptRecordsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullableListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReceiptRecordsActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.refreshView = null;
  }
}
