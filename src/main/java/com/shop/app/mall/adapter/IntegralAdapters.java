/*
 * Turns a list of ProductEntity into grid cells and routes taps to product or store screens.
 * getView inflates integral_grid_item or reuses a recycled cell, whose ViewHolder sits in the view
 * tag. It then fills bonus text, price, struck-through market price, label, thumbnail, name and
 * look count from the product at that position. Sell type picks the price layout and category id
 * picks the label. The ViewHolder casts the adapter's context to Activity, so the adapter must be
 * built with one.
 */
package com.shop.app.mall.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.album.loader.StringUtil;

import mall.module.res.LayoutRes;
import mall.module.res.StringRes;
import mall.module.res.DrawableRes2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.StoreDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapters extends BaseAdapter {
    public List<ProductEntity> products = new ArrayList<>();
    public Context context;
    /**
     * Shared by all cells; each store tap overwrites it with a new intent before starting it.
     */
    public Intent intent;

    public IntegralAdapters(Context context) {

        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes show in getCount and getView. A
     * null list makes getCount throw.
     */
    public void setProducts(List<ProductEntity> products) {
        this.products = products;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh inflate builds a ViewHolder; recycled cells get theirs back from the tag
        // set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.integral_grid_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductEntity product = products.get(position);

        // Both branches set visibility, so a recycled cell never keeps bonus text from its
        // previous product.
        if(!StringUtil.isEmpty(product.getZengsonginfo())){
            holder.tvJiFen.setVisibility(View.VISIBLE);
            holder.tvJiFen.setText(product.getZengsonginfo());
        }else {
            holder.tvJiFen.setVisibility(View.GONE);
        }

        holder.priceUnit.setText(product.getSymbol_price());

        // Sell type 2 shows a score price, and the unit becomes the score label plus ": ". For
        // example, score "500" with sell price "20" reads "500 + ¥ 20", while a sell price of "0"
        // leaves "500". parseDouble throws on a non-numeric sell price.
        if (product.getSell_type() == 2) {

            holder.productPrice.setText(product.getScore());
            holder.priceUnit.setText(context.getString(StringRes.mall_sorce) + ": ");
            if (Double.parseDouble(product.getSell_price())>0) {
                holder.productPrice.setText( product.getScore() + " + ¥ " + product.getSell_price());
            }

            holder.huaxian.setText("");

        } else if (product.getSell_type() == 3){
            holder.productPrice.setText( product.getSell_price());
            holder.huaxian.setText("");
        }else {
            // Other types fill the struck-through market price only when it is above zero; symbol
            // "¥" and market price "99" give "¥99".
            if (Double.parseDouble(product.getMarket_price())>0) {
                holder.huaxian.setText(product.getSymbol_price() + product.getMarket_price());
            }else {
                holder.huaxian.setText("");
            }

            holder.productPrice.setText( product.getSell_price());
        }

        // Category 0 shows the label and hides the market price whatever text it got above. Other
        // categories make the label INVISIBLE, keeping its space, and show the market price again.
        if (product.getCategory_id() == 0) {
            holder.productLable.setVisibility(View.VISIBLE);
            holder.huaxian.setVisibility(View.GONE);
            ImageLoader.loadResourceImage(context, DrawableRes2.eve_product_type, holder.productLable);
        } else {
            holder.productLable.setVisibility(View.INVISIBLE);
            holder.huaxian.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImageWithDefaults(context, product.getImage_thumb(),holder.productImg);

        holder.productName.setText(product.getProduct_name());
        holder.productName.setText(product.getProduct_name());

        // Sell type 100 prepends the pifa string and colours the first four characters. setSpan
        // throws if the combined text is shorter than four.
        if(product.getSell_type()==100) {
            ForegroundColorSpan fgcspan = new ForegroundColorSpan(0xFF2484CF);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(context.getString(StringRes.pifa) + product.getProduct_name());
            ssbuilder.setSpan(fgcspan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.productName.setText(ssbuilder);
        }

        // The look count is followed directly by the mall_95like string, with nothing in between.
        holder.productCollection.setText(product.getLook_num()+context.getString(StringRes.mall_95like));

        // The listener is replaced on every bind, so a recycled cell opens the product it now
        // shows, captured through the final local.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty active value or "second" opens the native detail screen with productId.
                // Any other value opens the web detail page for that id, titled with the product
                // name.
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                }else{
                    Web.start(context,"https://mall.shop.example/wap/#/product/detail/"+product.getProduct_id(),product.getProduct_name(),null);
                }
            }
        });
        holder.productShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                intent = new Intent(context, StoreDetails.class);
                intent.putExtra("shopId", product.getUser_id());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    public class ViewHolder {
        @BindView(4370)
        public ImageView productImg;
        @BindView(4381)
        public TextView productName;

        @BindView(4385)
        public TextView productPrice;
        @BindView(3838)
        public TextView huaxian;
        @BindView(4360)
        public TextView productCollection;
        @BindView(4390)
        public TextView productShop;
        @BindView(3480)
        public LinearLayout chanpin;
        @BindView(4366)
        public TextView productFreight;
        @BindView(4373)
        public ImageView productLable;
        @BindView(4346)
        public TextView priceUnit;

        @BindView(4830)
        public TextView tvJiFen;

        /**
         * After binding, the image becomes a square of half the screen width minus
         * CommonUtils.dpToPx(context, 5.0F). With width 1080 and 15 returned, that is (1080 - 15)
         * / 2 = 532px, using integer division. The cast throws if the context is not an Activity.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            huaxian.getPaint().setAntiAlias(true);//抗锯齿
            huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - CommonUtils.dpToPx(context, 5.0F);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width / 2, width / 2);
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(lp);
        }
    }

}
