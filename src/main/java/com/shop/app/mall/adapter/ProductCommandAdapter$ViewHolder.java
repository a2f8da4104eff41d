/*
 * Holds one review row's star view, user name, text and image grid for a RecyclerView. The
 * constructor binds all four through ButterKnife, so they are ready as soon as the holder exists.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;

public class ProductCommandAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R2.id.stars1)
  public Stars stars1;
  @BindView(R2.id.command_username)
  public TextView commandUsername;
  @BindView(R2.id.command_content)
  public TextView commandContent;
  @BindView(R2.id.command_imgs)
  public NoScrollGridView commandImgs;

  protected ProductCommandAdapter$ViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
