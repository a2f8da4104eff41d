/*
 * Shows a list of adverts in a rounded, cycling image banner inside a list item. create inflates
 * the layout and the constructor finds the cycle view; bind then hands the adverts to that view
 * along with a callback that loads each image and routes each click. The callback captures the
 * context passed to bind, so images and clicks use the context of the latest bind that had data.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;
import app.util2.AdvertRouter;
import app.util2.CommonUtils;
import app.util2.ImageLoader;

import app.IdRes;
import app.LayoutRes;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.RoundImageCycleView;

import java.util.List;

public class BannerHolder extends BaseViewItem<List<AdvertEntity>> {

    public RoundImageCycleView cycleView;

    /**
     * The context argument is not used; only the item view is read.
     */
    public BannerHolder(Context context, View itemView) {
        super(itemView);
        cycleView = (RoundImageCycleView) itemView.findViewById(IdRes.view_pager);
    }

    public static BannerHolder create(Context context, ViewGroup parent, int type) {
        int layoutId = LayoutRes.round_banner_view_item;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BannerHolder(context, itemView);
    }

    @Override
    public void bind(final Context context, List<AdvertEntity> datas) {
        // A null or empty list leaves the cycle view and boundContext as they were.
        if (datas == null || datas.size() < 1) {
            return;
        }
        this.boundContext = context;
        // A new callback is built on every bind that has data, so it always closes over that
        // bind's context.
        cycleView.setAdverts(datas, new RoundImageCycleView.BannerCallback() {
            @Override
            public void displayImage(String url, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // On API 21 and later the image loads with the loader's defaults. On older
                // versions it is loaded with a transform given a radius of 10dp converted to
                // pixels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ImageLoader.loadImageWithDefaults(context, url, imageView);
                } else {
                    int radius = CommonUtils.dpToPx(context, 10.0F);
                    ImageLoader.loadTransformedImage(context, url, imageView, radius);
                }
            }

            @Override
            public void onImageClick(AdvertEntity advert, int position, View view) {
                // The advert is logged at error level before it is routed.
                Log.e("lcb", advert.toString());
                AdvertRouter.openAdvert(context, advert);
            }
        });
    }
}
