/*
 * Shows a list of ProductEntity rows with an image, the name, the sell price and the market price.
 * Tapping a row opens CommodityDetails for that product. The list passed in is kept, not copied,
 * so later changes to it show after notifyDataSetChanged.
 */
package com.shop.app.mall.adapter;

import app.util2.ImageLoader;

import mall.module.res.LayoutRes;
import mall.module.res.IdRes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页的推荐商品；点击打开商品详情
 */
public class StoreDetailsListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Never null, because the constructor swaps null for an empty list.
     */
    public List<ProductEntity> products;
    public String shopId;

    public StoreDetailsListAdapter(Context context, List<ProductEntity> products, String shopId) {
        this.context = context;
        this.products = products == null ? new ArrayList<>() : products;
        this.shopId = shopId;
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
        if (convertView == null) {
            // Recycled rows are rebound in full, including a new click listener for the current
            // product.
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_louceng_list, parent, false);
        }
        // Captured by the click lambda below; each rebind installs a new listener, so a recycled
        // row opens its current product.
        final ProductEntity product = products.get(position);
        // The image, name and both prices are rebound on every call. Each price joins symbol and
        // amount as text, so ¥ and 12.50 give ¥12.50.
        ImageLoader.loadImageWithDefaults(context, product.getImage(), (ImageView) convertView.findViewById(IdRes.product_img));
        ((TextView) convertView.findViewById(IdRes.product_name)).setText(product.getProduct_name());
        ((TextView) convertView.findViewById(IdRes.product_price)).setText(product.getSymbol_price() + product.getSell_price());
        ((TextView) convertView.findViewById(IdRes.huaxian)).setText(product.getSymbol_price() + product.getMarket_price());
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommodityDetails.class);
            // CommodityDetails receives the id under the key productId.
            intent.putExtra("productId", product.getProduct_id());
            context.startActivity(intent);
        });
        return convertView;
    }
}
