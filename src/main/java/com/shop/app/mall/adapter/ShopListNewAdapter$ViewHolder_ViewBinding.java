/*
 * Fills the ShopListNewAdapter row holder from the source view: logo, name, summary text,
 * go-to-shop text, outer layout and product grid, each required and cast to its field type. unbind
 * nulls the same six fields.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.NoScrollGridView;

public class ShopListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopListNewAdapter.ViewHolder holder;

  public ShopListNewAdapter$ViewHolder_ViewBinding(ShopListNewAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // A row layout lacking any of these ids makes the lookup throw as soon as binding runs, not
    // later in getView.
    holder.businessLogo = Utils.findRequiredViewAsType(source, IdRes.business_logo, "field 'businessLogo'", ImageView.class);
    holder.businessName = Utils.findRequiredViewAsType(source, IdRes.business_name, "field 'businessName'", TextView.class);
    holder.businessContent = Utils.findRequiredViewAsType(source, IdRes.business_content, "field 'businessContent'", TextView.class);
    holder.goShop = Utils.findRequiredViewAsType(source, IdRes.go_shop, "field 'goShop'", TextView.class);
    holder.dianpu = Utils.findRequiredViewAsType(source, IdRes.dianpu, "field 'dianpu'", LinearLayout.class);
    holder.shopProductList = Utils.findRequiredViewAsType(source, IdRes.shop_product_list, "field 'shopProductList'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ShopListNewAdapter.ViewHolder holder = this.holder;
    // unbind detaches the holder first, so only the first call clears fields and any later call
    // throws IllegalStateException.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.businessLogo = null;
    holder.businessName = null;
    holder.businessContent = null;
    holder.goShop = null;
    holder.dianpu = null;
    holder.shopProductList = null;
  }
}
