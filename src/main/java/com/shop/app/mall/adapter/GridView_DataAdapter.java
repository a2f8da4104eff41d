/*
 * Feeds a grid of product cards, each showing a product's image, name and price, where a tap on
 * the card opens either a web detail page or the native detail screen. getView inflates a new row
 * or recycles one and reuses its ViewHolder from the view tag. It then fills the holder from the
 * product at that position and installs a fresh click listener on each bind.
 */
package com.shop.app.mall.adapter;

import app.util2.ImageLoader;

import res.mall.values.LayoutRes;
import res.mall.values.StringRes;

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

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;

public class GridView_DataAdapter extends BaseAdapter {
    public Context context;
    /**
     * Starts empty, so getCount returns 0 until setProducts is called.
     */
    public List<ProductEntity> products=new ArrayList<>();



    public GridView_DataAdapter(Context context) {
        this.context=context;
    }

    /**
     * Keeps the caller's list itself and does not call notifyDataSetChanged, so the caller must do
     * that for the grid to redraw.
     */
    public void setProducts(List<ProductEntity> productsS){
        products=productsS;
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
        // The position doubles as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available; storing the new holder as the tag
        // lets later recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.gridview_dataitem,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProductEntity product = products.get(i);
        ImageLoader.loadImageWithDefaults(context, product.getImage(),viewHolder.productImg);
        viewHolder.productName.setText(product.getProduct_name());
        // The text is the yuan sign, a space, the sell price string and then a string resource;
        // for example a sell price of "12.50" gives "¥ 12.50" followed by that resource.
        viewHolder.productPrice.setText("¥ "+product.getSell_price()+context.getString(StringRes.mall_64));
        // A new listener is set on every bind so it captures this position's product; a listener
        // kept from an earlier bind would open the product the row showed before.
        viewHolder.chanpin.setOnClickListener(new View.OnClickListener() {
            // Any non-empty active value other than "second" sends the tap to the web page with
            // the product id appended; an empty value or "second" opens CommodityDetails with the
            // id under the "productId" extra.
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
        return convertView;
    }
    /**
     * One holder per inflated row, reached again through the view tag; the constructor fills the
     * annotated fields through ButterKnife.bind.
     */
    public class ViewHolder{
        @BindView(4370)
        public ImageView productImg;
        @BindView(4381)
        public TextView productName;
        @BindView(4385)
        public TextView productPrice;
        @BindView(3480)
        public LinearLayout chanpin;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
