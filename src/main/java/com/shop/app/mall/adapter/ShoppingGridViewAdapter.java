/*
 * Shows products two per row. Each MallDataListBean supplies a first and a second ProductEntity,
 * and getView fills the matching half of the recycled row for each. A half whose product is null
 * is made invisible but keeps its space. For a product that is shown, its container opens a web
 * detail page or CommodityDetails, and its shop view opens StoreDetails. The holder applies
 * strike-through and image heights once per inflated view, casting the context to Activity to read
 * the display width.
 */
package com.shop.app.mall.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;

import mall.module.res.LayoutRes;
import mall.module.res.StringRes;
import mall.module.res.DrawableRes2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.shop.app.mall.bean.MallDataListBean;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import java.util.List;

public class ShoppingGridViewAdapter extends BaseAdapter {
    public List<MallDataListBean> dataList;
    public Context context;
    /**
     * Shared by both shop click listeners and overwritten on each tap; the product-detail clicks
     * build a local Intent instead.
     */
    public Intent intent;

    public ShoppingGridViewAdapter(Context context, List<MallDataListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // Counts rows, not products, so a list of 5 beans shows up to 10 products.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflates only when no view is recycled; the holder rides in the tag, so reused views
        // skip the lookups and the one-time setup in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.shoppinggridviewitem, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final ProductEntity product = dataList.get(position).getYouLikeList();//获取第一个商品数据
        // A null first product hides its container with INVISIBLE, so the slot keeps its place in
        // the row instead of collapsing.
        if (product != null) {
            // Visibility is set in both branches because a recycled view may have been hidden for
            // an earlier null product.
            vh.chanpin.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithDefaults(context, product.getImage_thumb(), vh.productImg);
            // The plain name is set first on every bind, which also replaces any coloured text
            // left by an earlier product of sell type 100.
            vh.productName.setText(product.getProduct_name());
            // Sell type 100 puts the pifa string before the name and colours characters 0 to 3
            // with 0xff2484cf, so the combined text must be at least 4 characters long or setSpan
            // throws. With a 4-character prefix exactly the prefix is coloured; with a 2-character
            // prefix the colour reaches the first two characters of the name.
            if (product.getSell_type() == 100) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff2484cf);
                SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(StringRes.pifa)
                        + product.getProduct_name());
                ssb.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vh.productName.setText(ssb);
            }
            vh.huaxian.setText(product.getMarket_price());
            // Concatenating with "" turns the price into a String, so setText takes the text
            // overload whatever type the getter returns.
            vh.productPrice.setText("" + product.getSell_price());
            // The count comes first and the mall_95like string follows it directly, with no
            // separator.
            vh.productCollection.setText(product.getLook_num() + context.getString(StringRes.mall_95like));
            // Listeners are replaced on every bind and capture this product, so a recycled row
            // never opens the product it showed before. A non-empty active value other than
            // "second" opens the web page; otherwise CommodityDetails receives productId.
            vh.chanpin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(product.getActive()) && !"second".equals(product.getActive())) {
                        Web.start(context, "https://shop.example/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                    } else {
                        Intent intent = new Intent(context, CommodityDetails.class);
                        intent.putExtra("productId", product.getProduct_id());
                        context.startActivity(intent);
                    }
                }
            });
            vh.productShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assigns the shared intent field; shopId is passed as a String built from the
                    // user id.
                    intent = new Intent(context, StoreDetails.class);
                    intent.putExtra("shopId", "" + product.getUser_id());
                    context.startActivity(intent);
                }
            });

            vh.priceUnit.setText(product.getSymbol_price());//显示符号
            // Category id 0 shows the eve_product_type label and any other value hides it with
            // INVISIBLE. Both branches run so a recycled row is reset.
            if (product.getCategory_id() == 0) {//为0时显示标签
                vh.productLable.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceImage(context, DrawableRes2.eve_product_type, vh.productLable);
            } else {
                vh.productLable.setVisibility(View.INVISIBLE);
            }
            // Sell type 3 hides the market price; every other type shows it again.
            if (product.getSell_type() == 3) {
               vh.huaxian.setVisibility(View.INVISIBLE);
            } else {
               vh.huaxian.setVisibility(View.VISIBLE);
            }
        } else {
            vh.chanpin.setVisibility(View.INVISIBLE);
        }
        // The second half repeats the first half's steps with the views ending in 1, so a change
        // to one half has to be made in the other as well.
        final ProductEntity product1 = dataList.get(position).getYouLikeList1();//获取第二个商品数据
        if (product1 != null) {//当数据不为null时
            vh.chanpin1.setVisibility(View.VISIBLE);//显示控件
            ImageLoader.loadImageWithDefaults(context, product1.getImage_thumb(), vh.productImg1);
            vh.productName1.setText(product1.getProduct_name());
            if (product1.getSell_type() == 100) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff2484cf);
                SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(StringRes.pifa)
                        + product1.getProduct_name());
                ssb.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vh.productName1.setText(ssb);
            }
            vh.huaxian1.setText(product1.getMarket_price());
            vh.productPrice1.setText("" + product1.getSell_price());
            vh.productCollection1.setText(product1.getLook_num() + context.getString(StringRes.mall_95like));
            vh.chanpin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(product1.getActive()) && !"second".equals(product1.getActive())) {
                        Web.start(context, "https://shop.example/wap/#/product/detail/" + product1.getProduct_id(), product1.getProduct_name(), null);
                    } else {
                        Intent intent = new Intent(context, CommodityDetails.class);
                        intent.putExtra("productId", product1.getProduct_id());
                        context.startActivity(intent);
                    }
                }
            });
            vh.productShop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(context, StoreDetails.class);
                    intent.putExtra("shopId", "" + product1.getUser_id());
                    context.startActivity(intent);
                }
            });

            vh.priceUnit1.setText(product1.getSymbol_price());//显示符号
            if (product1.getCategory_id() == 0) {//为0时显示标签
                vh.productLable1.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceImage(context, DrawableRes2.eve_product_type, vh.productLable1);
            } else {
                vh.productLable1.setVisibility(View.INVISIBLE);
            }
            if (product1.getSell_type() == 3) {
                vh.huaxian1.setVisibility(View.INVISIBLE);
            } else {
                vh.huaxian1.setVisibility(View.VISIBLE);
            }
        } else {//当数据为null时
            vh.chanpin1.setVisibility(View.INVISIBLE);//让控件不可见
        }
        return convertView;
    }

    /**
     * Built once per inflated row, which is when the paint flags and image sizes below are
     * applied.
     */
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
        @BindView(4346)
        public TextView priceUnit;
        @BindView(4371)
        public ImageView productImg1;
        @BindView(4382)
        public TextView productName1;
        @BindView(4386)
        public TextView productPrice1;
        @BindView(3839)
        public TextView huaxian1;
        @BindView(4361)
        public TextView productCollection1;
        @BindView(4391)
        public TextView productShop1;
        @BindView(3480)
        public LinearLayout chanpin;
        @BindView(4373)
        public ImageView productLable;
        @BindView(4347)
        public TextView priceUnit1;
        @BindView(3481)
        public LinearLayout chanpin1;
        @BindView(4374)
        public ImageView productLable1;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Because this runs only at inflation, recycled rows keep the strike-through without
            // getView setting it again.
            huaxian.getPaint().setAntiAlias(true);//加入抗锯齿
            huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//画线的样式
            huaxian1.getPaint().setAntiAlias(true);//加入抗锯齿
            huaxian1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//画线的样式
            // Image height is half of the display width minus 5 dp; if dpToPx turns 5 dp into 15
            // px on a 1080 px display, (1080 - 15) / 2 = 532 px, with integer division dropping
            // the remainder. A context that is not an Activity makes the cast throw.
            int width = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - CommonUtils.dpToPx(context, 5.0F)) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            //layout_width = match_parent

            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(params);
            productImg1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Both images share the same params object, so both fill the width and get the same
            // height.
            productImg1.setLayoutParams(params);
        }
    }
}
