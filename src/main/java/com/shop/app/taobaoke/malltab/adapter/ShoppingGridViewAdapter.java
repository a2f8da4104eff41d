/*
 * Builds each list row from two product cells and fills each one through TbkProductAdapter.bind.
 */
package com.shop.app.taobaoke.malltab.adapter;

import app.ui.adapter.ItemListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.malltab.bean.MallDataListBean;

import java.util.List;

/**
 * The affiliate home's product rows: two products side by side (the second may be missing).
 */
public class ShoppingGridViewAdapter extends ItemListAdapter<MallDataListBean> {

    public ShoppingGridViewAdapter(Context context, List<MallDataListBean> rows) {
        super(context, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new horizontal LinearLayout is built on every call and convertView is ignored, so both
        // cells are inflated again as the list scrolls.
        LinearLayout row = new LinearLayout(context);
        MallDataListBean data = list.get(position);
        for (int i = 0; i < 2; i++) {
            View cell = LayoutInflater.from(context).inflate(R.layout.tbk_product_item, row, false);
            // Zero width with weight 1 gives each cell exactly half the row.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (i == 0 && data.youLikeList != null) {
                TbkProductAdapter.bind(context, cell, data.youLikeList);
            } else if (i == 1 && data.youLikeList1 != null) {
                TbkProductAdapter.bind(context, cell, data.youLikeList1);
            } else {
                // A missing product makes its cell INVISIBLE rather than GONE. The cell still
                // takes its half, so a single left-hand product keeps the same width as in a full
                // row.
                cell.setVisibility(View.INVISIBLE);
            }
        }
        return row;
    }
}
