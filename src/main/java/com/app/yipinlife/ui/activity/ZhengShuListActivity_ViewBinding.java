/*
 * Connects ZhengShuListActivity's three view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches the given root. Any missing or wrongly typed view makes binding fail. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhengShuListActivity_ViewBinding implements Unbinder {
  public ZhengShuListActivity target;

  public ZhengShuListActivity_ViewBinding(ZhengShuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhengShuListActivity_ViewBinding(ZhengShuListActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of
    // another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'lNoData'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhengShuListActivity target = this.target;
    // Catches a repeated unbind, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.lNoData = null;
    target.srl = null;
  }
}
