/*
 * Wires the two views of a brand row into a BrandAdapter.ViewHolder when ButterKnife.bind runs,
 * and clears them again on unbind. The required-view helpers fail at bind time if the row layout
 * lacks either id or the view has another type.
 */
package com.shop.app.taobaoke.commt.adapter;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandAdapter.ViewHolder target;

  public BrandAdapter$ViewHolder_ViewBinding(BrandAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, IdRes.name, "field 'name'", TextView.class);
    target.brandLogo = Utils.findRequiredViewAsType(source, IdRes.brand_logo, "field 'brandLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.brandLogo = null;
  }
}
