/*
 * Holds the views of a product row: image, name, shop text, a chat button and the chanpin
 * container, each filled in by its binding class.
 */
package com.shop.app.mall.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class Category_ListAdapter$ViewHolder {
    @BindView(4370)
    public ImageView productImg;
    @BindView(4381)
    public TextView productName;
    @BindView(4390)
    public TextView productShop;
    @BindView(4369)
    public Button productGotoChat;
    @BindView(3480)
    public LinearLayout chanpin;
}
