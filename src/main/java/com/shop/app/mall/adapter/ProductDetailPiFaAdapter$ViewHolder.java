/*
 * Holds the quantity and price text views of one wholesale row for a RecyclerView, both bound
 * through ButterKnife in the constructor.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProductDetailPiFaAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R2.id.product_class_num)
  public TextView productClassNum;
  @BindView(R2.id.product_class_price)
  public TextView productClassPrice;

  protected ProductDetailPiFaAdapter$ViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
