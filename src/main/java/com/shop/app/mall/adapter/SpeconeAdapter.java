/*
 * Shows a list of spec values as text rows, painting the chosen one with a coloured background and
 * the rest white. Data arrives through setData and is read by position through the BaseAdapter
 * methods.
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

import com.shop.app.mall.bean.ProductSpecBean;

import java.util.ArrayList;
import java.util.List;

public class SpeconeAdapter extends BaseAdapter {
    public Context context;
    /**
     * Starts empty so getCount returns 0 before setData is called. A null list would make
     * getCount throw.
     */
    public List<ProductSpecBean.SpecValueBean> specList = new ArrayList<>();

    public SpeconeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference: the list is not copied and no redraw is requested, so the caller
     * has to notify the adapter after calling this.
     */
    public void setData(List<ProductSpecBean.SpecValueBean> specList) {
        this.specList = specList;
    }

    @Override
    public int getCount() {
        return specList.size();
    }

    @Override
    public Object getItem(int position) {
        return specList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_specone, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = ((ViewHolder) convertView.getTag());
        }
        ProductSpecBean.SpecValueBean specName = specList.get(position);
        // Only an ischoose of exactly 1 marks the value as chosen (0xFF4FC1E9), and any other
        // value paints white. Setting a colour in both branches keeps a recycled row from keeping
        // a stale highlight.
        if (specName.getIschoose() == 1) {
            vh.name.setBackgroundColor(0xFF4FC1E9);
        } else {
            vh.name.setBackgroundColor(0xFFFFFFFF);
        }
        vh.name.setText(specName.getSpec_value_name());
        return convertView;

    }

    public class ViewHolder {
        @BindView(4186)
        public TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
