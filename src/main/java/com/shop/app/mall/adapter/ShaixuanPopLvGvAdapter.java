/*
 * Supplies the grid of values under one filter property, each cell a check box labelled with the
 * value's name. It keeps the caller's PropValue list by reference, and checking a box sets
 * isChoice on that value, which is how selections reach the list's owner. Cell views are reused
 * through a ViewHolder kept in the view tag.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.IdRes;
import shop.mall.common.LayoutRes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ShaixuanPopBean;

import java.util.List;

public class ShaixuanPopLvGvAdapter extends BaseAdapter {
    public Context context;
    public List<ShaixuanPopBean.PropValue> propValues;

    public ShaixuanPopLvGvAdapter(Context context, List<ShaixuanPopBean.PropValue> propvalues) {
        this.context = context;
        this.propValues = propvalues;


    }

    @Override
    public int getCount() {
        return propValues == null ? 0 : propValues.size();
    }

    @Override
    public Object getItem(int i) {
        return propValues.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // getItem reads the list directly, so getView relies on being asked only for positions
        // below getCount.
        ShaixuanPopBean.PropValue propValue = (ShaixuanPopBean.PropValue) getItem(i);
        ViewHolder holder = null;

        if (view == null) {
            view = View.inflate(context, LayoutRes.item_shaixuan_pop_lv_gv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Detaching the listener first stops setChecked from writing the new state into the value
        // a recycled cell showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(propValue.isChoice);
        holder.checkBox.setText(propValue.name);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                propValues.get(i).isChoice = isChecked;
            }
        });
        return view;
    }

    public class ViewHolder {
        @BindView(IdRes.shaixuan_check_box)
        public CheckBox checkBox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
