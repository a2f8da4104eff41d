/*
 * Fills a block of up to four advert images from four slot lists of a BaseAdverEntity: left up,
 * left down, right up and right down. bind checks each list, takes its first advert, makes the
 * matching image and its container layouts visible, and passes it to bindAdvert. bindAdvert loads
 * the image and sends taps to AdvertRouter. bind only ever sets views visible and never hides any,
 * so a view shown by an earlier bind stays visible when a later entity lacks that slot.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;

import app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util2.AdvertRouter;
import app.util2.ImageLoader;

import com.shop.app.mall.bean.BaseAdverEntity;

import common.app.base.fragment.mall.model.AdvertEntity;

public class MallTopAdvViewHolder extends BaseViewItem<BaseAdverEntity> {
    public ImageView leftUpImage;
    public ImageView leftDownImage;
    public ImageView rightUpImage;
    public ImageView rightDownImage;
    public LinearLayout advBodyLayout;
    public LinearLayout advBottomLayout;

    public static MallTopAdvViewHolder create(Context context, ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.mall_topadv_view_item, parent, false);
        return new MallTopAdvViewHolder(view);
    }

    public MallTopAdvViewHolder(View itemView) {
        super(itemView);
        // The field names follow the slot each view serves in bind, not the resource ids they are
        // looked up by.
        leftUpImage = itemView.findViewById(R.id.advtop);
        leftDownImage = itemView.findViewById(R.id.chanpin);
        rightUpImage = itemView.findViewById(R.id.chanpin1);
        rightDownImage = itemView.findViewById(R.id.chanpin2);
        advBodyLayout = itemView.findViewById(R.id.adv_body);
        advBottomLayout = itemView.findViewById(R.id.advbto);
    }

    /**
     * A null advert skips both the image load and the listener, so whatever image and listener the
     * view had before stay in place.
     */
    public final void bindAdvert(Context context, ImageView imageView, AdvertEntity advert){
        if(advert == null){
            return;
        }
        ImageLoader.loadImageWithDefaults(context, advert.getImage(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvertRouter.openAdvert(context, advert);
            }
        });
    }

    @Override
    public void bind(Context context, BaseAdverEntity data) {
        if(data == null){
            return;
        }
        // Only the first advert of each list is used; any further entries are ignored.
        if(data.getMobile_index_left_up() != null && data.getMobile_index_left_up().size() > 0){
            advBodyLayout.setVisibility(View.VISIBLE);
            leftUpImage.setVisibility(View.VISIBLE);
            bindAdvert(context, leftUpImage, data.getMobile_index_left_up().get(0));
        }
        // The three lower slots also show advBottomLayout, while the left-up slot shows only
        // advBodyLayout.
        if(data.getMobile_index_left_down() != null && data.getMobile_index_left_down().size() > 0){
            advBodyLayout.setVisibility(View.VISIBLE);
            advBottomLayout.setVisibility(View.VISIBLE);
            leftDownImage.setVisibility(View.VISIBLE);
            bindAdvert(context, leftDownImage, data.getMobile_index_left_down().get(0));
        }
        if(data.getMobile_index_right_up() != null && data.getMobile_index_right_up().size() > 0){
            advBodyLayout.setVisibility(View.VISIBLE);
            advBottomLayout.setVisibility(View.VISIBLE);
            rightUpImage.setVisibility(View.VISIBLE);
            bindAdvert(context, rightUpImage, data.getMobile_index_right_up().get(0));
        }
        if(data.getMobile_index_right_down() != null && data.getMobile_index_right_down().size() > 0){
            advBodyLayout.setVisibility(View.VISIBLE);
            advBottomLayout.setVisibility(View.VISIBLE);
            rightDownImage.setVisibility(View.VISIBLE);
            bindAdvert(context, rightDownImage, data.getMobile_index_right_down().get(0));
        }
    }
}
