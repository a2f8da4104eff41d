package com.shop.app.taobaoke.malltab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The affiliate search's history keywords, one per row.
 */
public class SeachHistoryListAdapter extends BaseAdapter {
    public Context context;
    public List<String> keywords = new ArrayList<>();

    public SeachHistoryListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(keywords.get(position));
        return convertView;
    }
}
