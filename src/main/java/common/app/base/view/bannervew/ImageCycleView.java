/*
 * Shows a banner of advert images that advances on its own, with a row of dots marking the current
 * page. setData builds one dot per AdvertEntity, installs an ImagePagerAdapter that asks a
 * BannerCallback to load each image and report taps, and starts a timer. The timer task moves the
 * pager one page, and when the page settles PageChangeListener has updated the dots and restarts
 * the timer, which keeps the cycle going. Touching the pager pauses the timer until the finger
 * lifts.
 */
package common.app.base.view.bannervew;

import app.bus.DrawableResIds;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.CommonUtils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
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

public class ImageCycleView extends LinearLayout {

    /**
     * Delay in milliseconds before each automatic advance.
     */
    private final static int TIME = 3000;

    public ViewPager pager = null;
    public ImagePagerAdapter pagerAdapter;
    public LinearLayout dotContainer;
    public ImageView dotView = null;
    public Context context;
    public ImageView[] dots = null;
    public int currentIndex = 0;
    public float density;


    public Handler handler = new Handler();
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // dots stays null until setData runs, so an early run does nothing. Example with 3
            // dots: currentIndex goes 0, 1, 2, then wraps to 0, and the pager is moved there.
            if (dots != null) {
                if (++currentIndex == dots.length) {
                    currentIndex = 0;
                }
                pager.setCurrentItem(currentIndex);
            }
        }
    };

    public ImageCycleView(Context context) {
        super(context);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;

        LayoutInflater.from(context).inflate(LayoutRes.view_banner_content, this);
        this.pager = (ViewPager) findViewById(IdRes.pager_banner);

        pager.setOnPageChangeListener(new PageChangeListener());

        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                // Down and move events pause cycling and up resumes it; returning false leaves the
                // pager free to handle the swipe itself.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    // 触摸时暂停轮播
                    stopAutoScroll();
                } else {
                    // 抬起后恢复轮播
                    startAutoScroll();
                }
                return false;
            }
        });

        dotContainer = (LinearLayout) findViewById(IdRes.viewGroup);
    }

    public void alignDotsEnd() {
        dotContainer.setGravity(Gravity.RIGHT);
    }

    public void setData(List<AdvertEntity> data, BannerCallback callback) {

        dotContainer.removeAllViews();
        int count = data.size();
        dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            dotView = new ImageView(context);
            // Dots are 5 dp square, while the margins of 12 are passed as raw pixels.
            LayoutParams params = new LayoutParams(CommonUtils.dpToPx(context, 5.0F), CommonUtils
                    .dpToPx(context, 5.0F));
            params.setMargins(12, 0, 12, 0);
            dotView.setLayoutParams(params);
            dots[i] = dotView;
            // Only the first dot starts highlighted, matching the first page of the new adapter.
            if (i == 0) {
                dots[i].setBackgroundResource(DrawableResIds.banner_check);
            } else {
                dots[i].setBackgroundResource(DrawableResIds.banner_notcheck);
            }
            dotContainer.addView(dots[i]);
        }

        pagerAdapter = new ImagePagerAdapter(context, data, callback);
        pager.setAdapter(pagerAdapter);
        startAutoScroll();
    }


    /**
     * 开始轮播
     */
    public final void startAutoScroll() {
        // Removing any pending task first keeps at most one queued, so repeated calls restart the
        // delay rather than stacking advances.
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, TIME);
    }

    public final void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    public void setTouchListener(TouchCallback callback) {
    }

    /**
     * 图片轮播View监听器
     */
    public interface TouchCallback {
    }

    /**
     * 加载图片资源
     */
    public interface BannerCallback {
        void displayImage(String url, ImageView imageView);

        void onImageClick(AdvertEntity aef, int postion, View imageView);
    }


    public class ImagePagerAdapter extends PagerAdapter {

        public List<AdvertEntity> advertList = new ArrayList<AdvertEntity>();
        public BannerCallback callback;
        /**
         * Views removed in destroyItem are kept here and handed out again by instantiateItem,
         * oldest first.
         */
        public ArrayList<ImageView> recycledViews;
        public Context context;

        public ImagePagerAdapter(Context context, List<AdvertEntity> list, BannerCallback callback) {
            this.context = context;
            this.advertList = list;
            this.callback = callback;
            recycledViews = new ArrayList<ImageView>();
        }

        @Override
        public int getCount() {
            return advertList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Returning null for an empty list means no page is added to the container.
            if (advertList == null || advertList.size() == 0)
                return null;

            String imgUrl = advertList.get(position).getImage();

            ImageView imageView;
            // New views get 8 dp layout params and center-crop scaling; reused views keep what
            // they already had.
            if (recycledViews.isEmpty()) {
                imageView = new ImageView(context);
                LayoutParams params = new LayoutParams(CommonUtils.dpToPx(context, 8.0F), CommonUtils
                        .dpToPx(context, 8.0F));
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = recycledViews.remove(0);
            }


            // 设置图片点击事件
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onImageClick(advertList.get(position), position, v);
                }
            });

            // 设置图片触摸事件
            imageView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            container.addView(imageView);

            // Loading is left to the callback, which receives the URL from AdvertEntity.getImage
            // and the view to fill.
            callback.displayImage(imgUrl, imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            recycledViews.add(view);
        }
    }

    /**
     * 页面改变
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.i("ImageCycleView", position + "--------------------------------------------------------------------");
            // With no adverts there are no dots to highlight.
            if (dots.length == 0) {
                return;
            }
            // Keeping currentIndex in step means the next automatic advance continues from the
            // page the user swiped to.
            currentIndex = position;
            dots[position].setBackgroundResource(DrawableResIds.banner_check);

            for (int i = 0; i < dots.length; i++) {
                if (position != i) {
                    dots[i].setBackgroundResource(DrawableResIds.banner_notcheck);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 开始轮播
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                startAutoScroll();
            }
        }
    }
}
