/*
 * Fills and clears the two view fields of a brand row holder. The constructor looks up each
 * required view in the source view by its resource id and casts it to the field's type, and unbind
 * drops both references again.
 */
package com.shop.app.base.fragment.mall;

import shop.module.core.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrandMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BrandMainAdapter$ViewHolder target;

  public BrandMainAdapter$ViewHolder_ViewBinding(BrandMainAdapter$ViewHolder target, View source) {
    this.target = target;

    target.brandLogo = Utils.findRequiredViewAsType(source, IdRes.brand_logo, "field 'brandLogo'", ImageView.class);
    target.brandLin = Utils.findRequiredViewAsType(source, IdRes.brand_lin, "field 'brandLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrandMainAdapter$ViewHolder target = this.target;
    // Because target is set to null right after this check, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandLogo = null;
    target.brandLin = null;
  }
}
