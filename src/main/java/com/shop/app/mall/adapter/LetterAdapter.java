/*
 * Shows city names as text rows. getView inflates city_list_item or reuses a recycled row,
 * recovers its ViewHolder from the view tag, then writes the name at that index.
 */
package com.shop.app.mall.adapter;

import mall.module.res.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class LetterAdapter extends BaseAdapter {
    public List<String> cityNames = new ArrayList<>();
    public Context context;

    /**
     * Keeps the given list itself, not a copy; a null list makes getCount throw.
     */
    public void setCityNames(List<String> cityNames) {
        this.cityNames = cityNames;
    }

    public LetterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return cityNames.size();
    }

    @Override
    public Object getItem(int i) {
        return cityNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The index doubles as the item id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A holder is built only for freshly inflated rows, and the tag carries it for later
        // reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.city_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(cityNames.get(i));
        return view;
    }

    public class ViewHolder {
        @BindView(4186)
        public TextView name;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
