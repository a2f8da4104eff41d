package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mall.ui2.Checkable;
import app.ui.widget.HeaderFooterAdapter;

public class PullableRecyclerView extends RecyclerView implements Checkable {
	/** Whether the user can perform pull-up or pull-down actions on the view **/
	public boolean canPullDown = true;
	public boolean canPullUp = true;
	/**
	 * Holds the wrapper built by setAdapter; it stays null until setAdapter is called.
	 */
	public HeaderFooterAdapter wrappedAdapter;

	public PullableRecyclerView(Context context) {
		super(context);
	}

	public PullableRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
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
			// This counts attached child views, not adapter items; with none attached, both pull
			// directions report ready.
			if (getChildCount() == 0)
				return true;
			else
				return !canScrollVertically(1);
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
			if (getChildCount() == 0)
				return true;
			else
				return !canScrollVertically(-1);
		}
		return false;
	}

	/**
	 * A header added before setAdapter is dropped without notice.
	 */
	public void addHeaderView(View view) {
		if (wrappedAdapter != null)
			wrappedAdapter.addHeader(view);
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// Each call builds a fresh wrapper around the new adapter, so add headers only after the
		// adapter is set.
		wrappedAdapter = new HeaderFooterAdapter(adapter);
		super.setAdapter(wrappedAdapter);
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

	public void setNo(boolean no) {
		// no-op
	}

}
