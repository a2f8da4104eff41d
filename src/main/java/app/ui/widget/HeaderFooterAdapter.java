/*
 * Wraps another RecyclerView adapter and places header views before its items and footer views
 * after them, in list order. Positions split into headers, then shifted inner positions, then
 * footers. Any change the inner adapter reports becomes a full refresh. Header and footer views
 * are wrapped in plain holders and never bound.
 */
package app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RecyclerView.Adapter innerAdapter;

    public List<View> headerViews = new ArrayList<View>();
    public List<View> footerViews = new ArrayList<View>();


    public HeaderFooterAdapter(RecyclerView.Adapter min) {
        this.innerAdapter = min;

        // A change signalled through any of the inner adapter's observer callbacks is turned into a
        // full refresh, because every inner position is shifted by the headers.
        min.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }


    /**
     * A view that was already added is ignored, so a header cannot appear twice.
     */
    public void addHeader(View headerview) {
        if (headerViews.contains(headerview)) {
            return;
        }
        headerViews.add(headerview);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 inner items and 1 footer give 8 positions. Positions 0–1 are
        // headers, 2–6 are inner items 0–4, and 7 is the footer.
        int totalsize = innerAdapter.getItemCount() + headerViews.size() + footerViews.size();
        return totalsize;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int headerOffset = headerViews.size();

        if (i < headerOffset) {
            return; // header
        }
        int adapterPos = i - headerOffset;

        // footers are not bound
        if (innerAdapter != null && adapterPos < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, adapterPos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int headerOffset = headerViews.size();
        // The view type equals the position (see getItemViewType), so i is treated as a position
        // here.
        if (i < headerOffset) {
            // header
            return new RecyclerView.ViewHolder(headerViews.get(i)) {
            };
        }

        i -= headerOffset;

        // adapter
        int adapterCount = 0;
        if (innerAdapter != null) {
            adapterCount = innerAdapter.getItemCount();
            if (i < adapterCount) {
                // The inner adapter receives its own view type for that item, not the position.
                return innerAdapter.onCreateViewHolder(viewGroup, innerAdapter.getItemViewType(i));
            }
        }
        // footer
        return new RecyclerView.ViewHolder(footerViews.get(i - adapterCount)) {
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        // This is also why onCreateViewHolder can locate the header, item or footer from the type
        // alone.
        return position;
    }
}
