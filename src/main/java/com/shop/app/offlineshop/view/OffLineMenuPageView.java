/*
 * Shows industries as a four-column grid of names. A tap opens ZenmeLixList with that industry's
 * id and name. setImageResources copies the list, rebuilds the adapter's names in the same order
 * and notifies the grid, so a tapped position indexes industries.
 */
package com.shop.app.offlineshop.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.GridView;

import com.shop.app.offlineshop.bean.AllIndustryBean;
import com.shop.app.offlineshop.business.BusinessMenuAdapter;
import com.shop.app.offlineshop.businesslist.ZenmeLixList;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline stores' industry menu: a grid of industries; a tap opens that industry's shop list.
 */
public class OffLineMenuPageView extends GridView {
    public BusinessMenuAdapter adapter;
    public List<AllIndustryBean> industries = new ArrayList<>();

    public OffLineMenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        adapter = new BusinessMenuAdapter(context);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            AllIndustryBean industry = industries.get(position);
            Intent intent = new Intent(context, ZenmeLixList.class);
            // The id and name go under the same extra keys that the sub-industry menu uses.
            intent.putExtra("mIndustryId", industry.id);
            intent.putExtra("mIndustryName", industry.name);
            context.startActivity(intent);
        });
    }

    public void setImageResources(List<AllIndustryBean> list) {
        // Callers must pass a non-null list, because the copy constructor needs one. An empty list
        // leaves the grid empty.
        industries = new ArrayList<>(list);
        adapter.list.clear();
        for (AllIndustryBean industry : industries) {
            adapter.list.add(industry.name);
        }
        adapter.notifyDataSetChanged();
    }
}
