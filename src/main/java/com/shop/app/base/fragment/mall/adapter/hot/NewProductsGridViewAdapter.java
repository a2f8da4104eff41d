/*
 * Feeds a list of product beans to an AdapterView grid, inflating one item layout per row and
 * recycling it through a holder kept in the view's tag. Each row shows the product image, its sell
 * price and its product name. A tap on the image opens either the native detail screen or a web
 * detail page, chosen by the product's active field. setProducts swaps the list without notifying
 * the grid, so the caller has to trigger the refresh.
 */
package com.shop.app.base.fragment.mall.adapter.hot;

import app.util2.ImageLoader;

import shop.mall.module.LayoutRes;

import android.content.Context;
import android.content.Intent;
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

import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.shop.app.mall.CommodityDetails;

import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;

public class NewProductsGridViewAdapter extends BaseAdapter {

    public Context context;
    /**
     * Starts empty so getCount returns 0 before setProducts; setProducts keeps the caller's list
     * itself, and a null list makes getCount throw.
     */
    public List<HotActiveVideoBean.HotsBean.ListBean> products = new ArrayList<>();

    public NewProductsGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<HotActiveVideoBean.HotsBean.ListBean> products) {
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
        // Row ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Null means no recycled row: inflate with attachToRoot false because the grid attaches
        // it, and keep the holder in the tag so reused rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.new_products_gridview_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HotActiveVideoBean.HotsBean.ListBean product = products.get(position);

        ImageLoader.loadImageWithDefaults(context, product.getImage(), viewHolder.mImg);

        viewHolder.mPrice.setText(product.getSell_price());
        // mOtherBuyCount is filled with the product name.
        viewHolder.mOtherBuyCount.setText(product.getProduct_name());

        // A fresh listener replaces the one left on a recycled row, so a tap refers to the product
        // now shown at this position.
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null or empty active, or "second", opens the native screen with the productId
                // extra; e.g. active "" or "second" goes native, while any other value loads the
                // web detail URL ending in the product id.
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())){
                    Intent commodityIntent = new Intent(context, CommodityDetails.class);
                    commodityIntent.putExtra("productId", product.getProduct_id());
                    context.startActivity(commodityIntent);
                } else {
                    Web.start(context, "https://mall.shop.example/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {

        @BindView(3855)
        public ImageView mImg;

        @BindView(4344)
        public TextView mPrice;

        @BindView(4279)
        public TextView mOtherBuyCount;

        @BindView(4375)
        public LinearLayout mProductLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
