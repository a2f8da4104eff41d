/*
 * Holds the search text view of one list row, which its binding class fills in.
 */
package com.shop.app.mall.adapter;

import android.widget.TextView;

import butterknife.BindView;

public class AllCategoriesListAdapter$ViewHolder {
    @BindView(4567)
    public TextView seachText;
}
