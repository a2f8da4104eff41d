/*
 * Shows product entries as list rows with an image, a name, a price split into integer and
 * fraction parts, a struck-out market price and a sales count, and opens a product page when a row
 * is tapped. setProducts swaps the whole list that getCount, getItem and getView read, and the
 * caller must refresh the list view itself afterwards. getView reuses rows through a ViewHolder
 * kept in the row's tag. The context must be an Activity, because the holder reads the display
 * width from it and the click handlers start pages with it.
 */
package com.shop.app.mall.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;

import mall.module.core.LayoutRes;
import mall.module.core.R2;
import mall.module.core.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.view.RoundImageView;
import common.app.my.Web;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
* 商品详情适配器
* */
public class ProductDetailsAdapter extends BaseAdapter {
    /**
     * Replaced, not copied, by setProducts; getCount treats null as empty, while getItem and
     * getView index into it directly.
     */
    public List<ProductEntity> products = new ArrayList<>();
    public Context context;
    public class ViewHolder {
        @BindView(R2.id.product_img)
        public RoundImageView productImg;
        @BindView(R2.id.product_name)
        public TextView productName;
        @BindView(R2.id.product_price)
        public TextView productPrice;
        @BindView(R2.id.product_collection)
        public TextView productCollection;
        @BindView(R2.id.chanpin)
        public LinearLayout chanpin;
        @BindView(R2.id.xiaoshu)
        public TextView tv_xiaoshu;
        @BindView(R2.id.huaxian)
        public TextView tv_huaxian;

        /**
         * Sizes the image as a square half as wide as the display minus
         * CommonUtils.dpToPx(context, 35); for example 1080 px minus 105 gives 975, halved by
         * integer division to 487. The cast throws ClassCastException unless context is an
         * Activity.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            int dis_w = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - (CommonUtils.dpToPx(context, 35.0F))) / 2;
            LinearLayout.LayoutParams PD = new LinearLayout.LayoutParams(dis_w, dis_w);
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(PD);
            // Set once per inflated row, so recycled rows keep the line drawn through tv_huaxian
            // without redoing it in getView.
            tv_huaxian.getPaint().setAntiAlias(true);
            tv_huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
    public ProductDetailsAdapter(Context context) {
        this.context = context;
    }

    public static Context getContext(ProductDetailsAdapter adapter) {
        return adapter.context;
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return products == null ? 0 : products.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle: inflate one and keep its holder in
        // the tag; otherwise reuse the holder stored there earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_productdetails, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductEntity product = products.get(position);
        ImageLoader.loadImageWithDefaults(context, product.getImage_thumb(), holder.productImg);
        holder.productName.setText(product.getProduct_name());
        // For sell type 100 the plain name set just above is replaced by the StringRes.pifa text
        // followed by the name, with characters 0 to 4 drawn in a fixed color.
        if(product.getSell_type() == 100){
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2484cf"));
            SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(StringRes.pifa) + product.getProduct_name());
            builder.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.productName.setText(builder);
        }
        // 拆分价格的整数部分与小数部分
        String sellPrice = product.getSell_price() == null ? "0.00" : product.getSell_price();
        // A null price is shown as 0.00. Rounding half-up to two places always leaves a dot in
        // toString, so pos is found: "12.5" becomes "12.50", giving sP1 "12" and sP2 ".50"; "3"
        // becomes "3.00". A string BigDecimal cannot parse throws NumberFormatException here.
        BigDecimal b = new BigDecimal(sellPrice);
        String sPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        int pos = sPrice.indexOf(".");
        int lenght = sPrice.length();
        String sP1 = sPrice.substring(0, pos);
        String sP2 = sPrice.substring(pos, lenght);
        // The integer part follows the product's own currency symbol, while the fraction, dot
        // included, goes to tv_xiaoshu.
        holder.productPrice.setText(product.getSymbol_price() + sP1);
        holder.tv_xiaoshu.setText(sP2);
        holder.productCollection.setText(context.getString(StringRes.mall_85) + product.getSell_num()+context.getString(StringRes.mall_86));
        // Unlike the sell price, the market price is shown as given with no rounding, after a
        // fixed yuan sign.
        holder.tv_huaxian.setText("¥"+product.getMarket_price());
        // The listener is replaced on every bind so a recycled row opens the product it currently
        // shows, not the one it showed first.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty active value other than "second" opens the product's web detail page
                // through Web.start and returns; a null, empty or "second" value starts
                // CommodityDetails with the product id under the "productId" extra.
                if(!TextUtils.isEmpty(product.getActive())&&!"second".equals(product.getActive())){
                    Web.start(getContext(ProductDetailsAdapter.this), "https://mall.example/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);return;
                }
                Intent intent = new Intent(getContext(ProductDetailsAdapter.this), CommodityDetails.class);
                intent.putExtra("productId",product.getProduct_id());
                getContext(ProductDetailsAdapter.this).startActivity(intent);
            }
        });
        return convertView;
    }
}
