/*
 * Lists shops in an AdapterView, each row showing a logo, a name, a sales and product count line,
 * a button that opens StoreDetails, and a grid of the shop's products when it has any. The caller
 * hands in rows through setDataList; getView reads them by position and reuses row views through a
 * ViewHolder kept in the view tag. Each row with products gets its own ShopListProductAdapter over
 * that shop's product list.
 */
package com.shop.app.mall.adapter;

import app.util2.ImageLoader;

import shop.mall.common.IdRes;
import shop.mall.common.LayoutRes;
import shop.mall.common.StringRes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.bean.BusinessBean;

import common.app.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ShopListNewAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns zero before any data arrives.
     */
    public List<BusinessBean.ListBean.DataBean> dataList = new ArrayList<>();
    public Context context;

    public ShopListNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; nothing here triggers a redraw, so new rows appear once
     * notifyDataSetChanged is called. A null list would fail in getCount.
     */
    public void setDataList(List<BusinessBean.ListBean.DataBean> productList) {
        this.dataList = productList;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.shoplist_item_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BusinessBean.ListBean.DataBean data = dataList.get(position);
        ImageLoader.loadImageWithDefaults(context, data.getLogo(), viewHolder.businessLogo);
        viewHolder.businessName.setText(data.getName());
        // Built by concatenation: with sell_num 12 and product_num 5 the text is mall_91, then "12
        // ", then mall_92, then "5", then mall_93.
        viewHolder.businessContent.setText(context.getString(StringRes.mall_91) + data.getSell_num() +
                " " + context.getString(StringRes.mall_92) + data.getProduct_num() + context.getString(StringRes.mall_93));
        viewHolder.goShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, StoreDetails.class);
                // The user id is sent as a String extra under the key shopId.
                intent.putExtra("shopId",data.getUser_id()+"");
                context.startActivity(intent);
            }
        });

        // A null or empty product list hides the grid; the else branch sets VISIBLE again because
        // a recycled row may have been hidden for an earlier shop.
        if (data.getProducts() == null || data.getProducts().size() < 1) {
            viewHolder.shopProductList.setVisibility(View.GONE);
        } else {
            ShopListProductAdapter adapter = new ShopListProductAdapter(context, data.getProducts());
            viewHolder.shopProductList.setAdapter(adapter);
            viewHolder.shopProductList.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(IdRes.business_logo)
        public ImageView businessLogo;
        @BindView(IdRes.business_name)
        public TextView businessName;
        @BindView(IdRes.business_content)
        public TextView businessContent;
        @BindView(IdRes.go_shop)
        public TextView goShop;
        @BindView(IdRes.dianpu)
        public LinearLayout dianpu;
        @BindView(IdRes.shop_product_list)
        public NoScrollGridView shopProductList;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }
}
