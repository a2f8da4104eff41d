package com.shop.app.taobaoke.malltab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.malltab.bean.MallDataListBean;

import java.util.List;

/**
 * The affiliate home's product rows: two products side by side (the second may be missing).
 */
public class ShoppingGridViewAdapter extends BaseAdapter {
    public Context context;
    public List<MallDataListBean> rows;

    public ShoppingGridViewAdapter(Context context, List<MallDataListBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        MallDataListBean data = rows.get(position);
        for (int i = 0; i < 2; i++) {
            View cell = LayoutInflater.from(context).inflate(R.layout.tbk_product_item, row, false);
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (i == 0 && data.youLikeList != null) {
                TbkProductAdapter.bind(context, cell, data.youLikeList);
            } else if (i == 1 && data.youLikeList1 != null) {
                TbkProductAdapter.bind(context, cell, data.youLikeList1);
            } else {
                cell.setVisibility(View.INVISIBLE);
            }
        }
        return row;
    }
}
