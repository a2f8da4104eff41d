package common.app.ui.view;

import app.mall.ui2.Checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull readiness is re-checked from the live scroll position each time; canPullDown and canPullUp
 * only gate it.
 */
public class PullableListView extends ListView implements
		Checkable {
	/** Whether the user can perform pull-up or pull-down actions on the view **/
	public boolean canPullDown = true;
	public boolean canPullUp = true;

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Determines whether the pull-up is ready to be triggered.
	 * 
	 * @return true if pull-up can be performed, false otherwise.
	 */
	@Override
	public boolean isReady() {
		if (canPullUp) {
			// An empty list counts as ready, so pull-up still works with no items.
			if (getCount() == 0) {
				// Nothing to show
				return true;
			} else if (getLastVisiblePosition() == getCount() - 1) {
				// Last item is fully visible
				final View child = getChildAt(getLastVisiblePosition()
						- getFirstVisiblePosition());
				// Ready only if the last row's bottom is not clipped by the view's height.
				return child != null
						&& child.getBottom() <= getMeasuredHeight();
			}
		}
		return false;
	}

	/**
	 * Determines whether the pull-down is ready to be triggered.
	 * 
	 * @return true if pull-down can be performed, false otherwise.
	 */
	// pull-down check (not part of app.mall.ui2.Checkable)
	public boolean isPullDownReady() {
		if (canPullDown) {
			if (getCount() == 0) {
				// Nothing to show
				return true;
			} else if (getFirstVisiblePosition() == 0) {
				// First item is fully visible
				return getChildAt(0).getTop() >= 0;
			}
		}
		return false;
	}

	/**
	 * 说明 启用或停用pulldown
	 * 
	 * @param no
	 *            true=可以用下拉功能; false=不能用下拉功能
	 */
	public void setCanPullDown(boolean no) {
		canPullDown = no;
	}

	/**
	 * 说明 启用或停用pullup
	 * 
	 * @param no
	 *            true=可以用上拉功能; false=不能用上拉功能
	 */
	public void setCanPullUp(boolean no) {
		canPullUp = no;
	}

	/**
	 * Ignores its argument; pull state changes only through setCanPullDown and setCanPullUp.
	 */
	public void setNo(boolean no) {
		// no-op
	}

}
