/*
 * Adapter that binds a list of MeMenuBean to rows inflated from the layout field; subclasses
 * change only that field to get another look. The data and the click listener are set from outside
 * and read at bind time and at click time.
 */
package com.app.base.fragment.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.my.beans.MeMenuBean;
import com.jinxiufeiyi.app.R;

import java.util.List;

/**
 * Me-tab menu shown as a grid (the list's adapter too, with its own layout): icon and title of each
 * MeMenuBean; a tap reports the bean.
 */
public class MeMenuGridAdapter extends RecyclerView.Adapter<MeMenuGridAdapter.ViewHolder> {
    public Context context;
    public List<MeMenuBean> data;
    public OnItemClickListener onItemClickListener;
    /**
     * Read in onCreateViewHolder, so it must be set before the first row is inflated. Every layout
     * used needs the me_menu_icon and me_menu_title ids.
     */
    public int layout = R.layout.item_me_menu;

    public MeMenuGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MeMenuBean> data) {
        // Swaps only the reference; rows already shown do not change until the RecyclerView is
        // told to refresh.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is captured per row, so a click reports the item bound here, not whatever later
        // holds this position.
        final MeMenuBean bean = data.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.title.setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still works; with none
                // set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows instead of a null error.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.me_menu_icon);
            title = itemView.findViewById(R.id.me_menu_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MeMenuBean bean);
    }
}
