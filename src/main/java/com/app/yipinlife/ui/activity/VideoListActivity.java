/*
 * Shows a paged, searchable list of videos and plays one of them at a time inside the tapped row,
 * reusing a single shared VideoView. initData wires the list, pull-to-refresh, load-more and
 * search. refresh and loadMore set page and isRefresh and then ask the repository for data. The
 * answer comes back in onDataChange or onInterceptDataError, which read isRefresh to close the
 * right refresh state and to replace or extend mVideos. mCurPos marks the playing row (-1 for
 * none). startPlay sets it, while releaseVideoView and the player's IDLE state reset it, so the
 * activity must release the player before it moves to another row.
 */
package com.app.yipinlife.ui.activity;

import app.emoji.ImageCacheProvider;
import com.player.util.VideoViewUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yipinlife.adapter.VideoRecyclerViewAdapter;
import com.app.yipinlife.bean.VideoBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.app.taobaoke.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Receives row clicks from VideoRecyclerViewAdapter through onItemChildClick and turns them into
 * startPlay calls.
 */
public class VideoListActivity extends BaseActivity<YPViewModle> implements VideoRecyclerViewAdapter.OnItemChildClickListener {

    @BindView(R.id.etSearch)
    public EditText etSearch;

    @BindView(R.id.rvList)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_no_data)
    public LinearLayout lNoData;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout srl;

    public VideoView mVideoView;

    public StandardVideoController mController;

    public ErrorView mErrorView;
    public CompleteView mCompleteView;
    public TitleView mTitleView;
    /**
     * 1-based number of the last requested page: loadMore raises it before asking, and a failed or
     * empty load-more lowers it again.
     */
    public int page = 1;
    public int limit = 15;
    /**
     * Null until the first search, so the first refresh asks for the list with a null keyword; a
     * search sends the text exactly as typed, empty string included.
     */
    public String keyword;
    /**
     * Tells the shared result handlers whether the answer replaces the list (refresh) or is
     * appended to it (load-more); set before every request.
     */
    public boolean isRefresh = true;

    public List<VideoBean> mVideos = new ArrayList<>();
    public VideoRecyclerViewAdapter mAdapter;
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Adapter position of the row that holds the player, or -1 when nothing is playing.
     */
    public int mCurPos = -1;
    /**
     * Takes mCurPos's starting value, so it is -1 until the player first reaches IDLE.
     */
    public int mLastPos = mCurPos;

    /**
     * Tag under which the shared player is registered with VideoViewManager in startPlay.
     */
    public static final String LIST = "list";
    /**
     * True only while the last reported play state was PLAYING.
     */
    public boolean hasPlay;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_video_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the detach listener can fire, because that listener compares each row's
        // child with mVideoView.
        initVideoView();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new VideoRecyclerViewAdapter(mVideos);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls away while its player container's first child is the shared
                // player, playback is released so it does not keep running off-screen; fullscreen
                // playback is left alone.
                View player = view.findViewById(R.id.player_container);
                View v = ((CardView) player).getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });


        // The first page loads with page 1 and isRefresh true, just as a pull-to-refresh does.
        showLoading();

        refresh();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search always restarts from page 1 and replaces the list.
                    keyword = etSearch.getText().toString();
                    showLoading();
                    refresh();
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    public void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case VideoView.STATE_IDLE:
                        // IDLE follows a release: the player leaves its row, the old position is
                        // kept in mLastPos, and mCurPos is cleared so the next tap on any row
                        // starts playback again.
                        VideoViewUtils.detachVideoView(mVideoView);
                        mLastPos = mCurPos;
                        mCurPos = -1;
                        break;
                    // hasPlay is set only on PLAYING; PAUSED and state 5 clear it.
                    case VideoView.STATE_PLAYING:
                        hasPlay = true;
                        break;
                    case VideoView.STATE_PAUSED:
                        hasPlay = false;
                        break;
                    case 5:
                        hasPlay = false;
                        break;
                }
            }
        });

        // The controller's components are added in this order and stay for the activity's life;
        // only the row's prepare view is added later, per play.
        mController = new StandardVideoController(getActivity());


        //error view
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);

        //complete view
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);

        //title view
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);

        //vod control view
        VodControlView vodControlView = new VodControlView(getActivity());
        mController.addControlComponent(vodControlView);

        //gesture control view
        GestureView gestureView = new GestureView(getActivity());
        mController.addControlComponent(gestureView);

        // Rotation by the sensor is turned off; releaseVideoView forces portrait back if the
        // orientation was changed.
        mController.setEnableOrientation(false);

        mVideoView.setVideoController(mController);
    }

    /**
     * Example: after page 1, loadMore asks for page 2; if page 2 comes back empty or fails, page
     * returns to 1, so the next load-more asks for page 2 again.
     */
    public void loadMore() {
        isRefresh = false;
        page++;

        getViewModel().getmRespository().getVideoList(page, keyword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the activity leaves the foreground and resets mCurPos, so
        // tapping the same row after resuming starts playback again.
        releaseVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLastPos == -1)
            return;
    }

    @Override
    public void onItemChildClick(int position) {
        startPlay(position);
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    public void startPlay(int position) {
        // A tap on the row that is already playing is ignored; a tap on another row first releases
        // the current playback.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        VideoBean videoBean = mVideos.get(position);
        //边播边存
        String proxyUrl = ImageCacheProvider.getInstance(getActivity()).createCache(videoBean.getVideo());
        mVideoView.setUrl(proxyUrl);

        mTitleView.setTitle(videoBean.getProduct_name());

        //更新布局
        View itemView = mLinearLayoutManager.findViewByPosition(position);
        // If the row is not laid out (for example off-screen), the method stops here: URL and
        // title are already set, but nothing is attached and mCurPos keeps its old value.
        if (itemView == null) return;
        // Relies on the adapter having stored its VideoHolder as the row view's tag.
        VideoRecyclerViewAdapter.VideoHolder viewHolder = (VideoRecyclerViewAdapter.VideoHolder) itemView.getTag();
        //把列表中预置的PrepareView添加到controller
        mController.addControlComponent(viewHolder.mPrepareView, true);

        // A view can have only one parent, so the player is taken out of its previous row before
        // it is added here; index 0 makes it the child the detach listener checks.
        VideoViewUtils.detachVideoView(mVideoView);
        viewHolder.mPlayerContainer.addView(mVideoView, 0);

        VideoViewManager.instance().add(mVideoView, LIST);
        mVideoView.start();

        // mCurPos is updated only after playback has been started in a visible row.
        mCurPos = position;
    }

    /**
     * 释放mVideoView
     */
    private void releaseVideoView() {
        // Release leads to the IDLE state, whose listener detaches the view from its row; mCurPos
        // is also cleared directly below.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public boolean onInterceptDataError(String action, String error) {
        // Nothing is touched if the activity is already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (isRefresh) {
                srl.finishRefresh();
            } else {
                // A failed load-more gives back its page number. Example: page 3 fails, page
                // returns to 2, and the next load-more asks for 3 again.
                page--;
                srl.finishLoadMore();
            }
            // The empty-state view follows the current list size, so a failed refresh keeps the
            // old rows on screen.
            if (mVideos.size() == 0) {
                lNoData.setVisibility(View.VISIBLE);
            } else {
                lNoData.setVisibility(View.GONE);
            }
        }

        return false;
    }

    @Override
    public void onDataChange(String action, Object obj) {
        // Only the video-list action is handled; the payload is cast to a list without a check.
        if (action.equals("API_GET_VIDEO_LIST")) {
            List<VideoBean> videos = (List<VideoBean>) obj;
            if (isRefresh) {
                srl.finishRefresh();
                // A refresh clears the old rows just before the new page is added, so the list
                // stays filled until the answer arrives.
                mVideos.clear();
            } else {
                // An empty load-more page gives back its page number and shows the no-more-data
                // footer instead of a normal finish.
                if (videos.size() == 0) {
                    page--;
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    srl.finishLoadMore();
                }
            }
            mVideos.addAll(videos);


            if (mVideos.size() == 0) {
                lNoData.setVisibility(View.VISIBLE);
            } else {
                lNoData.setVisibility(View.GONE);
            }
            // The whole adapter is redrawn after both a refresh and an append.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Always restarts at page 1 with the current keyword; the answer replaces mVideos in
     * onDataChange.
     */
    public void refresh() {
        isRefresh = true;
        page = 1;
        getViewModel().getmRespository().getVideoList(page, keyword);
    }
}
