/*
 * Shows an auto-advancing banner of adverts: a ViewPager fed by BannerPagerAdapter, plus a row of
 * dot indicators built in setAdverts. The Handler runs autoScrollTask 3000 ms after scheduleNext.
 * The task bumps currentIndex and moves the pager; PageChangeListener then repaints the dots and,
 * once the pager is idle again, schedules the next step, so the loop keeps itself going. Touching
 * the pager cancels the pending step, and lifting the finger reschedules it. Image loading and
 * click handling go to the BannerCallback passed to setAdverts, which relies on the views wired by
 * the two-argument constructor.
 */
package common.app.base.view.bannervew;

import app.bus.DrawableResIds;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.ui.clip.ViewClipper;
import app.util2.CommonUtils;
import app.util2.Logger;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 *
 */
public class RoundImageCycleView extends LinearLayout {

    public List<AdvertEntity> adverts;
    public ViewPager viewPager = null;
    public ImageView[] dots = null;
    public Context context;
    /**
     * Index of the page shown, shared by autoScrollTask and PageChangeListener so automatic
     * scrolling continues from a page the user swiped to.
     */
    public int currentIndex = 0;
    public BannerPagerAdapter adapter;

    public ViewClipper roundHelper;

    /**
     * Created with no Looper argument, so posted tasks run on the looper of the thread that builds
     * the view.
     */
    public Handler handler = new Handler();
    /**
     * Does not repost itself; the next run is scheduled by onPageScrollStateChanged when the pager
     * settles. It wraps at the end: with 3 adverts, currentIndex 2 becomes 3, equals dots.length,
     * and resets to 0. It does nothing until setAdverts has created dots.
     */
    public Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            if (dots != null) {
                currentIndex++;
                if (currentIndex == dots.length) {
                    currentIndex = 0;
                }
                viewPager.setCurrentItem(currentIndex);
            }
        }
    };
    public LinearLayout mIndicatorLayout;

    public void startAutoScroll() {
        scheduleNext();
    }

    public void setAdverts(List<AdvertEntity> adverts, BannerCallback listener) {
        Logger.logMessage("logN", adverts.size() + "图片总数");
        // Cleared first so that calling setAdverts again replaces the old dots instead of adding
        // to them.
        mIndicatorLayout.removeAllViews();

        this.adverts = adverts;
        int dotsCount = adverts.size();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            ImageView iv = new ImageView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(CommonUtils.dpToPx(context, 3.0f), 0, 0, 0);
            iv.setLayoutParams(lp);
            dots[i] = iv;
            // The first dot starts with the current-page background, banner_dian2, matching
            // setCurrentItem(0) below.
            if (i == 0) {
                dots[i].setBackgroundResource(DrawableResIds.banner_dian2);
            } else {
                dots[i].setBackgroundResource(DrawableResIds.banner_dian);
            }
            mIndicatorLayout.addView(dots[i]);
        }
        adapter = new BannerPagerAdapter(context, adverts, listener);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        startAutoScroll();
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            if (position == dots.length + 1) {
                return;
            }
            // Syncing currentIndex here means a manual swipe also moves the starting point of the
            // next automatic step.
            currentIndex = position;
            // Every dot is cleared before the selected one is marked, so exactly one dot shows
            // banner_dian2.
            for (int i = 0, j = dots.length; i < j; i++) {
                dots[i].setBackgroundResource(DrawableResIds.banner_dian);
            }
            dots[currentIndex].setBackgroundResource(DrawableResIds.banner_dian2);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager.SCROLL_STATE_IDLE. Restarting after each settle, whether
            // automatic or manual, is what keeps the carousel cycling.
            if (state == 0) {
                startAutoScroll();
            }
        }
    }

    public final void scheduleNext() {
        // Removing first keeps at most one pending task, so repeated calls from touches and idle
        // events do not stack up into faster steps.
        cancelAutoScroll();
        handler.postDelayed(autoScrollTask, 3000);
    }

    public final void cancelAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * Only sets up the LinearLayout; it neither inflates the layout nor assigns viewPager, context
     * or mIndicatorLayout.
     */
    public RoundImageCycleView(Context context) {
        super(context);
    }

    public RoundImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(LayoutRes.view_banner_content, this);
        viewPager = (ViewPager) v.findViewById(IdRes.pager_banner);
        if (roundHelper == null) {
            roundHelper = new ViewClipper(viewPager);
            // The 10 dp outline is applied only on API 21 (Lollipop) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                roundHelper.applyRoundOutline(CommonUtils.dpToPx(context, 10.0f));
            }
        }
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, move and cancel all stop the timer while the finger interacts; only
                // ACTION_UP restarts the 3000 ms delay. Returning false leaves the event to the
                // ViewPager, so swiping still works.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    cancelAutoScroll();
                } else {
                    scheduleNext();
                }
                return false;
            }
        });
        mIndicatorLayout = v.findViewById(IdRes.viewGroup);
    }

    public void setTouchListener(final TouchListener listener){
    }

    /**
     * 轮播图适配器
     *
     */
    public class BannerPagerAdapter extends PagerAdapter {
        public List<AdvertEntity> adverts = new ArrayList<AdvertEntity>();
        public BannerCallback listener;
        public Context context;
        /**
         * Views removed in destroyItem are kept here and reused by instantiateItem before any new
         * one is inflated.
         */
        public ArrayList<View> recycledViews;

        public BannerPagerAdapter(Context context, List<AdvertEntity> adverts,
                                  BannerCallback listener) {
            this.context = context;
            this.adverts = adverts;
            this.listener = listener;
            this.recycledViews = new ArrayList<>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            recycledViews.add(view);
        }

        @Override
        public int getCount() {
            return adverts.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page View itself as the key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (adverts == null || adverts.size() == 0){return null;}
            String image = adverts.get(position).getImage();
            View view = null;
            if (recycledViews.isEmpty()) {
                view = inflate(context, LayoutRes.round_image_viewpage, null);
            } else {
                // Takes the oldest recycled view; its click listener is replaced below and its
                // image is set again through displayImage.
                view = recycledViews.remove(0);
            }
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is captured per call, so a reused view reports the advert it now
                    // shows.
                    listener.onImageClick(adverts.get(position), position, v);
                }
            });
            view.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            container.addView(view);
            ImageView imageView = view.findViewById(IdRes.find_logo);
            // Loading is left to the callback; the page layout must hold an ImageView with id
            // find_logo.
            listener.displayImage(image, imageView);
            return view;
        }

    }

    /**
     * 轮播管理器
     *
     */
    public interface BannerCallback {
        public void onImageClick(AdvertEntity advert, int position, View imageView);

        public void displayImage(String imageURL, ImageView imageView);
    }

    public interface TouchListener {
    }

}
