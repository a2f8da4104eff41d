package app.listener;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Callback for Making grid view items occupy multiple SPAN_SIZE
 */
public interface SpanSizeLookup {
    /**
     * Receives the item's view type and its position, and returns the spans it occupies.
     */
    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
