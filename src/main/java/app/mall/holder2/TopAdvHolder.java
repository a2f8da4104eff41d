/*
 * Fills three image slots from a bean of three adverts. Each slot loads its advert's image and
 * opens that advert through AdvertRouter when tapped. bind passes each slot to bindAdvert in turn,
 * and the slots are independent, so a missing advert affects only its own image.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;
import app.util2.AdvertRouter;
import app.util2.ImageLoader;

import app.IdRes;
import app.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shop.app.base.fragment.mall.adapter.bean.TopAdvsBean;

import common.app.base.fragment.mall.model.AdvertEntity;

public class TopAdvHolder extends BaseViewItem<TopAdvsBean> {

    public ImageView leftImage;
    public ImageView rightTopImage;
    public ImageView rightDownImage;

    public TopAdvHolder(View itemView) {
        super(itemView);
        leftImage = (ImageView) itemView.findViewById(IdRes.gridviewdata);
        rightTopImage = (ImageView) itemView.findViewById(IdRes.chanpin);
        rightDownImage = (ImageView) itemView.findViewById(IdRes.chanpin1);
    }

    public static TopAdvHolder create(Context context, ViewGroup parent, int type) {
        int layoutId = LayoutRes.fd_topadv_view_item;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new TopAdvHolder(itemView);
    }

    /**
     * A null advert returns before loading or setting a listener, so that slot keeps whatever
     * image and click listener an earlier bind gave it.
     */
    public final void bindAdvert(final Context context, ImageView view, final AdvertEntity advert) {
        if (advert == null) {
            return;
        }
        String url = advert.getImage();
        ImageLoader.loadImageWithDefaults(context, url, view);
        // The listener captures this bind's context and advert and replaces any listener from an
        // earlier bind of the same view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(context, advert);
            }
        });
    }

    @Override
    public void bind(Context context, TopAdvsBean bean) {
        // A null bean leaves all three slots as they were.
        if (bean == null) {
            return;
        }
        bindAdvert(context, leftImage, bean.leftTop);
        bindAdvert(context, rightTopImage, bean.rightTop);
        bindAdvert(context, rightDownImage, bean.rightDown);
    }
}
