package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * This is the long-click counterpart of OnItemClickListener. Unlike that interface, the callback
 * returns a boolean that reports whether the long click was consumed.
 */
public interface OnItemLongClickListener {
    /**
     * Callback method to be invoked when an item in this view has been
     * clicked and held.
     * <p>
     * Callers can use the view passed into this method to remove the
     * interactive nature of the item for accessibility services.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param adapter  The AdapterView where the click happened
     * @param view     The view within the RecyclerView that was clicked
     * @param position The position of the view in the adapter
     * @return true if the callback consumed the long click, false otherwise
     */
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
