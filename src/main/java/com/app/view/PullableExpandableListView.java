/*
 * Expandable list that reports, through the two Checkable methods, whether its content is scrolled
 * fully to the bottom (isReady) or to the top (isPullDownReady). An empty list counts as both.
 */
package com.app.view;

import app.mall.ui2.Checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullableExpandableListView extends ExpandableListView implements Checkable
{
	public PullableExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PullableExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableExpandableListView(Context context) {
		super(context);
	}

	/**
	 * getChildAt takes an index among the visible children, so it is the last position minus the
	 * first: first 5 and last 9 give child 4. The result is true only when that child's bottom is
	 * within the measured height.
	 */
	@Override
	public boolean isReady() {
		if (getCount() == 0) {
			return true;
		} else if (getLastVisiblePosition() == (getCount() - 1)) {
			if (getChildAt(getLastVisiblePosition()
					- getFirstVisiblePosition()) != null
					&& getChildAt(
							getLastVisiblePosition() - getFirstVisiblePosition())
							.getBottom() <= getMeasuredHeight())
				return true;
		}
		return false;
	}
	
	/**
	 * True when item 0 is visible and its top is not above the list's top edge.
	 */
	public boolean isPullDownReady() {
        if (getCount() == 0) {
            return true;
        } else if (getFirstVisiblePosition() == 0
                && getChildAt(0).getTop() >= 0) {
            return true;
        } else {
            return false;
        }
    }
}
