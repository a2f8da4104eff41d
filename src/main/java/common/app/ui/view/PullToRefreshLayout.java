/*
 * Extends SwipeRefreshLayout with load-more and a raw drag callback. Pull-down refresh is the
 * framework's own gesture, routed in the constructor to RefreshListener.onRefresh. Load-more fires
 * when the finger lifts after an upward drag longer than the touch slop, once the last child can't
 * scroll further down. loadingMore and the refreshing state block a second request until the
 * matching finish method clears them.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新（SwipeRefreshLayout）、在底部上拉加载更多；只含一个子视图（可滚动的内容）。结束时传入 SUCCEED / FAIL
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public RefreshListener refreshListener;
    public OnDownListener onDownListener;
    public boolean loadingMore;
    private float downY;
    /**
     * Distance in pixels a finger may move before it counts as a drag.
     */
    private final int touchSlop;

    public interface RefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface OnDownListener {
        void onDown(int distance);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The framework listener is bound once here. The public setOnRefreshListener takes a
        // RefreshListener, overloads rather than overrides, and only stores the listener, so it
        // can be swapped without rebinding.
        super.setOnRefreshListener(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
        });
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnDownListener(OnDownListener listener) {
        this.onDownListener = listener;
    }

    /**
     * Clears both busy flags at once.
     */
    public void initRefresh() {
        setRefreshing(false);
        loadingMore = false;
    }

    /**
     * 打开/关闭下拉刷新
     */
    public void startRefresh() {
        // setEnabled(false) stops only the pull-down gesture; the load-more check in
        // dispatchTouchEvent does not look at it.
        setEnabled(true);
    }

    public void stopRefresh() {
        setEnabled(false);
    }

    /**
     * Calls onRefresh itself, since setRefreshing(true) shows the spinner without firing the
     * framework listener.
     */
    public void autoRefresh() {
        setRefreshing(true);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    public void finishRefresh(int state) {
        setRefreshing(false);
    }

    public void finishLoadMore(int state) {
        loadingMore = false;
    }

    /**
     * These three are alternate names that forward to finishRefresh and finishLoadMore.
     */
    public void refreshFinish(int state) {
        finishRefresh(state);
    }

    public void loadMoreFinish(int state) {
        finishLoadMore(state);
    }

    public void loadmoreFinish(int state) {
        finishLoadMore(state);
    }

    /**
     * 内容已到底部时向上拉即加载更多；下拉距离交给 OnDownListener
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Start point for both the drag distance and the upward-drag test on lift.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive while dragging down, negative while dragging up; sent on every move.
                if (onDownListener != null) onDownListener.onDown((int) (ev.getY() - downY));
                break;
            case MotionEvent.ACTION_UP:
                // The last child is taken as the scrollable content.
                View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
                // Example: with a touch slop of 16 px, pressing at y = 800 and lifting at y = 700
                // gives 100 > 16. If the content can't scroll down and nothing is in progress,
                // onLoadMore runs once, and loadingMore stays true until finishLoadMore.
                if (downY - ev.getY() > touchSlop && content != null && !content.canScrollVertically(1)
                        && !loadingMore && !isRefreshing() && refreshListener != null) {
                    loadingMore = true;
                    refreshListener.onLoadMore(this);
                }
                break;
        }
        // Every event still reaches the base class, so refresh and child scrolling keep working;
        // this method only observes.
        return super.dispatchTouchEvent(ev);
    }
}
