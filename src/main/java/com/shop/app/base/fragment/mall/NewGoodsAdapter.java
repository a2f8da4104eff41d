/*
 * Shows a list of products, each row with an image, a name and a price. Tapping a row opens the
 * product either in a native detail screen or in a web page, depending on its active value.
 * setProducts supplies the list, which getItemCount and onBindViewHolder read directly.
 */
package com.shop.app.base.fragment.mall;

import app.util2.ImageLoader;

import com.store.mall.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsAdapter extends RecyclerView.Adapter<NewGoodsAdapter.ViewHolder> {

    public Context context;
    /**
     * Starts empty, so the adapter reports zero rows before setProducts is called.
     */
    public List<ProductEntity> products = new ArrayList<>();


    public NewGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_dataitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductEntity product = products.get(position);
        holder.product = product;
        ImageLoader.loadImageWithDefaults(context, product.getImage(), holder.productImg);
        holder.productName.setText(product.getProduct_name());
        // Joins the symbol and the price with a space; for example, "¥" and "12.00" give "¥
        // 12.00".
        holder.productPrice.setText(product.getSymbol_price() + " " + product.getSell_price());
        // A new listener is set on every bind, so a recycled row opens the product it now shows.
        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty active value or "second" opens CommodityDetails with productId. Any
                // other value opens the web detail page for that id and passes the product name.
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                } else {
                    Web.start(context, "https://shop.example/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Keeps the given list itself and does not notify the adapter, so the caller must call a
     * notify method after setting it.
     */
    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ProductEntity product;

        @BindView(R.id.product_img)
        public ImageView productImg;
        @BindView(R.id.product_price)
        public TextView productPrice;
        @BindView(R.id.product_name)
        public TextView productName;
        @BindView(R.id.item_body)
        public LinearLayout itemBody;

        public ViewHolder(View view) {
            super(view);
            // Fills the four annotated fields from view.
            ButterKnife.bind(this, view);
        }
    }

}
