/*
 * Shows a list of category strings as rows of one text view each, with getItem returning the
 * string itself; row views are recycled through a ViewHolder kept in the view's tag.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.shop.merchants.module.IdRes;
import app.shop.merchants.module.LayoutRes;

import java.util.List;

/**
 *历史分类
 */
public class HistoryCategoryAdapter extends BaseAdapter {

    /**
     * Held by reference, and getCount and getView read it live, so the caller's later edits to the
     * list are what the rows show.
     */
    protected List<String> categories;
    protected Context context;
    public HistoryCategoryAdapter(Context context, List<String> categories){
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when the list view has none to reuse; otherwise the holder
        // stored in its tag saves repeating findViewById.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.historyproductcategory_item,parent,false);
            holder.nameView = convertView.findViewById(IdRes.nameTextView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        String category = categories.get(position);
        holder.nameView.setText(category);
        return convertView;
    }

    class ViewHolder{
        private TextView nameView;
    }
}
