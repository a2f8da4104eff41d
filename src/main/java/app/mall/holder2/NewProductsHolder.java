/*
 * Shows today's new products as a horizontal list inside a list item, with a count line that opens
 * the full product list. bind copies the bean's products into a list owned by the holder. The
 * adapter is created once, on the first non-empty bind, and keeps reading that same list, so later
 * binds only refill it and notify. Empty or missing data hides the whole body.
 */
package app.mall.holder2;

import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.mall.adapter.BaseViewItem;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.MallTodayNewGoodsAdapter;
import com.shop.app.base.fragment.mall.adapter.bean.BaseMallNewProductBean;
import com.shop.app.mall.CommodityList;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.ArrayList;
import java.util.List;

public class NewProductsHolder extends BaseViewItem<BaseMallNewProductBean> {

    public TextView countText;
    public RecyclerView recyclerView;

    /**
     * Handed to the adapter once, then cleared and refilled in place rather than replaced, so the
     * adapter always sees the current products.
     */
    public List<ProductEntity> products = new ArrayList<>();

    public MallTodayNewGoodsAdapter adapter;
    public View body;


    public NewProductsHolder(View itemView) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(IdRes.newproduct_list);
        countText = (TextView) itemView.findViewById(IdRes.mall_new_num);
        body = itemView.findViewById(IdRes.body);
    }

    public static NewProductsHolder create(Context context, ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(LayoutRes.mall_new_product, parent, false);

        return new NewProductsHolder(itemView);

    }


    @Override
    public void bind(Context context, BaseMallNewProductBean data) {

        // Stored so the click listener uses the context of the latest bind.
        this.boundContext = context;

        if (data == null || data.getList() == null || data.getList().size() < 1) {
            body.setVisibility(View.GONE);
            return;
        }


        Log.d("MallNewProductsViewHold", "bind()" + data.getList().size() + data.getNum());

        body.setVisibility(View.VISIBLE);

        // The count sits between two string resources. For example, a num of 5 gives the first
        // string, then 5, then the second.
        countText.setText(context.getString(StringRes.shop_string_30) + data.getNum() + context.getString(StringRes.shop_string_31));
        {
            products.clear();
            products.addAll(data.getList());

            if (adapter == null) {
                adapter = new MallTodayNewGoodsAdapter(context);
                adapter.setProducts(products);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);

                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();

            }


            // A new listener replaces the old one on every bind. It opens CommodityList with
            // extras asking for today's products.
            countText.setOnClickListener(view -> {

                Intent intent = new Intent(this.boundContext, CommodityList.class);
                intent.putExtra("fromActivity", "productlists");
                intent.putExtra("params", "{\"product_date\":\"today\"}");
                this.boundContext.startActivity(intent);

            });
        }


    }
}
