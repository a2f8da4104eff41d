/*
 * A ViewPager that sizes itself to the current page's content and adds lazy pages while the user
 * drags toward them. onMeasure measures the child at the current position with unbounded height
 * and forces an exact height of at least 800 px. When the adapter is a LazyPagerAdapter,
 * onPageScrolled asks it to add the page being revealed once the drag passes initLazyItemOffset,
 * wrapping the addition in startUpdate and finishUpdate.
 */
package common.app.ui.view;

import app.bus.StyleableRes;
import app.bus.region.scroll.LazyPagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class WrapContentHeightAllViewPager extends ViewPager {
    public LazyPagerAdapter lazyAdapter;
    /**
     * The fraction of a page width a drag must reveal before a lazy page is added; the setter
     * accepts only values in (0, 1].
     */
    public float initLazyItemOffset = .5f;

    public WrapContentHeightAllViewPager(Context context) { super(context); }

    public WrapContentHeightAllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableRes.LazyViewPager);
        setInitLazyItemOffset(arr.getFloat(StyleableRes.LazyViewPager_init_lazy_item_offset, .5f));
        arr.recycle();
    }

    public HashMap<Integer, Integer> pageHeights = new LinkedHashMap<Integer, Integer>();

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode標籤 = View.MeasureSpec.EXACTLY;
        int defaultHeight = 800;// px
        int suggest高 = defaultHeight;

        int currPage = getCurrentItem();
        int childCount = getChildCount();
        // Only the pages near currPage are kept as children, in the order they were added, so the
        // child is looked up by its page. When currPage has no child, the height stays at 800 px.
        View currView = null;
        for (int i = 0; i < childCount && currView == null; i++) {
            if (pageOf(getChildAt(i)) == currPage) currView = getChildAt(i);
        }
        if (currView != null) {
            // Measuring with an UNSPECIFIED height lets the page report its full content height:
            // for example, a 1200 px page gives 1200, while a 300 px page is raised to 800.
            currView.measure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h = currView.getMeasuredHeight();
            suggest高 = h > defaultHeight ? h : defaultHeight;
            // Records the height used for each page that has been measured as current.
            pageHeights.put(currPage, suggest高);
        }

        int heightMeasureSpecFinal = View.MeasureSpec.makeMeasureSpec(suggest高, mode標籤);
        super.onMeasure(widthMeasureSpec, heightMeasureSpecFinal);
    }

    /** The page ViewPager gave a child, kept in the package-private position of its LayoutParams. */
    public static int pageOf(View child) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(child.getLayoutParams());
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (lazyAdapter != null) {
            if (getCurrentItem() == position) {//currentItem not changed
                int nextPos = position + 1;
                // For example, with the offset at 0.5 and the pager on page 2 dragged right,
                // position is 2, and page 3 is added once positionOffset reaches 0.5, if the
                // adapter marks it lazy.
                if (positionOffset >= initLazyItemOffset && lazyAdapter.isLazyItem(nextPos)) {
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.addLazyItem(this, nextPos);
                    lazyAdapter.finishUpdate(this);
                }
            } else if (getCurrentItem() > position) {//user scroll to left, and pager is in middle
                // When dragging left from page 3, position is 2 and positionOffset falls from 1;
                // at 0.3 the revealed share is 0.7, so page 2 is added.
                if (1f - positionOffset >= initLazyItemOffset && lazyAdapter.isLazyItem(position)) {
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.addLazyItem(this, position);
                    lazyAdapter.finishUpdate(this);
                }
            }
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter turns lazy loading off.
        lazyAdapter = (adapter != null && adapter instanceof LazyPagerAdapter)
                ? (LazyPagerAdapter) adapter
                : null;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setInitLazyItemOffset(float initLazyItemOffset) {
        if (initLazyItemOffset > 0 && initLazyItemOffset <= 1.)
            this.initLazyItemOffset = initLazyItemOffset;
    }

    @Override
    public void setCurrentItem(int item) {
        // Single-argument calls always jump without smooth scrolling.
        super.setCurrentItem(item, false);
    }
}
