/*
 * Renders ProductEntity items as item_louceng_list rows with image, name, price and struck-through
 * market price. Recycled rows are reused through a ViewHolder kept in the view tag. Sell type
 * picks the price text. Tapping a row opens either a native product screen or a web detail page.
 * The ViewHolder sizes images from the adapter's context, which must be an Activity.
 */
package com.shop.app.mall.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;

import mall.module.res.LayoutRes;
import mall.module.res.StringRes;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;

public class LoucengAdapters extends BaseAdapter {
    public List<ProductEntity> products = new ArrayList<>();
    public Context context;

    public LoucengAdapters(Context context) {

        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy; a null list makes getCount throw.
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
        // A holder is built only for new rows; recycled rows get theirs back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_louceng_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductEntity product = products.get(position);
        // Sell type 2 puts the score label directly before the score. Score "300" with sell price
        // "15" reads label + "300 + ¥ 15", while "0" leaves label + "300". parseDouble throws on a
        // non-numeric sell price.
        if (product.getSell_type() == 2) {

            holder.productPrice.setText(context.getString(StringRes.mall_sorce) + product.getScore());
            if (Double.parseDouble(product.getSell_price())>0) {
                holder.productPrice.setText( context.getString(StringRes.mall_sorce)+ product.getScore() + " + ¥ " + product.getSell_price());
            }
            holder.huaxian.setText("");

        } else if (product.getSell_type() == 3){
            // Sell type 3 shows the currency symbol and sell price with no market price.
            holder.huaxian.setText("");
            holder.productPrice.setText(product.getSymbol_price() + product.getSell_price());
        }else {
            // Other sell types set the market price text whatever its value, plus the sell price,
            // both after the currency symbol.
            holder.huaxian.setText(product.getSymbol_price() + product.getMarket_price());
            holder.productPrice.setText(product.getSymbol_price() + product.getSell_price());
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


        // Set on every bind so a recycled row opens the product it now shows. An empty active
        // value or "second" opens the native screen with productId; any other value opens the web
        // page titled with the product name.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                }else{
                    Web.start(context,"https://mall.shop.example/wap/#/product/detail/"+product.getProduct_id(),product.getProduct_name(),null);
                }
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
        @BindView(3480)
        public LinearLayout chanpin;

        /**
         * Binding comes first so the fields exist. The image then becomes a square of half the
         * screen width minus CommonUtils.dpToPx(context, 5.0F), for example (1080 - 15) / 2 =
         * 532px, set through LinearLayout params.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            huaxian.getPaint().setAntiAlias(true);//抗锯齿
            huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - CommonUtils.dpToPx(context, 5.0F);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, width / 2);
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(lp);
        }
    }
}
