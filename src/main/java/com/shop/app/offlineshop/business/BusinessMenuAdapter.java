/*
 * Shows a list of strings, one per cell, in Android's one-line text layout. Callers fill its list
 * directly and then call notifyDataSetChanged, as the menu views do.
 */
package com.shop.app.offlineshop.business;

import app.ui.adapter.ItemListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Cells of an industry menu (and of the affiliate search's history): each shows a name.
 */
public class BusinessMenuAdapter extends ItemListAdapter<String> {

    public BusinessMenuAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
