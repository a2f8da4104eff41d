/*
 * Adapts a list of City records to an AdapterView, with one row per city showing its name. getView
 * inflates a row only when no recycled view is offered. It binds a ViewHolder to that row through
 * ButterKnife and stores the holder as the view's tag, so recycled rows reuse the same holder.
 */
package com.shop.app.mall.adapter;

import app.mall.res.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.mall.db.City;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    public List<City> cities = new ArrayList<City>();
    public Context context;
    public CityListAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in
     * getCount and getView.
     */
    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.city_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        City city = cities.get(i);
        holder.name.setText(city.getName());
        return view;
    }
    public class ViewHolder{
        @BindView(4186)
        public TextView name;
        public ViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }
}
