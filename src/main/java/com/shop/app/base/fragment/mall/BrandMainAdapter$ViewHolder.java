/*
 * Holds the two views of one brand row, a logo image and a container layout, and fills them from
 * the row's item view as soon as the holder is created.
 */
package com.shop.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BrandMainAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(3373)
    public ImageView brandLogo;
    @BindView(3372)
    public LinearLayout brandLin;

    protected BrandMainAdapter$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
