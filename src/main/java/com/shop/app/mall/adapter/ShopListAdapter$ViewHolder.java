/*
 * Holds the views of one shop row, its logo, name, collection and distance text, conversation
 * button and outer layout, as public fields filled by ShopListAdapter$ViewHolder_ViewBinding from
 * the ids in the BindView annotations.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.IdRes;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class ShopListAdapter$ViewHolder {
  @BindView(IdRes.business_logo)
  public ImageView businessLogo;
  @BindView(IdRes.business_name)
  public TextView businessName;
  @BindView(IdRes.business_collection)
  public TextView businessCollection;
  @BindView(IdRes.businee_distance)
  public TextView busineeDistance;
  @BindView(IdRes.business_conversation)
  public Button businessConversation;
  @BindView(IdRes.dianpu)
  public LinearLayout dianpu;
}
