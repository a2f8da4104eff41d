/*
 * Binds MyTiYanQuanGetFragment's list, empty view and refresh layout from the inflated root view,
 * and clears them again on unbind.
 */
package com.app.yipinlife.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTiYanQuanGetFragment_ViewBinding implements Unbinder {
  public MyTiYanQuanGetFragment target;

  /**
   * Throws if any of the three ids is missing from source, so the layout must define all of them.
   */
  public MyTiYanQuanGetFragment_ViewBinding(MyTiYanQuanGetFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'lNoData'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'srl'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws, since target has already been set to null. Afterwards the fragment's
   * three view fields are null.
   */
  @Override
  public void unbind() {
    MyTiYanQuanGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.lNoData = null;
    target.srl = null;
  }
}
