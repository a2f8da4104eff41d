/*
 * Shows sub-industries as a four-column grid of names. A tap opens ZenmeLixList with that
 * industry's id and name as extras. setImageResources copies the list, rebuilds the adapter's
 * names in the same order and notifies the grid, so a grid position is also an index into
 * industries.
 */
package com.shop.app.offlineshop.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.GridView;

import com.shop.app.offlineshop.bean.IndustryBean;
import com.shop.app.offlineshop.business.BusinessMenuAdapter;
import com.shop.app.offlineshop.businesslist.ZenmeLixList;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-industry menu of an offline shop list; a tap opens the list of that sub-industry.
 */
public class OffLine2MenuPageView extends GridView {
    public BusinessMenuAdapter adapter;
    public List<IndustryBean> industries = new ArrayList<>();

    public OffLine2MenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        adapter = new BusinessMenuAdapter(context);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            // position indexes industries directly, which holds only while the adapter's names
            // were built from this same list.
            IndustryBean industry = industries.get(position);
            Intent intent = new Intent(context, ZenmeLixList.class);
            intent.putExtra("mIndustryId", industry.getCategory_id());
            intent.putExtra("mIndustryName", industry.getCategory_name());
            context.startActivity(intent);
        });
    }

    public void setImageResources(List<IndustryBean> list) {
        // A null list becomes empty. The copy stops later changes by the caller from shifting
        // positions under the click handler.
        industries = list == null ? new ArrayList<>() : new ArrayList<>(list);
        adapter.list.clear();
        for (IndustryBean industry : industries) {
            adapter.list.add(industry.getCategory_name());
        }
        adapter.notifyDataSetChanged();
    }
}
