/*
 * Shows the user's orders as swipeable pages, one OrdersAllFragment per fixed type id, under a row
 * of tab labels inside a horizontal scroll strip, and the screen requires login. initViews binds
 * the views and reads the "orderType" extra. initData then builds the fragments and the parallel
 * typeIds list, measures the tab strip against the screen width, and opens the page given by the
 * "pd" extra. On each page change, PageChangeListener slides the cursor, scrolls the strip so the
 * chosen tab is visible, recolours the labels and asks the fragment to lazy-load. selectType lets
 * other code refresh one type's list and optionally switch to it.
 */
package com.shop.app.my;

import app.util2.CommonUtils;
import app.util2.Logger;

import com.mall.module.R;
import app.order.ui.OrdersAllFragment;
import app.region.adapter.FragmentListPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.shop.app.model.MallDataRepository;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list screen: a tab strip inside a HorizontalScrollView above a ViewPager, with one
 * OrdersAllFragment per order type id.
 */
public class Orders extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;//标题栏

    /**
     * Indicator under the tabs; onPageSelected moves it by itemWidth per page index with a
     * translate animation that keeps its end position.
     */
    public View cursor;
    /**
     * Tab labels in page order: onClick maps tvGuid1 to tvGuid7 onto pages 0 to 6, and
     * refreshTabColor recolours tvGuid1 to tvGuid6.
     */
    public TextView tvGuid1;
    public TextView tvGuid2;
    public TextView tvGuid3;
    public TextView tvGuid4;
    public TextView tvGuid5;
    public TextView tvGuid6;
    public TextView tvGuid7;

    public ViewPager viewPager;
    /**
     * Pages in the same order as typeIds, so index i in both lists refers to the same order type.
     */
    public ArrayList<OrdersAllFragment> fragments;

    public HorizontalScrollView scrollView;
    public LinearLayout titleLayout;
    /**
     * Fixed tab width in pixels, converted from 85dp; cursor offsets and scroll targets are
     * multiples of it.
     */
    public int itemWidth;
    /**
     * How far the tab strip can scroll: total tab width minus screen width, or 0 when all tabs
     * fit.
     */
    public int maxScroll;
    /**
     * Index of the first tab that does not fit fully on screen; it is only searched for when the
     * tabs overflow.
     */
    public int firstHiddenIndex;
    /**
     * Number of tabs from firstHiddenIndex to the end; 0 means the strip never needs scrolling.
     */
    public int hiddenCount;



    /**
     * Launching intent, kept so initData can read the "pd" start page.
     */
    public Intent intent;

    // 初始化商城数据仓库单例
    {
        // Runs during construction, before onCreate, so the repository exists before any view or
        // fragment setup.
        MallDataRepository.getInstance();
    }
    /**
     * Order type ids filled in initData; selectType looks up page indexes here.
     */
    public List<Integer> typeIds = new ArrayList<>();

    /**
     * Passed unchanged to every fragment; a null extra becomes an empty string in initViews.
     */
    public String orderType="";

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_orders);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);

        cursor = findViewById(R.id.cursor);
        tvGuid1 = (TextView) findViewById(R.id.tv_guid1);
        tvGuid2 = (TextView) findViewById(R.id.tv_guid2);
        tvGuid3 = (TextView) findViewById(R.id.tv_guid3);
        tvGuid4 = (TextView) findViewById(R.id.tv_guid4);
        tvGuid5 = (TextView) findViewById(R.id.tv_guid5);
        tvGuid6 = (TextView) findViewById(R.id.tv_guid6);
        tvGuid7 = (TextView) findViewById(R.id.tv_guid7);
        viewPager = (ViewPager) findViewById(R.id.fragment_view_pager);
        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        titleLayout = (LinearLayout) findViewById(R.id.llt_title);

        // initData passes this value to every fragment, so it must be read before initData builds
        // them; a missing extra returns null, which is replaced just below.
        orderType=getIntent().getStringExtra("orderType");
        if (orderType==null)
            orderType="";

    }



    @Override
    public void initData() {
        super.initData();

        intent=getIntent();

        // Only the left button acts, closing the screen; the right button does nothing.
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }

        });
        // All seven labels route to onClick, which switches pages by view id.
        tvGuid1.setOnClickListener(this);
        tvGuid2.setOnClickListener(this);
        tvGuid3.setOnClickListener(this);
        tvGuid4.setOnClickListener(this);
        tvGuid5.setOnClickListener(this);
        tvGuid6.setOnClickListener(this);
        tvGuid7.setOnClickListener(this);

        // One fragment per type id in the fixed order below; typeIds and fragments grow together
        // so their indexes stay aligned.
        fragments = new ArrayList();
        int[] typeIdArray={-1, 1, 2, 3, 4, 6};
        for (int typeId:typeIdArray) {
            typeIds.add(typeId);
            OrdersAllFragment fragment=OrdersAllFragment.newInstance(typeId,orderType);
            fragments.add(fragment);

        }
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // Keeps every page alive once created, so switching tabs does not destroy fragments;
        // reloading on selection goes through lazyLoad in onPageSelected.
        viewPager.setOffscreenPageLimit(fragments.size());


        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        itemWidth = CommonUtils.dpToPx(this, 85);//宽度固定85dp的情况
        // Example: itemWidth 255 px, 6 tabs and a 1080 px screen give maxScroll = 1530 - 1080 =
        // 450.
        maxScroll = itemWidth * fragments.size() - screenWidth;
        if (maxScroll >= 0) {
            // Finds the first tab whose right edge passes the screen edge; in the example 255 * (i
            // + 1) first exceeds 1080 at i = 4, so firstHiddenIndex = 4 and hiddenCount = 2.
            for (int i = 0; i < fragments.size(); i++) {
                if (screenWidth < itemWidth * (i + 1)) {
                    firstHiddenIndex = i;
                    break;
                }
            }
            hiddenCount = fragments.size() - firstHiddenIndex;
        } else {
            //不需要滑动
            maxScroll = 0;
            hiddenCount = 0;
        }

        // Starts on the page index from the "pd" extra, the first page when absent.
        viewPager.setCurrentItem(intent.getIntExtra("pd",0));
    }


    @Override
    public void onClick(View v) {
        // The clicked view's id picks the page at that tab's position; other ids are ignored.
        int i = v.getId();
        if (i == R.id.tv_guid1) {
            viewPager.setCurrentItem(0);
        } else if (i == R.id.tv_guid2) {
            viewPager.setCurrentItem(1);
        } else if (i == R.id.tv_guid3) {
            viewPager.setCurrentItem(2);
        } else if (i == R.id.tv_guid4) {
            viewPager.setCurrentItem(3);
        } else if (i == R.id.tv_guid5) {
            viewPager.setCurrentItem(4);
        } else if (i == R.id.tv_guid6) {
            viewPager.setCurrentItem(5);
        } else if (i == R.id.tv_guid7) {
            viewPager.setCurrentItem(6);
        }

    }




    //滑动悬停索引
    public int lastPosition;

    /**
     * Reacts only to page selection; the scroll-progress and scroll-state callbacks are empty.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int position) {
            // Slides from the previous tab's x to the new one; lastPosition is updated right
            // after, so the next selection starts where this animation ends, and setFillAfter
            // keeps the cursor there.
            Animation animation = new TranslateAnimation(itemWidth * lastPosition, itemWidth * position, 0, 0);
            lastPosition = position;
            animation.setFillAfter(true);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);
            cursor.startAnimation(animation);
            titleLayout.getChildAt(position).requestFocus();//滚动条滚动

            // The strip only scrolls when some tabs lie off screen.
            if (hiddenCount > 0) {
                // For tabs near the start, the strip scrolls left to the tab's left edge, but only
                // if it is currently scrolled past that edge.
                if (position < hiddenCount) {
                    if (scrollView.getScrollX() > itemWidth * position) {
                        animateScrollTo(itemWidth * position);
                    }
                }
                // For tabs at or after firstHiddenIndex, the target puts the selected tab's right
                // edge at the screen edge; in the example, position 4 gives 450 - (2 - 1) * 255 =
                // 195 and position 5 gives 450, and the strip only moves right, never back.
                int crtHiddenIndex = position - firstHiddenIndex;
                if (crtHiddenIndex >= 0) {
                    int offset = maxScroll - (hiddenCount - (crtHiddenIndex + 1)) * itemWidth;
                    if (scrollView.getScrollX() < offset) {
                        animateScrollTo(offset);
                    }
                }
            }
            refreshTabColor(position);

            // The page comes from the fragment list, not the adapter, and its lazyLoad runs on
            // every selection.
            OrdersAllFragment fragment=fragments.get(position);
            if (fragment!=null) {
                Logger.logMessage("log","fragment != null");
                fragment.lazyLoad();
            }
        }
    }

    /**
     * 刷新选项卡颜色方法
     *
     * @param position
     */
    public final void refreshTabColor(int position) {
        // One colour per page: the stress colour at position and the third text colour elsewhere;
        // the six labels are then set from indexes 0 to 5.
        int[] colors = new int[fragments.size()];
        for (int i = 0; i < colors.length; i++) {
            if (i == position) {
                colors[i] = this.getResources().getColor(R.color.default_stress_color);//选中颜色
            } else {
                colors[i] = this.getResources().getColor(R.color.default_text_three_color);//未选中颜色
            }
        }
        //遍历设置每个tab栏的颜色值
        tvGuid1.setTextColor(colors[0]);
        tvGuid2.setTextColor(colors[1]);
        tvGuid3.setTextColor(colors[2]);
        tvGuid4.setTextColor(colors[3]);
        tvGuid5.setTextColor(colors[4]);
        tvGuid6.setTextColor(colors[5]);
    }

    /**
     * 动态移动水平滚动条
     *
     * @param target
     */
    public final void animateScrollTo(final int target) {
        // The start is captured once at call time, and applyTransformation moves linearly in
        // interpolated time from it to target; for example, startX 0, target 450 and
        // interpolatedTime 0.5 give scrollX 225.
        final int startX = scrollView.getScrollX();
        Animation animation = new Animation() {//补间动画
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                int offset = target - startX;
                int crtScrollX = startX + (int) (offset * interpolatedTime);
                scrollView.scrollTo(crtScrollX, 0);
            }
        };
        animation.setDuration(300);
        // Started on the scroll view only to drive applyTransformation for 300 ms; the
        // Transformation is left untouched, so the view scrolls rather than being transformed.
        scrollView.startAnimation(animation);
    }

    public void selectType(int typeId , boolean ispage) {

            // typeId must be one of the ids in typeIds: indexOf returns -1 otherwise, and get(-1)
            // throws. The fragment is refreshed first, and the page only switches when ispage is
            // true.
            int idx=typeIds.indexOf(typeId);
            fragments.get(idx).refresh();
            if (ispage)
                viewPager.setCurrentItem(typeIds.indexOf(typeId));




    }


}
