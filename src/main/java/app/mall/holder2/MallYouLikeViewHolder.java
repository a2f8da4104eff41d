/*
 * Shows products in a two-column grid, or a no-data view in its place when there are none. bind
 * switches between those two views and copies the data into the holder's own products field. The
 * adapter is created on the first non-empty bind; later binds refill the same field and notify the
 * adapter.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;

import app.R;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.ArrayList;
import java.util.List;

public class MallYouLikeViewHolder extends BaseViewItem<List<ProductEntity>> {
    public RecyclerView productList;
    public View noDataView;
    public MallYouLikeGoodsAdapter adapter;
    public List<ProductEntity> products = new ArrayList<>();

    public static MallYouLikeViewHolder create(Context context, ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.mall_youlike_product, parent, false);
        return new MallYouLikeViewHolder(view, context);
    }

    public MallYouLikeViewHolder(View itemView, Context context) {
        super(itemView);
        productList = itemView.findViewById(R.id.youlike_product_list);
        noDataView = itemView.findViewById(R.id.nodata);
        // The span count of 2 sets the number of columns.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        productList.setLayoutManager(layoutManager);
    }

    @Override
    public void bind(Context context, List<ProductEntity> data) {
        Log.d("MallYouLikeProducts", "bind()" + data);
        // Null or empty data swaps to the no-data view. The products field and the adapter keep
        // their old state, so a later non-empty bind brings the grid back.
        if(data == null || data.size() == 0){
            noDataView.setVisibility(View.VISIBLE);
            productList.setVisibility(View.GONE);
            return;
        }
        noDataView.setVisibility(View.GONE);
        productList.setVisibility(View.VISIBLE);
        products.clear();
        products.addAll(data);
        // The adapter is handed the products field when it is created. Later binds only refill
        // that field, so a refresh notification is enough.
        if(adapter == null) {
            adapter = new MallYouLikeGoodsAdapter(context);
            adapter.setProducts(products);
            productList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else{
            adapter.notifyDataSetChanged();
        }
    }
}
