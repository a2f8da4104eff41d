/*
 * Shows products in a horizontally scrolling list, plus a "more" text that opens the commodity
 * list screen. bind passes the caller's list to the adapter through setProducts on every call. The
 * layout manager and the adapter are set up on the first bind. A null list returns early, but an
 * empty list is still handed on.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;

import app.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.NewGoodsAdapter;
import com.shop.app.mall.CommodityList;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

public class NewGoodsViewHolder extends BaseViewItem<List<ProductEntity>> {
    public RecyclerView goodsList;
    public NewGoodsAdapter adapter;
    public TextView moreText;

    public static NewGoodsViewHolder create(Context context, ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.newgoods_view_item, parent, false);
        return new NewGoodsViewHolder(view);
    }

    public NewGoodsViewHolder(View itemView) {
        super(itemView);
        goodsList = itemView.findViewById(R.id.news_goodslist);
        moreText = itemView.findViewById(R.id.news_goods_more);
    }

    @Override
    public void bind(Context context, List<ProductEntity> products) {
        // Null returns before the click listener is set, so any listener from an earlier bind
        // stays in place.
        if(products == null) return;
        // The layout manager and adapter are created on the first bind only. Later binds hand the
        // new list to the existing adapter and refresh it.
        if(adapter == null) {
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            goodsList.setLayoutManager(linearLayoutManager);
            adapter = new NewGoodsAdapter(context);
            adapter.setProducts(products);
            goodsList.setAdapter(adapter);
        } else {
            adapter.setProducts(products);
            goodsList.getAdapter().notifyDataSetChanged();
        }

        // The listener is replaced on each bind and starts CommodityList with a "fromActivity"
        // extra of "productlists" and a fixed JSON string as the "params" extra.
        moreText.setOnClickListener(view -> {
            Intent intent = new Intent(context, CommodityList.class);
            intent.putExtra("fromActivity","productlists");
            intent.putExtra("params","{\"recommend\":\"4\"}");
            context.startActivity(intent);
        });
    }
}
