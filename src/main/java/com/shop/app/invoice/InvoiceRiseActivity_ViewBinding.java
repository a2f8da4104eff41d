/*
 * Sets and clears InvoiceRiseActivity's single title_bar field. The lookup throws if the view is
 * missing or not a TitleBarView.
 */
package com.shop.app.invoice;

import com.mall.module.IdRes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class InvoiceRiseActivity_ViewBinding implements Unbinder {
  public InvoiceRiseActivity target;

  public InvoiceRiseActivity_ViewBinding(InvoiceRiseActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'title_bar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    InvoiceRiseActivity target = this.target;
    // A second unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
  }
}
