/*
 * Extends ViewPager to advance pages on a timer, with separate speed factors for automatic and
 * manual page animations. The constructors call init, which creates the Handler and uses
 * reflection to swap ViewPager's private scroller for a ScaledScroller. startAutoScroll posts
 * message 0. Each handled message moves one page and posts the next, so the loop runs until
 * stopAutoScroll removes the pending message. dispatchTouchEvent pauses the loop during a touch
 * and applies slideBorderMode when a drag pushes past the first or last page.
 */
package com.app.view;

import androidx.core.view.MotionEventCompat;

import app.ui.widget2.ScaledScroller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
	/**
	 * The delay between automatic page moves, in milliseconds.
	 */
	public long interval = 1500;
	public int direction = RIGHT;
	public boolean cycle = true;
	public boolean stopScrollWhenTouch = true;
	public int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	public boolean borderAnimation = true;
	public double autoScrollDurationFactor = 1.0;
	public double swipeScrollDurationFactor = 1.0;
	public Handler handler;
	public boolean autoScrolling = false;
	public boolean touchInterrupted = false;
	public float touchX = 0, touchDownX = 0;
	/**
	 * 向左方向滚动
	 */
	public static final int LEFT = 0;
	/**
	 * 向右方向滚动
	 */
	public static final int RIGHT = 1;
	public static final int SLIDE_BORDER_MODE_NONE = 0;
	public static final int SLIDE_BORDER_MODE_CYCLE = 1;
	public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

	public ScaledScroller scroller = null;

	public AutoScrollViewPager(Context paramContext) {
		super(paramContext);
		init();
	}

	public AutoScrollViewPager(Context paramContext,
	                           AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		init();
	}

	/**
	 * Reads ViewPager's private "mScroller" and static "sInterpolator" fields. If either lookup
	 * fails, the exception is printed and scroller stays null.
	 */
	public final void initScroller() {
		try {
			Field mScDuration = ViewPager.class.getDeclaredField("mScroller");
			mScDuration.setAccessible(true);

			Field interpolator = ViewPager.class
					.getDeclaredField("sInterpolator");
			interpolator.setAccessible(true);

			scroller = new ScaledScroller(getContext(),
					(Interpolator) interpolator.get(null));
			mScDuration.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void init() {
		this.handler = new ScrollHandler();
		initScroller();
	}

	public class ScrollHandler extends Handler {
		public ScrollHandler() {
		}

		@Override
		public void handleMessage(Message paramMessage) {
			super.handleMessage(paramMessage);
			// The auto factor is set before the page change so setCurrentItem's animation uses it.
			// The swipe factor is then restored so that drags use it, and the next tick is posted.
			if (paramMessage.what == 0) {
				scroller.setScaleFactor(autoScrollDurationFactor);
				AutoScrollViewPager.this.scrollToNextPage();
				scroller.setScaleFactor(swipeScrollDurationFactor);
				scheduleScroll(AutoScrollViewPager.this.interval);
			}
		}
	}

	/** 手动滚动到下一页 */
	public void scrollToNextPage() {
		// Example with 5 pages, current page 4 and direction RIGHT: i becomes 5, which equals the
		// count, so cycle jumps to page 0. Without cycle nothing moves, but the timer keeps
		// firing. With a null adapter or fewer than 2 pages, nothing happens.
		int i = 0;
		PagerAdapter localPagerAdapter = getAdapter();
		int j = getCurrentItem();
		if (localPagerAdapter != null) {
			int k = localPagerAdapter.getCount();
			if (k > 1) {
				if (this.direction == LEFT)
					i = j - 1;
				else
					i = j + 1;
				if (i < 0) {
					if (this.cycle)
						setCurrentItem(k - 1, this.borderAnimation);
				} else if (i == k) {
					if (this.cycle)
						setCurrentItem(0, this.borderAnimation);
				} else {
					setCurrentItem(i, true);
				}
			}
		}
	}

	public final void scheduleScroll(long paramLong) {
		// Removing the pending message first keeps at most one tick queued, so repeated start
		// calls do not speed up the cycle.
		this.handler.removeMessages(0);
		this.handler.sendEmptyMessageDelayed(0, paramLong);
	}

	/** 开启滚动 */
	public void startAutoScroll() {
		this.autoScrolling = true;
		scheduleScroll(this.interval);
	}

	/** 停止滚动 */
	public void stopAutoScroll() {
		// Clearing the queued message ends the loop, because only handleMessage posts the next
		// tick.
		this.autoScrolling = false;
		this.handler.removeMessages(0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
		int i = MotionEventCompat.getActionMasked(paramMotionEvent);

		if (this.stopScrollWhenTouch) {
			// A down event pauses scrolling only if it was running, and marks the pause. The up
			// event resumes only when this touch caused the pause.
			if ((i == MotionEvent.ACTION_DOWN) && (this.autoScrolling)) {
				this.touchInterrupted = true;
				stopAutoScroll();
			} else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
					&& (this.touchInterrupted)) {
				this.touchInterrupted = false;
				startAutoScroll();
			}
		}

		// The condition passes unless the drag moves toward the previous page on page 0 or toward
		// the next page on the last page. Example: on page 0 with touchDownX 100 and touchX 150,
		// it fails.
		if ((this.slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT)
				|| (this.slideBorderMode == SLIDE_BORDER_MODE_CYCLE)) {
			this.touchX = paramMotionEvent.getX();

			if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
				this.touchDownX = this.touchX;

			int j = getCurrentItem();
			PagerAdapter localPagerAdapter = getAdapter();
			int k = localPagerAdapter == null ? 0 : localPagerAdapter.getCount();

			if (((j != 0) || (this.touchDownX >= this.touchX))
					&& ((j != k - 1) || (this.touchDownX <= this.touchX))) {
				getParent().requestDisallowInterceptTouchEvent(true);
				return super.dispatchTouchEvent(paramMotionEvent);
			}

			// TO_PARENT lets the parent take over the drag at an edge.
			if (this.slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return super.dispatchTouchEvent(paramMotionEvent);
			}

			// CYCLE mirrors the index: with 5 pages, page 0 goes to 4 and page 4 goes to 0.
			if (k > 1)
				setCurrentItem(k - j - 1, this.borderAnimation);
			getParent().requestDisallowInterceptTouchEvent(true);
			return super.dispatchTouchEvent(paramMotionEvent);
		}
		// With mode NONE, or any other value, the parent is always kept from intercepting.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(paramMotionEvent);
	}

	/** 获取滚动的方向 */
	public int getDirection() {
		// Any value other than LEFT is reported as RIGHT, matching how scrollToNextPage treats
		// direction.
		return direction == LEFT ? LEFT : RIGHT;
	}

	/** 获取自动滚动间隔长度（单位毫秒） */
	public long getInterval() {
		return interval;
	}

	/** 获取滑动到边界的滚动方式.默认不支持.
	 *
	 * @return ( #SLIDE_BORDER_MODE_CYCLE,
	 *         #SLIDE_BORDER_MODE_TO_PARENT, #SLIDE_BORDER_MODE_NONE, ) */
	public int getSlideBorderMode() {
		return slideBorderMode;
	}

	/** 设置自动滚动时滚动动画时间的调节因子 */
	public void setAutoScrollDurationFactor(double factor) {
		// Takes effect at the next automatic page change, because handleMessage applies it then.
		autoScrollDurationFactor = factor;
	}

	/** 设置页面切换时是否带动画效果
	 *
	 * @param border_animation true为有动画，false为无 */
	public void setBorderAnimation(boolean border_animation) {
		borderAnimation = border_animation;
	}

	/** 设置是否循环切换 */
	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	/** 设置滚动的方向
	 *
	 * @param direction
	 *            (#LEFT, #RIGHT ) */
	public void setDirection(int direction) {
		// Values are not checked. Anything except LEFT scrolls toward higher indexes.
		this.direction = direction;
	}

	/** 设置循环滚动间隔长度（单位毫秒）<br/>
	 * 
	 * @param interval
	 *            间隔长度(以毫秒为单位) */
	public void setInterval(long interval) {
		// A tick that is already queued keeps its old delay; the new interval applies from the
		// next scheduling.
		this.interval = interval;
	}

	/** 设置滑动到边界的滚动方式.默认不支持.
	 *
	 * @param mode
	 *            {@link #SLIDE_BORDER_MODE_CYCLE},
	 *            {@link #SLIDE_BORDER_MODE_TO_PARENT},
	 *            {@link #SLIDE_BORDER_MODE_NONE} */
	public void setSlideBorderMode(int mode) {
		// Read on every touch event, so the change applies to the next gesture.
		slideBorderMode = mode;
	}

	/** 当手指触摸到{@link AutoScrollViewPager}时是否停止自动滚动,默认为true */
	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	/** 设置手动滑动时滚动动画时间的调节因子 */
	public void setSwipeScrollDurationFactor(double factor) {
		// Only stored here. The scroller receives it after the next automatic page change in
		// handleMessage.
		swipeScrollDurationFactor = factor;
	}
}
