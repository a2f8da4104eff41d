/*
 * Shows a mixed list in a RecyclerView by letting each entry pick its holder and its data.
 * RecyclerView asks getItemViewType for an entry's type, hands that type to onCreateViewHolder,
 * which builds the holder through ViewItemFactory, and then calls onBindViewHolder to pass the
 * entry's data and the stored context to that holder's bind.
 */
package app.mall.holder;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mall.adapter.BaseViewItem;
import app.mall.adapter.ItemEntry;
import app.mall.adapter.item.ViewItemFactory;

import java.util.List;

/**
 * Each ItemEntry supplies both a view type, which picks the holder class, and its data, which is
 * handed to that holder's bind.
 */
public class HomeRecycleAdapter extends RecyclerView.Adapter<BaseViewItem> {
    public List<ItemEntry> items;
    public Context context;

    public HomeRecycleAdapter(Context context, List<ItemEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BaseViewItem viewHolder, int position) {
        Log.d("HomeRecycleViewAdapter", "onBindViewHolder()" + position);
        // Only the data part of the entry reaches the holder; its type has already been used to
        // create this holder.
        viewHolder.bind(context, items.get(position).data);
    }

    @Override
    public BaseViewItem onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("HomeRecycleViewAdapter", "onCreateViewHolder()" + viewType);
        // The view type goes to the factory twice: once to choose the holder and once as the type
        // argument the holders' create methods accept.
        return ViewItemFactory.createViewItem(viewType, context, parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses holders only between positions that report the same value here.
        return items.get(position).type;
    }
}
