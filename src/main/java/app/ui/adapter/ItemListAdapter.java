/*
 * Base adapter over a held list: the count is its size, the item at a position is the list
 * element, and the id is the position itself. Subclasses supply getView and read context and list
 * directly.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list view's adapter over a list: one row an item, in order; the subclass makes the row.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> list;

    public ItemListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
