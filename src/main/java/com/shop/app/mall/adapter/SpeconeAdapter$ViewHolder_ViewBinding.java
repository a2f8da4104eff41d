/*
 * Fills SpeconeAdapter.ViewHolder's name TextView from a row by its ViewIds id, throwing if the
 * view is absent or not a TextView. It nulls the field on unbind, and a second unbind throws.
 */
package com.shop.app.mall.adapter;

import app.mall.resource.ViewIds;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpeconeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SpeconeAdapter.ViewHolder target;

  public SpeconeAdapter$ViewHolder_ViewBinding(SpeconeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    SpeconeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
