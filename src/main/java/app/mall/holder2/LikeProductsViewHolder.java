/*
 * Shows a list of products in a non-scrolling list view. bind copies the incoming list into the
 * holder's own products field. The adapter is built over that field on the first bind, so later
 * binds only refill it and tell the adapter to refresh.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;

import app.R;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.mall.adapter.ShoppingGridViewAdapter;
import com.shop.app.mall.bean.MallDataListBean;

import common.app.ui.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class LikeProductsViewHolder extends BaseViewItem<List<MallDataListBean>> {
    public NoScrollListView productsList;
    public List<MallDataListBean> products = new ArrayList<>();

    public ShoppingGridViewAdapter adapter;

    public static LikeProductsViewHolder create(Context context, ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.likeproducts_view_item, parent, false);
        return new LikeProductsViewHolder(view);
    }

    public LikeProductsViewHolder(View itemView) {
        super(itemView);
        productsList = itemView.findViewById(R.id.products_list);
    }

    @Override
    public void bind(Context context, List<MallDataListBean> data) {
        Log.d("LikeProductsViewHold", "bind()" + data);
        // Null or empty data returns early and leaves the previous products and adapter on screen.
        if(data == null || data.size() == 0){
            return;
        }
        Log.d("LikeProductsViewHold", "to bind()" + data.size());

        products.clear();
        products.addAll(data);

        // The adapter is created once, over the products field. After that, each bind refills that
        // same field and only calls notifyDataSetChanged.
        if(adapter == null){
            adapter = new ShoppingGridViewAdapter(context, products);
            productsList.setAdapter(adapter);
        } else{
            adapter.notifyDataSetChanged();
        }

    }
}
