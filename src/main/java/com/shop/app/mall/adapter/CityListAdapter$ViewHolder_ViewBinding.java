/*
 * Looks up the name TextView in an inflated city row and stores it in the holder, then clears it
 * on unbind so the holder no longer references the view.
 */
package com.shop.app.mall.adapter;

import app.mall.res.IdRes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CityListAdapter.ViewHolder target;

  public CityListAdapter$ViewHolder_ViewBinding(CityListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, IdRes.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    CityListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
