package common.app.ui.view;

import app.mall.ui2.Checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullableWebView extends WebView implements Checkable {
	/** 是否可以上拉更新，false=不能，ture=能 **/
	public boolean canPullUo = true;

	public PullableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PullableWebView(Context context) {
		super(context);
	}

	/**
	 * Determines whether the pull-up is ready to be triggered.
	 * 
	 * @return true if pull-up can be performed, false otherwise.
	 */
	@Override
	public boolean isReady() {
		// Content height is scaled into screen pixels. Example: 800 at scale 2 gives 1600, so a
		// view 1000 tall is ready once scrollY reaches 600.
		if (canPullUo)
			return (getScrollY() >= getContentHeight() * getScale()
					- getMeasuredHeight());
		else
			return false;
	}

	/**
	 * Determines whether the pull-down is ready to be triggered.
	 * 
	 * @return true if pull-down can be performed, false otherwise.
	 */
	// pull-down check (not part of app.mall.ui2.Checkable)
	public boolean isPullDownReady() {
		// This ignores canPullUo; pull-down depends only on the scroll position.
		return this.getScrollY() == 0;
	}

	/**
	 * 说明 启用或停用pullup
	 * 
	 * @param no
	 *            true=可以用上拉功能; false=不能用上拉功能
	 */
	public void setNo(boolean no) {
		this.canPullUo = no;
	}

}
