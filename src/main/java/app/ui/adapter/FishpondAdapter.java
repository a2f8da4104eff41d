/*
 * Supplies one inflated fishpond_item row per string in the list, reusing recycled rows and
 * tagging each with an empty holder. No string is written into the row, so every row has the same
 * content.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jinxiufeiyi.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 鱼塘列表的adapter
 */

public class FishpondAdapter extends BaseAdapter {

    /**
     * The empty list is only a starting value; the constructor always replaces it with the list
     * passed in.
     */
    public List<String> items = new ArrayList<>();

    public Context context;

    public FishpondAdapter(Context context, List<String> items) {

        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FishpondViewHolder holder;
        if (convertView == null) {
            holder = new FishpondViewHolder();
            // The parameter is reused as the returned row, so the new view and a recycled view
            // leave by the same return.
            convertView = LayoutInflater.from(context).inflate(R.layout.fishpond_item, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (FishpondViewHolder) convertView.getTag();
        }


        return convertView;
    }

    public class FishpondViewHolder {

    }
}
