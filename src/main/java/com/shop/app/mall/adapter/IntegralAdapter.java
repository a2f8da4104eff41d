/*
 * Fills a list of product rows, each showing image, name, view count, an optional label, a
 * struck-through reference price and a price line whose form depends on the product's sell type.
 * getView recycles rows through the ViewHolder stored as the view tag. It then sets both states of
 * each widget that varies by product, so a recycled row keeps no earlier product's visibility or
 * text. Each bind attaches two listeners: the card opens a web page or CommodityDetails, and the
 * shop button opens StoreDetails. The intent field is shared by every row's shop listener and is
 * overwritten on each tap.
 */
package com.shop.app.mall.adapter;

import app.util2.ImageLoader;
import app.album.loader.StringUtil;

import res.mall.values.DrawableRes2;
import res.mall.values.LayoutRes;
import res.mall.values.StringRes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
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
import com.shop.app.mall.StoreDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseAdapter {
    public Context context;
    public List<ProductEntity> products=new ArrayList<>();
    /**
     * Written by the shop-button listener on each tap, so it holds only the most recent
     * StoreDetails intent.
     */
    public Intent intent;



    public IntegralAdapter(Context context) {
        this.context=context;
    }

    /**
     * Keeps the given list itself; callers must call notifyDataSetChanged for the list to redraw.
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
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.integral_list_item,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ProductEntity product = products.get(i);
        // Currency symbol from the product; it labels the price unless the sell type 2 branch
        // replaces it, and it also prefixes the market price and the cash part of a mixed price.
        String priceUnit= product.getSymbol_price();
        viewHolder.priceUnit.setText(priceUnit);
        // Category id 0 shows the label image and hides the struck price. Any other id hides the
        // label with INVISIBLE, so it still takes its space, and shows the struck price.
        if (product.getCategory_id()==0L){
            viewHolder.productLable.setVisibility(View.VISIBLE);
            viewHolder.huaxian.setVisibility(View.GONE);
            ImageLoader.loadResourceImage(context, DrawableRes2.eve_product_type,viewHolder.productLable);
        }else {
            viewHolder.productLable.setVisibility(View.INVISIBLE);
            viewHolder.huaxian.setVisibility(View.VISIBLE);
            viewHolder.productLook.setText(product.getLook_num()+context.getString(StringRes.mall_95like));
        }
        // Sell type 2 shows the score, and the unit label becomes the score string resource. When
        // the cash price parses above zero, both are joined: score "500", symbol "¥" and price
        // "9.9" give "500 + ¥9.9". parseDouble throws if the price string is null or not a number.
        if (product.getSell_type()==2) {
            viewHolder.productPrice.setText(product.getScore());
            viewHolder.priceUnit.setText(context.getString(StringRes.mall_sorce)+": ");
            if (Double.parseDouble(product.getSell_price())>0){
                viewHolder.productPrice.setText(product.getScore()+" + "+priceUnit+product.getSell_price());
            }
            viewHolder.huaxian.setText("");
        }else if (product.getSell_type()==3) {
            viewHolder.huaxian.setText("");
            viewHolder.productPrice.setText(product.getSell_price());
        }else {
            // Other types strike through the market price only when it parses above zero, so "0"
            // or "0.00" leaves it blank; the sell price follows the symbol label.
            if (Double.parseDouble(product.getMarket_price())>0){
                viewHolder.huaxian.setText(priceUnit+product.getMarket_price());
            }else {
                viewHolder.huaxian.setText("");
            }
            viewHolder.productPrice.setText(product.getSell_price());
        }
        // tvJiFen is shown only when the Zengsonginfo text is non-empty and is hidden otherwise,
        // so a recycled row cannot show the previous product's text.
        if (!StringUtil.isEmpty(product.getZengsonginfo())){
            viewHolder.tvJiFen.setVisibility(View.VISIBLE);
            viewHolder.tvJiFen.setText(product.getZengsonginfo());
        }else {
            viewHolder.tvJiFen.setVisibility(View.GONE);
        }


        // Loads the thumbnail field rather than the full image field that GridView_DataAdapter
        // uses.
        ImageLoader.loadImageWithDefaults(context, product.getImage_thumb(),viewHolder.productImg);
        // productType is visible only for sell type 100.
        if (product.getSell_type()==100){
            viewHolder.productType.setVisibility(View.VISIBLE);
        }else {
            viewHolder.productType.setVisibility(View.GONE);
        }
        viewHolder.productName.setText(product.getProduct_name());
        viewHolder.productLook.setText(product.getLook_num()+context.getString(StringRes.mall_95like));
        viewHolder.huaxian.getPaint().setAntiAlias(true);  //抗锯齿
        viewHolder.huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        viewHolder.chanpin.setOnClickListener(new View.OnClickListener() {
            // Routes the same way as GridView_DataAdapter: a non-empty active value other than
            // "second" opens the web detail page, and anything else opens CommodityDetails with
            // the "productId" extra.
            @Override
            public void onClick(View v) {
                //外部链接跳转
                if (!TextUtils.isEmpty(product.getActive())&&!"second".equals(product.getActive())){
                    Web.start(context,"https://mall.example/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(),null);
                }else {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                }

            }
        });
        // Opens StoreDetails with the product's user id as "shopId"; the intent goes into the
        // shared field, so the field always holds the last shop opened.
        viewHolder.productGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context,StoreDetails.class);
                intent.putExtra("shopId",product.getUser_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * One instance per inflated row, reached again through the view tag; ButterKnife.bind in the
     * constructor fills the annotated fields.
     */
    public class ViewHolder{
        @BindView(4370)
        public ImageView productImg;
        @BindView(4381)
        public TextView productName;
        @BindView(4385)
        public TextView productPrice;
        @BindView(3838)
        public TextView huaxian;
        @BindView(4366)
        public TextView productFreight;
        @BindView(4379)
        public TextView productLook;
        @BindView(4367)
        public TextView productGoShop;
        @BindView(4401)
        public TextView productType;
        @BindView(3480)
        public LinearLayout chanpin;
        @BindView(4373)
        public ImageView productLable;
        @BindView(4346)
        public TextView priceUnit;
        @BindView(4830)
        public TextView tvJiFen;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
