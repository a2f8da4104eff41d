/*
 * Makes a ViewPager wrap around endlessly. setAdapter wraps the caller's adapter in
 * LoopPagerAdapter, which adds a copy of the last page before the first and a copy of the first
 * after the last, then starts on position 1. InnerPageChangeListener, installed through
 * setOnPageChangeListener from both constructors, forwards events to the user's listener and, once
 * scrolling stops on either copy, jumps without animation to the real page it mirrors, so the seam
 * is not seen.
 */
package common.app.base.view.bannervew;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CycleViewPager extends ViewPager {
    public LoopPagerAdapter loopAdapter;

    public CycleViewPager(Context context) {
        super(context);

        // install the looping listener even when no user listener is given
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnPageChangeListener(null);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(loopAdapter);

        // set current to the first normal item
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Each call replaces the previous wrapper, so only the latest user listener is notified,
        // and the new wrapper's currentPosition begins at 0.
        super.setOnPageChangeListener(new InnerPageChangeListener(listener));
    }

    public class InnerPageChangeListener implements ViewPager.OnPageChangeListener {
        public ViewPager.OnPageChangeListener userListener;

        /**
         * Last selected position in loop-adapter terms, read when scrolling goes idle.
         */
        public int currentPosition;

        public InnerPageChangeListener(ViewPager.OnPageChangeListener listener) {
            userListener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userListener != null) {
                userListener.onPageScrollStateChanged(state);
            }

            // when resting on an edge copy, jump to the matching real item
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // With 3 real pages the loop count is 5: resting on 4 (copy of the first) jumps to
                // 1, and resting on 0 (copy of the last) jumps to 3.
                if (currentPosition == loopAdapter.getCount() - 1) {
                    CycleViewPager.this.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    CycleViewPager.this.setCurrentItem(loopAdapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {
            if (userListener != null) {
                userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            if (userListener != null) {
                userListener.onPageSelected(position);
            }
        }
    }

    // decorate pagerAdapter for loop play
    public class LoopPagerAdapter extends PagerAdapter {
        public PagerAdapter wrappedAdapter;

        public LoopPagerAdapter(PagerAdapter adapter) {
            wrappedAdapter = adapter;

            // Changes in the wrapped adapter are passed on so the pager re-reads the count, which
            // is always two more than the wrapped one.
            wrappedAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    LoopPagerAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    LoopPagerAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PagerAdapter pagerAdapter = wrappedAdapter;

            pagerAdapter.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return wrappedAdapter.getCount() + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition;

            // Maps loop positions to real ones; for 3 real pages, positions 0 to 4 become 2, 0, 1,
            // 2, 0.
            if (position == 0) {
                realPosition = wrappedAdapter.getCount() - 1;
            } else if (position == wrappedAdapter.getCount() + 1) {
                realPosition = 0;
            } else {
                realPosition = position - 1;
            }

            return wrappedAdapter.instantiateItem(container, realPosition);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page identity is decided by the wrapped adapter, since it created the page objects.
            return wrappedAdapter.isViewFromObject(view, object);
        }
    }
}
