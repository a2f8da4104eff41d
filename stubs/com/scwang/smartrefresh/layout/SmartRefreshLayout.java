package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x, over AndroidX SwipeRefreshLayout: pulling down refreshes;
 * scrolling the content to its end loads more, until a load ends with "no more data".
 * (refresh-layout-kernel 2.x is built on the old support library, so it can't do this work here.)
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    OnRefreshLoadMoreListener listener;
    boolean loading, noMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        setOnRefreshListener(() -> {
            noMoreData = false;
            if (this.listener != null) this.listener.onRefresh(this);
        });
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y >= oldY && !child.canScrollVertically(1)) loadMore();
            });
        }
        return this;
    }

    /**
     * Loading more starts only when a child's scroll reaches its end; unlike the library, there is
     * no footer to pull up and nothing is shown while loading.
     */
    void loadMore() {
        if (loading || noMoreData || isRefreshing() || listener == null) return;
        loading = true;
        listener.onLoadMore(this);
    }

    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }
}
