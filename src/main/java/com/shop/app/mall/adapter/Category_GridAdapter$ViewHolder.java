/*
 * Holds the logo image, the name text and the sousuo container of a category grid cell, each
 * filled in by its binding class.
 */
package com.shop.app.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class Category_GridAdapter$ViewHolder {
    @BindView(3465)
    public ImageView categoreLogo;
    @BindView(3466)
    public TextView categoreName;
    @BindView(4634)
    public LinearLayout sousuo;
}
