/*
 * Shows a horizontal list of videos and a "more" label that answers taps with a toast. bind copies
 * the bean's videos into the holder's list. The first bind creates the adapter over that list and
 * sets up a horizontal layout, and later binds only notify the adapter. The label's listener is
 * replaced on each bind, so it uses the latest context.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;
import app.util.ToastUtil;

import app.IdRes;
import app.LayoutRes;
import app.StringRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.shop.app.base.fragment.mall.adapter.videos.VideosRecyleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideosHolder extends BaseViewItem<HotActiveVideoBean.VideosBean> {

    public RecyclerView mRecyclerView;
    public TextView moreVideos;
    public VideosRecyleViewAdapter videosAdapter;

    /**
     * Refilled in place on every bind, never replaced, because the adapter was built over this
     * list object.
     */
    public List<HotActiveVideoBean.VideosBean.ListBeanXX> videos = new ArrayList<>();

    public VideosHolder(View itemView) {
        super(itemView);
        mRecyclerView = (RecyclerView) itemView.findViewById(IdRes.videos_rv);
        moreVideos = (TextView) itemView.findViewById(IdRes.more_videos);
    }

    public static VideosHolder create(Context context, ViewGroup parent, int type) {
        int layoutId = LayoutRes.videos_view_item;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new VideosHolder(itemView);
    }

    @Override
    public void bind(final Context context, HotActiveVideoBean.VideosBean bean) {
        if (bean == null) {
            return;
        }
        // The bean's list must be non-null, because addAll is called on it directly.
        List<HotActiveVideoBean.VideosBean.ListBeanXX> list = bean.getList();
        videos.clear();
        videos.addAll(list);

        // The layout manager and adapter are set up only on the first bind. After that, the
        // in-place change to videos is announced with notifyDataSetChanged.
        if (videosAdapter == null) {
            videosAdapter = new VideosRecyleViewAdapter(context, videos);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(videosAdapter);
        } else {
            videosAdapter.notifyDataSetChanged();
        }

        // The toast text is a string resource read through this bind's context.
        moreVideos.setOnClickListener((v) -> {
            ToastUtil.showToast(context.getString(StringRes.shop_string_35));
        });
    }
}
