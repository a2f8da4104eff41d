/*
 * Shows a mall summary row: a line of text built from two string resources around the total
 * product count, up to three product thumbnails, and a tap target that opens the commodity list
 * screen. create inflates the row layout, and the constructor looks up the views once. bind fills
 * those views each time the row is shown and keeps the latest data in homeMallNum.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;

import app.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.ImageLoader;

import com.shop.app.base.fragment.mall.model.HomeMallNum;
import com.shop.app.mall.CommodityList;

import common.app.base.view.RoundImageView;

import java.util.List;

public class HomeMallNumViewHolder extends BaseViewItem<HomeMallNum> {
    public RoundImageView smallImage;
    public RoundImageView centerImage;
    public RoundImageView bigImage;
    public RelativeLayout bodyLayout;
    public TextView allNumText;
    public HomeMallNum homeMallNum;

    public static HomeMallNumViewHolder create(Context context, ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.mall_product_num_item, parent, false);
        return new HomeMallNumViewHolder(view);
    }

    public HomeMallNumViewHolder(View itemView) {
        super(itemView);
        smallImage = itemView.findViewById(R.id.small_img);
        centerImage = itemView.findViewById(R.id.center_img);
        bigImage = itemView.findViewById(R.id.big_img);
        bodyLayout = itemView.findViewById(R.id.body);
        allNumText = itemView.findViewById(R.id.mall_all_num);
    }

    @Override
    public void bind(Context context, HomeMallNum data) {
        if(data == null) return;
        this.homeMallNum = data;
        // The total sits between the two strings, so a total of 12 gives string 32, then "12",
        // then string 33.
        allNumText.setText(context.getString(R.string.shop_string_32) + this.homeMallNum.getProduct_count().getProduct_total() + context.getString(R.string.shop_string_33));
        List<String> images = this.homeMallNum.getProduct_images();
        // With fewer than three images, all three slots are hidden first. The switch below then
        // shows again as many slots as there are images, so two images leave only the small slot
        // hidden.
        if(images == null || images.size() < 3){
            //eg.没有上架商品
            smallImage.setVisibility(View.INVISIBLE);
            centerImage.setVisibility(View.INVISIBLE);
            bigImage.setVisibility(View.INVISIBLE);
        }
        // cases fall through: every available image slot is shown
        switch (images == null ? 0 : Math.min(images.size(), 3)){
            case 3:
                smallImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithDefaults(context, images.get(2), smallImage);
            case 2:
                centerImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithDefaults(context, images.get(1), centerImage);
            case 1:
                bigImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithDefaults(context, images.get(0), bigImage);
                break;
        }

        // The listener is replaced on every bind and starts CommodityList with no extras.
        bodyLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, CommodityList.class);
            context.startActivity(intent);
        });
    }
}
