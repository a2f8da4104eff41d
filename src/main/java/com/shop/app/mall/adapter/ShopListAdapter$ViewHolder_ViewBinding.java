/*
 * Binds the six views of a shop row, logo, name, collection and distance text, conversation button
 * and outer layout, into ShopListAdapter$ViewHolder's fields, each looked up by id and cast to the
 * declared type. unbind reverses this by nulling every field, so the holder no longer keeps the
 * row's views reachable.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.IdRes;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopListAdapter$ViewHolder holder;

  public ShopListAdapter$ViewHolder_ViewBinding(ShopListAdapter$ViewHolder holder, View source) {
    this.holder = holder;

    // Lookups run in field order, so a missing id throws before later fields are assigned.
    holder.businessLogo = Utils.findRequiredViewAsType(source, IdRes.business_logo, "field 'businessLogo'", ImageView.class);
    holder.businessName = Utils.findRequiredViewAsType(source, IdRes.business_name, "field 'businessName'", TextView.class);
    holder.businessCollection = Utils.findRequiredViewAsType(source, IdRes.business_collection, "field 'businessCollection'", TextView.class);
    holder.busineeDistance = Utils.findRequiredViewAsType(source, IdRes.businee_distance, "field 'busineeDistance'", TextView.class);
    holder.businessConversation = Utils.findRequiredViewAsType(source, IdRes.business_conversation, "field 'businessConversation'", Button.class);
    holder.dianpu = Utils.findRequiredViewAsType(source, IdRes.dianpu, "field 'dianpu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopListAdapter$ViewHolder holder = this.holder;
    // A null holder means the bindings were already cleared; repeating unbind throws rather than
    // doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.businessLogo = null;
    holder.businessName = null;
    holder.businessCollection = null;
    holder.busineeDistance = null;
    holder.businessConversation = null;
    holder.dianpu = null;
  }
}
