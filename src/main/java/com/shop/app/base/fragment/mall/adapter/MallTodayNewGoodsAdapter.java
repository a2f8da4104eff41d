/*
 * Shows products as a list of cards. onBindViewHolder loads the image and name and picks a points
 * or currency price by sell type. It shows the leading spacer only on the first item and attaches
 * a click that opens either the native detail screen or a web detail page. setProducts supplies
 * the product list, and the context passed to the constructor is used both to load images and to
 * start screens.
 */
package com.shop.app.base.fragment.mall.adapter;

import app.util2.ImageLoader;

import shop.mall.res.R;
import shop.mall.res.R2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.view.RoundImageView;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;

public class MallTodayNewGoodsAdapter extends  RecyclerView.Adapter<MallTodayNewGoodsAdapter.ViewHolder> {

    /**
     * setProducts replaces this by reference without issuing a refresh.
     */
    public List<ProductEntity> products = new ArrayList<>();

    /**
     * Overwritten on every onCreateViewHolder, so it points at the most recently created holder,
     * which need not be the one on screen.
     */
    public MallTodayNewGoodsAdapter.ViewHolder lastViewHolder;
    public Context context;


    public MallTodayNewGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    @Override
    public MallTodayNewGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mall_new_product_item, parent, false);

        lastViewHolder = new MallTodayNewGoodsAdapter.ViewHolder(view);
        return lastViewHolder;
    }

    @Override
    public void onBindViewHolder(final MallTodayNewGoodsAdapter.ViewHolder viewHolder, final int position) {

        final ProductEntity product = this.products.get(position);
        viewHolder.product = product;
        //绑定数据
        ImageLoader.loadImageWithDefaults(this.context, product.getImage(),
                viewHolder.productLogo);

        viewHolder.productName.setText(product.getProduct_name());


        //2: sell_type为2为积分兑换，其余显示sell_price
        if (product.getSell_type() == 2) {
            viewHolder.productPrice.setText("积分价 " + product.getScore());
        }
        else{
            viewHolder.productPrice.setText("¥ " + product.getSell_price());
        }
        viewHolder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //原生 or h5
                int open = 0;
                //空或second，原生
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    open = 1;
                }
                switch (open){
                    case 1:{
                        Intent intent= new Intent(context, CommodityDetails.class);
                        intent.putExtra("productId",product.getProduct_id());
                        MallTodayNewGoodsAdapter.this.context.startActivity(intent);
                    }
                    break;
                    default:{
                        String url = "https://mall.shop.example/wap/#/product/detail/"
                                +  product.getProduct_id()+ "";
                        Web.start(context, url, product.getProduct_name(), null);
                    }
                    break;
                }
            }
        });

        // Reset first because a recycled holder keeps its earlier visibility; only position 0
        // shows the spacer.
        viewHolder.leftView.setVisibility(View.GONE);
        if (position == 0) {
            viewHolder.leftView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ProductEntity product;
        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
        @BindView(R2.id.left_view)
        public View leftView;
        @BindView(R2.id.product_logo)
        public RoundImageView productLogo;
        @BindView(R2.id.product_name)
        public TextView productName;
        @BindView(R2.id.product_price)
        public TextView productPrice;
        @BindView(R2.id.item_body)
        public LinearLayout itemBody;
    }
}
