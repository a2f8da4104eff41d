/*
 * Supplies OfflineProductBean items to an AdapterView as product cards. getView inflates a row
 * only when no recycled view is offered, and keeps its ViewHolder in the view's tag. It then fills
 * in the price, thumbnail, name and view count, and gives the card a click that opens the
 * product's web detail page. ViewHolder squares the image at half the screen width less 5dp. It
 * casts context to Activity, so the adapter must be built with an Activity. setProducts only swaps
 * the list, so callers call notifyDataSetChanged afterwards for the change to show.
 */
package com.shop.app.offlineshop.buinessdetail;

import app.util2.CommonUtils;
import app.util2.ImageLoader;

import app.zenmelix.module.R;
import app.zenmelix.module.R2;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.offlineshop.bean.OfflineProductBean;

import common.app.base.model.http.config.HttpMethods;
import common.app.mall.PaymentOptions;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ZenmeLixProductAdapter extends BaseAdapter {
    public Context context;
    /**
     * Starts empty so getCount returns 0 before setProducts. getCount reads size() directly, so a
     * list passed in must not be null.
     */
    public List<OfflineProductBean> products = new ArrayList<>();

    public void setProducts(List<OfflineProductBean> products) {
        this.products = products;
    }

    public ZenmeLixProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, not the product's id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ZenmeLixProductAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offline_shop_product, parent, false);
            viewHolder = new ZenmeLixProductAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row always carries the holder set on it when it was first inflated.
            viewHolder = (ZenmeLixProductAdapter.ViewHolder) convertView.getTag();
        }
        //给view赋值。
        final OfflineProductBean productBean = products.get(position);
        // Concatenating with "" turns the price value into display text.
        viewHolder.productPrice.setText(productBean.getSell_price() + "");
        ImageLoader.loadImageWithDefaults(context, productBean.getImage_thumb(), viewHolder.productImg);
        viewHolder.productName.setText(productBean.getProduct_name());
        // The look count is followed by a localized suffix string.
        viewHolder.productCollection.setText(productBean.getLook_num() + context.getString(R.string.mall_95like));
        // The listener is replaced on every bind, so a recycled row opens the product it now
        // shows. It captures the final productBean of this position.
        viewHolder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A TreeMap holding the single "from" key, which tells the web page the offline
                // page opened it.
                Map<String, String> params = new TreeMap<>();
                String from = PaymentOptions.PAGE_OFFLINE;
                params.put("from", from);
                // For a product id of 42, the URL is HttpMethods.BASE_SITE +
                // "/wap/#/offline/productdetail/42", and the title comes from a string resource.
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/offline/productdetail/" + productBean.getProduct_id(), context.getString(R.string.mall_506), params);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R2.id.product_img)
        public ImageView productImg;
        @BindView(R2.id.product_name)
        public TextView productName;
        @BindView(R2.id.product_price)
        public TextView productPrice;
        @BindView(R2.id.product_collection)
        public TextView productCollection;
        @BindView(R2.id.chanpin)
        public LinearLayout chanpin;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Throws ClassCastException if the adapter's context is not an Activity.
            Display display = ((Activity) context).getWindowManager()
                    .getDefaultDisplay();
            int w = display.getWidth();
            // With a 1080px screen and 5dp equal to 15px at 3x density, integer division gives
            // (1080 - 15) / 2 = 532px for both width and height. LinearLayout.LayoutParams matches
            // an image whose parent is a LinearLayout.
            int width = (w - CommonUtils.dpToPx(context, 5.0F)) / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(lp);
        }
    }
}
