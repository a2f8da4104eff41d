/*
 * Lists wholesale price rows in an AdapterView, one PriceBean per row, each drawn as a horizontal
 * RecyclerView of price cells. getView reuses the row view and the ViewHolder stored in its tag.
 * It then gives the row a new horizontal layout manager and a ProductDetailPiFaDetailAdapter fed
 * with the bean's fields. The field count becomes the cell adapter's column count, so each row
 * splits the screen width evenly across its fields.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R;
import shop.mall.res.R2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.WholesaleConfigBean;

import java.util.Collections;
import java.util.List;

public class ProductDetailPiFaPriceAdapter extends BaseAdapter {
    public Context context;
    public List<WholesaleConfigBean.PriceBean> prices;

    public ProductDetailPiFaPriceAdapter(Context context) {
        this.context = context;
        // Empty until setPrices is called, so the list shows no rows.
        this.prices = Collections.emptyList();
    }

    public void setPrices(List<WholesaleConfigBean.PriceBean> prices) {
        this.prices = prices;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_pifa_price_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WholesaleConfigBean.PriceBean priceBean = prices.get(position);
        // The layout manager and cell adapter are both rebuilt on each bind, so a recycled row
        // never keeps another row's cells.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.itemBody.setLayoutManager(layoutManager);
        // With 3 fields, each cell gets a third of the screen width less 20dp.
        ProductDetailPiFaDetailAdapter priceAdapter = new ProductDetailPiFaDetailAdapter(context, priceBean.getFields().size());
        priceAdapter.setPrices(priceBean.getFields());
        holder.itemBody.setAdapter(priceAdapter);

        return convertView;
    }

    public class ViewHolder {
        @BindView(R2.id.item_body)
        public RecyclerView itemBody;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
