/*
 * Shows a list of video beans in a RecyclerView, one inflated item per entry, filling each holder
 * with the video image and the nickname. The list is the constructor argument itself and is read
 * on every count and bind, so changes to it appear only after the caller notifies the adapter.
 * Tapping the play button only shows a toast with a fixed string resource; no playback happens
 * here.
 */
package com.shop.app.base.fragment.mall.adapter.videos;

import app.util.ToastUtil;
import app.util2.ImageLoader;

import shop.mall.module.LayoutRes;
import shop.mall.module.StringRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;

import common.app.base.view.RoundImageView;

import java.util.List;

public class VideosRecyleViewAdapter extends RecyclerView.Adapter<VideosRecyleViewAdapter.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<HotActiveVideoBean.VideosBean.ListBeanXX> videos;

    public VideosRecyleViewAdapter(Context context, List<HotActiveVideoBean.VideosBean.ListBeanXX> videos) {
        this.context = context;
        this.videos = videos;
        // The inflater is made once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View convertView = inflater.inflate(LayoutRes.fd_videos_item, viewGroup, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        HotActiveVideoBean.VideosBean.ListBeanXX listBean = videos.get(i);
        ImageLoader.loadImageWithDefaults(context, listBean.getVideo_image(), viewHolder.mVideoImg);

        viewHolder.mVideoName.setText(listBean.getNickname());
        // The listener is set again on each bind, replacing the previous one on a reused holder.
        viewHolder.mPlayBtn.setOnClickListener(view -> {
            ToastUtil.showToast(context.getString(StringRes.shop_string_25));
        });
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so the constructor needs a non-null list.
        return videos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(4960)
        public RoundImageView mVideoImg;

        @BindView(4326)
        public RelativeLayout mPlayBtn;

        @BindView(4963)
        public TextView mVideoName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
