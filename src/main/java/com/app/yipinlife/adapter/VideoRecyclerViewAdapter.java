/*
 * Binds each VideoBean's product name into a holder and records the bound position on it. The
 * click listener is created once per holder and reads that position at tap time, so a recycled
 * holder reports the row it currently shows. getItemCount treats a null list as empty. videos is
 * the caller's own list, so the caller must notify the adapter after changing it.
 */
package com.app.yipinlife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yipinlife.bean.VideoBean;
import com.jinxiufeiyi.app.R;

import java.util.List;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * Rows of product videos: a player container with its prepare (cover) view and the product name.
 * A tap on the container reports the row; the row's view carries its holder as tag, for the
 * screen that moves the one player into it.
 */
public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<VideoRecyclerViewAdapter.VideoHolder> {
    public List<VideoBean> videos;
    public OnItemChildClickListener onItemChildClickListener;

    public VideoRecyclerViewAdapter(List<VideoBean> videos) {
        this.videos = videos;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // Only the title is bound here. mPosition must be updated on every bind, because the
        // holder may have shown another row before.
        holder.mTitle.setText(videos.get(position).getProduct_name());
        holder.mPosition = position;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public FrameLayout mPlayerContainer;
        public PrepareView mPrepareView;
        public TextView mTitle;

        public VideoHolder(View itemView) {
            super(itemView);
            mPlayerContainer = itemView.findViewById(R.id.player_container);
            mPrepareView = itemView.findViewById(R.id.prepare_view);
            mTitle = itemView.findViewById(R.id.tv_title);
            // The listener field is read at tap time, so a listener set after holders exist still
            // takes effect; with none set, a tap does nothing.
            mPlayerContainer.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(mPosition);
                }
            });
            // Tagging itemView with its holder lets code that has only the row view get mPosition,
            // mPlayerContainer and mPrepareView back.
            itemView.setTag(this);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(int position);
    }
}
