/*
 * Extends ViewPager so that pages the adapter marks as lazy are built during a drag instead of up
 * front. setAdapter keeps a typed reference only for a LazyPagerAdapter. onPageScrolled then finds
 * the neighbour coming into view on each scroll callback. Once that page's visible share reaches
 * mLazyItemOffset, it adds the page inside a startUpdate/finishUpdate pair, before normal scroll
 * handling runs.
 */
package common.app.my.abstracts;

import app.bus.StyleableRes;
import app.bus.region.scroll.LazyPagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that creates lazy pages of a {@link LazyPagerAdapter} once the neighbouring page
 * has been scrolled into view far enough.
 */
public class LazyViewPager extends ViewPager {

    public LazyPagerAdapter mLazyAdapter;
    public float mLazyItemOffset = 0.5f;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.LazyViewPager);
        setInitLazyItemOffset(attributes.getFloat(StyleableRes.LazyViewPager_init_lazy_item_offset, 0.5f));
        attributes.recycle();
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

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type, or null, leaves this null, which turns the lazy logic in
        // onPageScrolled off.
        mLazyAdapter = adapter != null && adapter instanceof LazyPagerAdapter ? (LazyPagerAdapter) adapter : null;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if(mLazyAdapter != null) {
            // ViewPager reports the left page as position and the fraction moved toward position +
            // 1 as offset, so equality means a forward drag: with threshold 0.5 and current item
            // 2, offset 0.6 creates page 3.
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
