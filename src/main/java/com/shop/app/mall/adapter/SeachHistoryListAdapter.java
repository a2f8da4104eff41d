/*
 * Shows a list of strings as rows of one TextView each, reusing inflated rows through a holder
 * stored in the view tag. setHistories swaps the backing list without notifying, so callers
 * refresh the list view afterwards; each item id is just its position.
 */
package com.shop.app.mall.adapter;

import mall.module.core.LayoutRes;
import mall.module.core.R2;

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

public class SeachHistoryListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Used as given by setHistories; a null list makes getCount throw.
     */
    public List<String> histories = new ArrayList<>();

    public class ViewHolder {
        @BindView(R2.id.seach_text)
        public TextView seachText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public SeachHistoryListAdapter(Context context) {
        this.context = context;
    }

    public void setHistories(List<String> histories) {
        this.histories = histories;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false leaves the ListView to attach the row itself.
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_seach_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.seachText.setText(histories.get(position));

        return convertView;
    }
}
