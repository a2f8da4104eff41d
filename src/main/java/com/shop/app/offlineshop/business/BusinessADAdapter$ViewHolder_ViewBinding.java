/*
 * Binds the four view fields of a BusinessADAdapter.ViewHolder to child views of a given source
 * view, and clears them again on unbind.
 */
package com.shop.app.offlineshop.business;

import shop.module.core.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BusinessADAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BusinessADAdapter.ViewHolder target;

  /**
   * Each lookup throws if no view with that ID exists under source or if it has another type; the
   * quoted field name only appears in that error message.
   */
  public BusinessADAdapter$ViewHolder_ViewBinding(BusinessADAdapter.ViewHolder target, View source) {
    this.target = target;

    target.menuLogo = Utils.findRequiredViewAsType(source, IdRes.menu_logo, "field 'menuLogo'", ImageView.class);
    target.menuName = Utils.findRequiredViewAsType(source, IdRes.menu_name, "field 'menuName'", TextView.class);
    target.menuContent = Utils.findRequiredViewAsType(source, IdRes.menu_content, "field 'menuContent'", TextView.class);
    target.menuBody = Utils.findRequiredViewAsType(source, IdRes.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessADAdapter.ViewHolder target = this.target;
    // A second unbind call fails loudly rather than silently clearing a holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLogo = null;
    target.menuName = null;
    target.menuContent = null;
    target.menuBody = null;
  }
}
