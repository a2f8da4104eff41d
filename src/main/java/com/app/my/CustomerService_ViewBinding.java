/*
 * Binding that ButterKnife.bind creates for CustomerService. The constructor fills titleBar and
 * server_list from the source view and fails if either id is missing; unbind clears them.
 */
package com.app.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.TitleBarView;

public class CustomerService_ViewBinding implements Unbinder {
  public CustomerService target;

  public CustomerService_ViewBinding(CustomerService target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.server_list = Utils.findRequiredViewAsType(source, R.id.server_list, "field 'server_list'", ListView.class);
  }

  @Override
  public void unbind() {
    CustomerService target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.server_list = null;
  }
}
