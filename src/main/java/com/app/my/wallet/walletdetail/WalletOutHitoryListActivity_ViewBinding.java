/*
 * Looks up the title bar, list view and refresh layout of WalletOutHitoryListActivity by id in the
 * source view and stores them in its fields. Each lookup fails with the quoted field name when a
 * view is missing or of the wrong type, and unbind nulls the fields.
 */
package com.app.my.wallet.walletdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

public class WalletOutHitoryListActivity_ViewBinding implements Unbinder {
  public WalletOutHitoryListActivity target;

  public WalletOutHitoryListActivity_ViewBinding(WalletOutHitoryListActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullableListView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WalletOutHitoryListActivity target = this.target;
    // target is cleared by the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.listView = null;
    target.ptrl = null;
  }
}
