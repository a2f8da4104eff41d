/*
 * Holds the single name text view of a business category row.
 */
package com.shop.app.mall.adapter;

import android.widget.TextView;

import butterknife.BindView;

public class BusinessCategoryAdapter$ViewHolder {
    @BindView(4186)
    public TextView name;
}
