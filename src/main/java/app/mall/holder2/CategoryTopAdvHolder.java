/*
 * Shows a single category picture in a container that is visible only when bind gets a non-empty
 * string.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;
import app.util2.ImageLoader;

import app.IdRes;
import app.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import common.app.base.view.RoundImageView;

public class CategoryTopAdvHolder extends BaseViewItem<String> {

    public RelativeLayout container;
    public RoundImageView image;

    public CategoryTopAdvHolder(View itemView) {
        super(itemView);
        image = (RoundImageView) itemView.findViewById(IdRes.category_img);
        container = (RelativeLayout) itemView.findViewById(IdRes.category_lin);
    }

    public static CategoryTopAdvHolder create(Context context, ViewGroup parent, int type) {
        int layoutId = LayoutRes.mall_category_top_adv;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CategoryTopAdvHolder(itemView);
    }

    @Override
    public void bind(Context context, String pic) {
        // TextUtils.isEmpty already treats null as empty, so null and "" both take the else branch
        // and hide the container. Any other string is passed to the loader as the image URL.
        if (pic != null && !TextUtils.isEmpty(pic)) {
            container.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithDefaults(context, pic, image);
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
