/*
 * Holds the title row, its text and arrow, and the value grid of one filter group, each filled
 * from the view whose id appears in its BindView annotation.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.IdRes;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import common.app.ui.view.NoScrollGridView;

public class ShaixuanPopListViewAdapter$ViewHolder {
  @BindView(IdRes.title_text)
  public TextView titleText;
  @BindView(IdRes.title_arrow)
  public ImageView arrow;
  @BindView(IdRes.gv_content)
  public NoScrollGridView contentGv;
  @BindView(IdRes.title_ll)
  public LinearLayout title;

}
