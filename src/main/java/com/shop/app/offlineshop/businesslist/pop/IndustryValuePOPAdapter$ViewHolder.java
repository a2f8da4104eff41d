/*
 * Holds the three views of one industry pop-up row, each bound from the numeric id in its
 * @BindView.
 */
package com.shop.app.offlineshop.businesslist.pop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class IndustryValuePOPAdapter$ViewHolder {
    @BindView(3498)
    public ImageView chooseImg;
    @BindView(4124)
    public LinearLayout menuBody;
    @BindView(4612)
    public TextView shoplistpopItemName;
}
