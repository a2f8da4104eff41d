package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Child-view counterpart of OnItemClickListener. It returns nothing, so a click cannot be reported
 * as consumed.
 */
public interface OnItemChildClickListener {
    /**
     * Callback method to be invoked when an item in this view has been
     * clicked.
     * <p>
     * Callers can use the view passed into this method to remove the
     * interactive nature of the item for accessibility services.
     * <p>
     *
     * @param adapter  The AdapterView where the click happened
     * @param view     The view within the RecyclerView that was clicked
     * @param position The position of the view in the adapter
     */
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
