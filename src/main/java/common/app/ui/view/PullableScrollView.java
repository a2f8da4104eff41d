package common.app.ui.view;

import app.mall.ui2.Checkable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Checkable {

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableScrollView(Context context) {
		super(context);
	}

	/**
	 * Returning 0 stops ScrollView from jumping when a focused child asks to be brought on screen.
	 */
	@Override
	public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// Never scroll automatically to bring a child rect on screen
		return 0;
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass updates first, so the listener sees the new scroll state.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Determines whether the pull-up is ready to be triggered.
	 * 
	 * @return true if pull-up can be performed, false otherwise.
	 */
	@Override
	public boolean isReady() {
		// This needs the single child a ScrollView hosts. Example: a child 1500 tall in a view
		// 1000 tall is ready once scrollY reaches 500.
		return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
	}

	/**
	 * Determines whether the pull-down is ready to be triggered.
	 * 
	 * @return true if pull-down can be performed, false otherwise.
	 */
	// pull-down check (not part of app.mall.ui2.Checkable)
	public boolean isPullDownReady() {
		// Pull-down is ready only when the view is scrolled exactly to the top.
		return getScrollY() == 0;
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	/**
	 * When this is null, scroll changes are not reported.
	 */
	public ScrollViewListener scrollViewListener = null;

	/**
	 * 如果scrollerview上下滚动要做出什么事情，要实现此接口
	 * */
	public static interface ScrollViewListener {
		/**
		 * 
		 * @param scrollView
		 *            滚动的view
		 * @param x
		 *            新的x坐标
		 * @param y
		 *            新的y坐标
		 * @param oldx
		 *            旧的x坐标
		 * @param oldy
		 *            旧的y坐标
		 */
		void onScrollChanged(PullableScrollView scrollView, int x, int y,
				int oldx, int oldy);
	}

}
