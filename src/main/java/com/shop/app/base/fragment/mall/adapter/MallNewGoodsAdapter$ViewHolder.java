/*
 * Holds the five views of a new-goods row. Its constructor calls ButterKnife.bind, which finds
 * MallNewGoodsAdapter$ViewHolder_ViewBinding by appending _ViewBinding to this class's name and
 * fills the fields from itemView.
 */
package com.shop.app.base.fragment.mall.adapter;

import shop.mall.res.R2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;

public class MallNewGoodsAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R2.id.left_view)
  public View leftView;
  @BindView(R2.id.product_logo)
  public RoundImageView productLogo;
  @BindView(R2.id.product_name)
  public TextView productName;
  @BindView(R2.id.product_price)
  public TextView productPrice;
  @BindView(R2.id.item_body)
  public LinearLayout itemBody;

  protected MallNewGoodsAdapter$ViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
