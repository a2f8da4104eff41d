/*
 * Shows each ProductEntity in the list as a thumbnail with a price, reusing recycled rows through
 * a ViewHolder kept in the view's tag. Tapping the thumbnail opens either a web product page or
 * the CommodityDetails screen, depending on the product's active value. The holder sizes each
 * thumbnail from the display width, so the context passed in must be an Activity.
 */
package com.shop.app.mall.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;

import mall.module.res.LayoutRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import java.util.List;

public class ShopListProductAdapter extends BaseAdapter {
    public List<ProductEntity> productList;
    public Context context;

    public ShopListProductAdapter(Context context, List<ProductEntity> productList) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // A view is inflated only when no recycled one is offered, and the holder is stored in
            // its tag so later binds skip the lookups and sizing.
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_shoplist_product, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        ImageLoader.loadImageWithDefaults(context, productList.get(position).getImage_thumb(), vh.productImg);
        final ProductEntity product = productList.get(position);
        // The listener is replaced on every bind, so a recycled view opens the product it now
        // shows rather than the one it first held.
        vh.productImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty active value other than "second" opens the web detail page; an
                // empty, null or "second" value opens CommodityDetails with productId.
                if (!TextUtils.isEmpty(product.getActive()) && !"second".equals(product.getActive())) {
                    Web.start(context, "https://shop.example/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                } else {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                }
            }
        });
        vh.productPrice.setText(product.getSymbol_price() + product.getSell_price());
        return convertView;
    }

    public class ViewHolder {
        @BindView(4370)
        public ImageView productImg;
        @BindView(4385)
        public TextView productPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // mutate() gives this view its own drawable state, so the alpha of 0xe5 (229 of 255)
            // does not carry over to other views sharing the same background.
            productPrice.getBackground().mutate().setAlpha(0xe5);
            // Square side is (display width minus 26 dp) / 3; if dpToPx turns 26 dp into 78 px on
            // a 1080 px display, (1080 - 78) / 3 = 334 px. A context that is not an Activity makes
            // the cast throw.
            int width = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - CommonUtils.dpToPx(context, 26.0F)) / 3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);

            productImg.setLayoutParams(params);
        }
    }
}
