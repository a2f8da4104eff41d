/*
 * Shows a cycling image banner of adverts. The dot alignment is set once when the holder is built.
 * Each bind passes the adverts to ImageCycleView with a callback that loads every image through
 * ImageLoader and opens the tapped advert through AdvertRouter.
 */
package app.mall.holder2;

import app.mall.shop.IdRes;
import app.mall.shop.LayoutRes;

import app.mall.adapter.BaseViewItem;
import app.util2.AdvertRouter;
import app.util2.ImageLoader;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.ImageCycleView;

import java.util.List;

public class BannerViewHolder extends BaseViewItem<List<AdvertEntity>>{
    public ImageCycleView cycleView;

    public BannerViewHolder(View itemView) {
        super(itemView);
        cycleView = (ImageCycleView) itemView.findViewById(IdRes.view_pager);

        // Done in the constructor because it is a layout setting of the view, not a per-item
        // setting.
        cycleView.alignDotsEnd();
    }

    public static BannerViewHolder create(Context context, ViewGroup parent, int type) {
        View view = LayoutInflater.from(context)
                .inflate(LayoutRes.banner_view_item, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void bind(Context context, List<AdvertEntity> items) {
        // A null or empty list returns early, so the banner keeps whatever it was showing before.
        if (items == null || items.size() < 1)
            return;
        cycleView.setData(items, new ImageCycleView.BannerCallback() {
            @Override
            public void displayImage(String imageUrl, ImageView imageView) {
                ImageLoader.loadImageWithDefaults(context, imageUrl, imageView);
            }

            @Override
            public void onImageClick(AdvertEntity info, int position, View imageView) {
                // Logs the whole tapped advert at error level before opening it.
                Log.e("jdoe", info.toString());
                AdvertRouter.openAdvert(context, info);
            }
        });
    }
}
