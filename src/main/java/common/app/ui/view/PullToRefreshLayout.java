package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 下拉刷新、上拉加载（由 SmartRefreshLayout 完成手势与动画）。结束时传入 SUCCEED / FAIL
 */
public class PullToRefreshLayout extends SmartRefreshLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public RefreshListener refreshListener;
    public OnDownListener onDownListener;
    private float downY;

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
        setEnableLoadMore(true);
        setOnRefreshListener((RefreshLayout layout) -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
        });
        setOnLoadMoreListener((RefreshLayout layout) -> {
            if (refreshListener != null) refreshListener.onLoadMore(this);
        });
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnDownListener(OnDownListener listener) {
        this.onDownListener = listener;
    }

    public void initRefresh() {
        setNoMoreData(false);
    }

    @Override
    public RefreshLayout finishRefresh(int state) {
        return finishRefresh(0, state == SUCCEED, null);
    }

    @Override
    public RefreshLayout finishLoadMore(int state) {
        return finishLoadMore(0, state == SUCCEED, false);
    }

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
     * 下拉距离交给 OnDownListener
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && onDownListener != null)
            onDownListener.onDown((int) (ev.getY() - downY));
        return super.dispatchTouchEvent(ev);
    }
}
