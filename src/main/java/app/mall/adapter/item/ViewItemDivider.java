/*
 * Sets each RecyclerView row's top offset from the spacing of the ItemEntry at that row's adapter
 * position in items, which must follow the adapter's order.
 */
package app.mall.adapter.item;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mall.adapter.ItemEntry;

import java.util.List;

public class ViewItemDivider extends RecyclerView.ItemDecoration {
    public List<ItemEntry> items;

    public ViewItemDivider(List<ItemEntry> items) {
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = getSpacing(position);
        Log.d("ViewItemDivider","position="+position);
    }

    public final int getSpacing(int position) {
        // NO_POSITION (-1), a null list or a position past its end all yield no offset.
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position).spacing;
        }
        return 0;
    }
}
