/*
 * List adapter that shows each NavBean's name in the platform's single-line text row.
 */
package com.shop.app.taobaoke.malltab.adapter;

import app.ui.adapter.ItemListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.app.base.fragment.mall.model.NavBean;

import java.util.List;

/**
 * The search-type popup's choices, one name per row.
 */
public class SeachTypeAdapter extends ItemListAdapter<NavBean> {

    public SeachTypeAdapter(Context context, List<NavBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is itself a TextView, which is why convertView is
            // cast directly. Recycled rows only receive new text.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
