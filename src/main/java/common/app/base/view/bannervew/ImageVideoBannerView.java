/*
 * Horizontal banner that pages through one view per item, either image pages built from
 * AdvertEntity URLs or views supplied by a BannerItemProvider, with a dot per page or, above 20
 * items, a "position/total" text instead. setItems builds pageViews and indicators, hands them to
 * a ViewListPagerAdapter and starts auto-scroll. Auto-scroll is one Handler-posted Runnable: each
 * tick moves the pager one page, and BannerPageListener schedules the next tick when the pager
 * goes idle, so the cycle keeps going without the Runnable reposting itself. Touches pause the
 * cycle, and release() ends it for good by dropping the Handler.
 */
package common.app.base.view.bannervew;

import app.bus.DrawableResIds;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.ui.dialog.pager.ViewListPagerAdapter;
import app.ui.dialog.pager.banner.BannerItemProvider;
import app.util2.AdvertRouter;
import app.util2.CommonUtils;
import app.util2.ImageLoader;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.ArrayList;
import java.util.List;

public class ImageVideoBannerView extends RelativeLayout {
    public int imageCount; // 轮播图图片数量
    public OnItemClickListener itemClickListener;
    public OnPageChangedListener pageChangeListener;
    public LinearLayout indicatorGroup;
    public TextView countText;
    public ViewListPagerAdapter pageAdapter;
    public int currentIndex = 0;
    public Handler handler = new Handler();
    public List items;

    public Context context;
    public ViewPager pager = null;
    public List<View> pageViews = new ArrayList<>();
    public ImageView[] indicators = null;
    /**
     * Advances currentIndex by one and wraps to 0 at indicators.length, so with 3 pages it visits
     * 0, 1, 2, 0. It posts nothing itself; the next run is queued by onPageScrollStateChanged once
     * the pager settles.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (indicators != null) {
                currentIndex++;
                if (currentIndex == indicators.length) {
                    currentIndex = 0;
                }
                pager.setCurrentItem(currentIndex);
            }
        }
    };

    // 释放资源
    public void release() {
        // Callbacks must be removed before the Handler is nulled, because afterwards
        // stopAutoScroll can no longer reach the pending task; from then on start and stop do
        // nothing.
        stopAutoScroll(); // 停止自动滚动
        handler = null; // 清空Handler引用
    }

    public void pause() {
        stopAutoScroll();
    }

    /**
     * Needs pager, indicatorGroup and countText from the two-argument constructor. Calling it
     * again replaces all pages, dots and the adapter, and restarts auto-scroll.
     */
    public void setItems(List items, BannerItemProvider provider, OnItemClickListener itemClickListener) {
        // Assigned before the pages are built because createPageView reads this field when it
        // wires each page's click.
        this.itemClickListener = itemClickListener;
        indicatorGroup.removeAllViews();
        pageViews.clear();
        this.items = items;
        imageCount = items.size();
        // Sized by items, not pages, so with a provider that returns null for a page or indicator,
        // slots stay null and pageViews can be shorter than imageCount.
        indicators = new ImageView[imageCount];
        if (provider != null) {
            // 用自定义 View 作为页面
            for (int i = 0; i < imageCount; i++) {
                View view = provider.createItemView(i);
                if (view != null) {
                    if (this.itemClickListener != null) {
                        final int index = i;
                        view.setOnClickListener(v -> this.itemClickListener.onItemClick(index, v));
                    }
                    pageViews.add(view);
                }
                // 同时允许用户自定义指示器
                ImageView img = provider.getImageView(i);
                if (img != null) {
                    indicators[i] = img;
                    indicatorGroup.addView(indicators[i]);
                }
            }
        } else {
            // 默认图片轮播
            for (int i = 0; i < imageCount; i++) {
                pageViews.add(createPageView(i));
                indicators[i] = createIndicator(i);
                indicatorGroup.addView(indicators[i]);
            }
        }
        // Dots are dropped for more than 20 items and replaced by a counter, so 25 items start as
        // "1/25".
        if (imageCount > 20) {
            indicatorGroup.removeAllViews();
            countText.setVisibility(VISIBLE);
            countText.setText("1/" + imageCount);
        }
        pageAdapter = new ViewListPagerAdapter(pageViews);
        pager.setAdapter(pageAdapter);
        // Keeps every page alive off screen so pages are not rebuilt while the banner cycles.
        pager.setOffscreenPageLimit(pageViews.size());
        startAutoScroll();
    }

    public ImageVideoBannerView(Context context) {
        super(context);
    }

    public ImageVideoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutRes.view_banner_content, this);
        pager = findViewById(IdRes.pager_banner);
        countText = findViewById(IdRes.view_count);
        pager.addOnPageChangeListener(new BannerPageListener());
        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any action other than ACTION_UP pauses the cycle and lifting the finger restarts
                // it; returning false lets the pager still handle the swipe.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    stopAutoScroll();// 关闭自动滚动
                } else {
                    startAutoScroll(); // 开始自动滚动
                }
                return false;
            }
        });
        indicatorGroup = findViewById(IdRes.viewGroup);
    }

    public ImageView createIndicator(int position) {
        ImageView imgRadio = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                CommonUtils.dpToPx(context, 5),
                CommonUtils.dpToPx(context, 5)
        );
        // These margins are raw pixels, unlike the 5dp size, so the gap between dots varies with
        // screen density.
        params.setMargins(12, 0, 12, 0);
        imgRadio.setLayoutParams(params);
        // Page 0 starts highlighted because setItems leaves the pager on its first page.
        if (position == 0) {
            imgRadio.setBackgroundResource(DrawableResIds.banner_check);
        } else {
            imgRadio.setBackgroundResource(DrawableResIds.banner_notcheck);
        }
        return imgRadio;
    }

    public View createPageView(final int position) {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(params);
        // The image is loaded only for AdvertEntity items, so other item types give a blank page.
        if (items.get(position) instanceof AdvertEntity)
            ImageLoader.loadImageWithDefaults(context, ((AdvertEntity) items.get(position)).getUrl(), imageView);
        // A caller's listener takes over; without one, a tap opens the advert through
        // AdvertRouter.
        if (itemClickListener != null) {
            imageView.setOnClickListener(v -> itemClickListener.onItemClick(position, v));
        } else {
            imageView.setOnClickListener(view -> {
                if (items.get(position) instanceof AdvertEntity) {
                    AdvertRouter.openAdvert(context, (AdvertEntity) items.get(position));
                }
            });
        }
        return imageView;
    }

    /**
     * 开始轮播
     */
    public final void startAutoScroll() {
        // Removing first guarantees at most one pending tick, however often this is called from
        // touch, idle and resume.
        stopAutoScroll();
        if (handler != null) {
            handler.postDelayed(autoScrollTask, 3000);
        }
    }

    public void resume() {
        startAutoScroll();
    }

    /**
     * 停止轮播
     */
    public final void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    /**
     * 页面点击事件监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * 页面切换事件监听接口
     */
    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    public void setOnChange(OnPageChangedListener listener) {
        this.pageChangeListener = listener;
    }

    public final class BannerPageListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int state) {
            // Schedules the next auto-scroll tick each time a swipe or programmatic page change
            // settles.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                startAutoScroll();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Returns without changes when there are no indicators or the provider gave none for
            // this page.
            if (indicators.length == 0 || indicators.length < position) return;
            if (indicators[position] == null) return;
            // In counter mode the text shows position plus one, so page 4 of 25 reads "5/25"; only
            // the other branch notifies pageChangeListener.
            if (imageCount > 20) {
                currentIndex = position;
                indicatorGroup.removeAllViews();
                countText.setText((position + 1) + "/" + imageCount);
            } else {
                currentIndex = position;
                if (pageChangeListener != null)
                    pageChangeListener.onPageChanged(currentIndex);
                indicators[position].setBackgroundResource(DrawableResIds.banner_check);
                for (int i = 0; i < indicators.length; i++) {
                    if (position != i && indicators[i] != null) {
                        indicators[i].setBackgroundResource(DrawableResIds.banner_notcheck);
                    }
                }
            }
        }
    }
}
