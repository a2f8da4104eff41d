/*
 * Fills the three view fields of an IndustryValuePOPAdapter$ViewHolder from one row view in the
 * constructor, and unbind() clears them again. Each view is looked up by its R.id name, and a
 * missing or wrongly typed view makes construction fail.
 */
package com.shop.app.offlineshop.businesslist.pop;

import app.shop.main.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IndustryValuePOPAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IndustryValuePOPAdapter$ViewHolder target;

  public IndustryValuePOPAdapter$ViewHolder_ViewBinding(IndustryValuePOPAdapter$ViewHolder target, View source) {
    this.target = target;

    target.chooseImg = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'chooseImg'", ImageView.class);
    target.shoplistpopItemName = Utils.findRequiredViewAsType(source, R.id.shoplistpop_item_name, "field 'shoplistpopItemName'", TextView.class);
    target.menuBody = Utils.findRequiredViewAsType(source, R.id.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndustryValuePOPAdapter$ViewHolder target = this.target;
    // target is null only after an earlier unbind(), so unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseImg = null;
    target.shoplistpopItemName = null;
    target.menuBody = null;
  }
}
