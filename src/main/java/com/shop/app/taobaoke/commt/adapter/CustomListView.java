/*
 * Lays children out like wrapped text, left to right with row breaks, and sets its own height to
 * fit them. Children come from a ListItemBinder through bindTo, first in setAdapter and again on
 * the main thread after a short background delay whenever the refreshing flag is set when layout
 * runs. The flag is static, so every instance of this view shares it.
 */
package com.shop.app.taobaoke.commt.adapter;

import app.mall.supply.view.ItemClickListener;
import app.mall.supply.view.ItemLongClickListener;
import app.address.adapter.ListItemBinder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class CustomListView extends RelativeLayout {

	private static boolean refreshing = false;

	public final static boolean isRefreshing() {
		return refreshing;
	}

	public static void setAddChildType(boolean addChildType) {
	}

	private String logTag = CustomListView.class.getSimpleName();

	private int dividerHeight = 0;

	private int dividerWidth = 0;

	private ListItemBinder adapter;


	private int getDividerHeight() {
		return dividerHeight;
	}


	private int getDividerWidth() {
		return dividerWidth;
	}

	// Places children left to right and wraps to a new row once the right edge is passed
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.i(logTag, "L:" + l + " T:" + t + " R:" + r + " B:" + b);
		int x = 0;
		int y = 0;
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View child = getChildAt(index);
			int height = child.getMeasuredHeight();
			int width = child.getMeasuredWidth();
			// The first child in a row gets no divider to its left; each later one adds
			// dividerWidth before its own width.
			if (x == 0) {
				x += width;
			} else {
				x += width + getDividerWidth();
			}
			// Only the first child opens the first row, so row one's bottom edge sits at that
			// child's height; every child is placed with its bottom edge on y.
			if (index == 0 && x <= r - l) {
				y += height;
			}
			// Passing r - l starts a new row at the left edge, lower by this child's height plus the
			// divider. Example: r - l=300, widths 120 each, divider 10: x is 120, then 250, then 380,
			// so the third child wraps to 0..120.
			if (x > r - l) {
				y += (height + getDividerHeight());
				x = width;
				child.layout(width - width, y - height, width, y);
			} else {
				child.layout(x - width, y - height, x, y);
			}
		}
		ViewGroup.LayoutParams p = getLayoutParams();
		// The summed row heights become this view's layout height, so the parent sizes it to the
		// wrapped content rather than to the measure spec.
		p.height = y;
		setLayoutParams(p);
		if (isRefreshing()) {
			new Thread(new RefreshRunnable()).start();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int actualWidth = MeasureSpec.getSize(widthMeasureSpec);
		int actualHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(actualWidth, actualHeight);
		for (int index = 0; index < getChildCount(); index++) {
			// A spec of 0 is UNSPECIFIED mode with size 0, so each child measures to the size it
			// asks for before the superclass pass runs.
			getChildAt(index).measure(0, 0);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void postBundle(Handler handler, Bundle bunlde) {
		Message message = handler.obtainMessage();
		message.setData(bunlde);
		handler.sendMessage(message);
	}

	/**
	 * Bound to the main looper so bindTo changes the views on the UI thread; it clears the flag
	 * first, and any exception from bindTo is logged as a warning instead of thrown.
	 */
	private final Handler refreshHandler = new Handler(Looper.getMainLooper()) {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				if (msg.getData().containsKey("getRefreshThreadHandler")) {
					refreshing = false;
					adapter.bindTo(CustomListView.this);
				}
			} catch (Exception e) {
				Log.w(logTag, e);
			}
		}
	};

	private final class RefreshRunnable implements Runnable {

		public void run() {
			Bundle bundle = new Bundle();
			try {
				// The message is sent in finally, so an interrupted sleep still triggers the
				// rebind.
				Thread.sleep(50);
			} catch (Exception e) {
			} finally {
				bundle.putBoolean("getRefreshThreadHandler", true);
				postBundle(refreshHandler, bundle);
			}
		}
	}

	public void setAdapter(ListItemBinder adapter) {
		this.adapter = adapter;
		setAddChildType(true);
		adapter.bindTo(this);
	}

	public void setDividerHeight(int dividerHeight) {
		this.dividerHeight = dividerHeight;
	}

	public void setDividerWidth(int dividerWidth) {
		this.dividerWidth = dividerWidth;
	}

	/**
	 * Forwards to the adapter field, so setAdapter must have been called first; the same holds for
	 * the long-click setter.
	 */
	public void setOnItemClickListener(ItemClickListener itemClickListener) {
		this.adapter.setOnItemClickListener(itemClickListener);
	}

	public void setOnItemLongClickListener(ItemLongClickListener itemClickListener) {
		this.adapter.setOnItemLongClickListener(itemClickListener);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
