/*
 * Builds lazy neighbour pages the same way as LazyViewPager and adds a switch that blocks swipes.
 * While scrollEnabled is false, touches are neither intercepted nor handled by paging, so dragging
 * cannot change the page. onPageScrolled still builds lazy neighbours whenever the pager scrolls.
 */
package common.app.my.abstracts;

import app.bus.StyleableRes;
import app.bus.region.scroll.LazyPagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class NoScrollLazyViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping stays off until setScroll(true) is called.
     */
    public boolean scrollEnabled; // 是否可以滑动 true可以,false禁止
    public LazyPagerAdapter mLazyAdapter;
    public float mLazyItemOffset = 0.5f;

    public NoScrollLazyViewPager(Context context) {
        super(context);
    }

    public NoScrollLazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.LazyViewPager);
        setInitLazyItemOffset(attributes.getFloat(StyleableRes.LazyViewPager_init_lazy_item_offset, 0.5f));
        attributes.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true without calling super consumes the touch, so no drag starts and the event
        // is not passed back up to the parent.
        return scrollEnabled ? super.onTouchEvent(ev) : true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps the pager from taking over gestures, so child views inside the
        // pages still receive their touches.
        return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    /**
     * Scroll fraction at which a lazy page is created; values outside (0, 1] are ignored.
     * @param lazyItemOffset
     */
    public void setInitLazyItemOffset(float lazyItemOffset) {
        if(lazyItemOffset > 0 && lazyItemOffset <= 1) {
            mLazyItemOffset = lazyItemOffset;
        }
    }

    public void setScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        mLazyAdapter = adapter != null && adapter instanceof LazyPagerAdapter ? (LazyPagerAdapter) adapter : null;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if(mLazyAdapter != null) {
            // Moving forward creates position + 1 once offset reaches the threshold, and moving
            // back creates position once 1 - offset does; with threshold 0.5, a forward offset of
            // exactly 0.5 qualifies.
            if(getCurrentItem() == position) {
                if(offset >= mLazyItemOffset && mLazyAdapter.isLazyItem(position + 1)) {
                    mLazyAdapter.startUpdate(this);
                    mLazyAdapter.addLazyItem(this, position + 1);
                    mLazyAdapter.finishUpdate(this);
                }
            } else if(getCurrentItem() > position) {
                if(1 - offset >= mLazyItemOffset && mLazyAdapter.isLazyItem(position)) {
                    mLazyAdapter.startUpdate(this);
                    mLazyAdapter.addLazyItem(this, position);
                    mLazyAdapter.finishUpdate(this);
                }
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
