/*
 * Binds the title bar and the pull-to-refresh layout of EvaluateActivity to its fields by id, and
 * unbind() nulls them again.
 */
package com.shop.app.offlineshop.buinessdetail.evaluate;

import app.zenmelix.module.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  public EvaluateActivity activity;

  public EvaluateActivity_ViewBinding(EvaluateActivity activity, View source) {
    this.activity = activity;

    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity activity = this.activity;
    // Capturing the activity before clearing the field makes a second unbind() throw rather than
    // pass silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleBar = null;
    activity.refreshView = null;
  }
}
