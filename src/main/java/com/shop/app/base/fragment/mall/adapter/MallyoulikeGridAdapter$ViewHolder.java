/*
 * A plain holder for the six views of a grid card. It binds nothing itself; its fields are set
 * when MallyoulikeGridAdapter$ViewHolder_ViewBinding is constructed with it and a row view.
 */
package com.shop.app.base.fragment.mall.adapter;

import shop.mall.res.R2;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import common.app.base.view.RoundImageView;

public class MallyoulikeGridAdapter$ViewHolder {
  @BindView(R2.id.product_logo)
  public RoundImageView productLogo;
  @BindView(R2.id.product_name)
  public TextView productName;
  @BindView(R2.id.product_price)
  public TextView productPrice;
  @BindView(R2.id.xiaoshu)
  public TextView xiaoshu;
  @BindView(R2.id.huaxian)
  public TextView huaxian;
  @BindView(R2.id.item_body)
  public LinearLayout itemBody;
}
