/*
 * Supplies ListItemBinder with one plain TextView per hot keyword. refresh asks the binder to
 * redraw after the keywords list has changed.
 */
package com.shop.app.taobaoke.malltab.adapter;

import app.address.adapter.ListItemBinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The affiliate search's hot keywords as tags in a CustomListView.
 */
public class SeachHotListAdapter extends ListItemBinder {
    public Context context;
    public List<String> keywords;

    public SeachHotListAdapter(Context context, List<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    public void refresh() {
        notifyDataChanged();
    }

    @Override
    public int getItemCount() {
        // The list is read live and must not be null. After changing it, call refresh.
        return keywords.size();
    }

    @Override
    public View createItemView(int position, View containerView, ViewGroup itemParent) {
        // A new TextView is built on every call and containerView is never reused. The padding is
        // in pixels: 20 left and right, 10 top and bottom.
        TextView tag = new TextView(context);
        tag.setPadding(20, 10, 20, 10);
        tag.setText(keywords.get(position));
        return tag;
    }
}
