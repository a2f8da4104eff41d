/*
 * Uses the platform RecyclerView divider for the given orientation, then swaps its default
 * drawable for the one loaded from drawableId.
 */
package app.widget.divider;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 列表分隔线（给定方向与分隔线图片）
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
