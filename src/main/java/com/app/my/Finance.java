/*
 * Finance screen with three tabs over a ViewPager of three CollectionFragment pages, plus a cursor
 * bar under the tabs. initCursor sizes the cursor to one third of the screen width before the page
 * listener is built, because that listener reads tabWidth only once. Tapping a tab moves the pager
 * and recolors the tabs. Selecting a page, by tap or swipe, slides the cursor from currentIndex to
 * the new index and recolors the tabs.
 */
package com.app.my;

import app.region.adapter.FragmentListPagerAdapter;
import app.collection.fragment.CollectionFragment;
import app.util2.CommonUtils;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;

/***
 * 财务
 */

public class Finance extends BaseActivity implements View.OnClickListener {

    public TextView tabOne;
    public TextView tabTwo;
    public TextView tabThree;
    public TitleBarView titleBar;
    public View cursor;
    public ViewPager viewPager;

    public int tabWidth;
    public int selectedTab = 0;
    public int currentIndex;

    public ArrayList<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_finance);
    }


    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        tabOne = (TextView) findViewById(R.id.tv_guid1);
        tabTwo = (TextView) findViewById(R.id.tv_guid2);
        tabThree = (TextView) findViewById(R.id.tv_guid3);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        cursor = findViewById(R.id.cursor);
    }


    @Override
    public void initData() {
        super.initData();
        // Must run before the PageChangeListener is created below, because its offset field copies
        // tabWidth when it is constructed.
        initCursor();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        tabOne.setOnClickListener(new TabClickListener(0));
        tabTwo.setOnClickListener(new TabClickListener(1));
        tabThree.setOnClickListener(new TabClickListener(2));

        // 构造ViewPager的Adapter
        fragments = new ArrayList<>();
        CollectionFragment payFragment = new CollectionFragment();
        CollectionFragment realFragment = new CollectionFragment();
        CollectionFragment cashFragment = new CollectionFragment();

        // The order of this list decides which page each tab shows: indexes 0, 1 and 2 match
        // tabOne, tabTwo and tabThree.
        fragments.add(payFragment);
        fragments.add(realFragment);
        fragments.add(cashFragment);


        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // 设置ViewPager初始化的时候的Item
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    public void initCursor() {
        WindowManager manager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);

        // Integer division: a 1080 px wide screen gives a tab and cursor width of 360 px, and a
        // 1000 px screen gives 333.
        tabWidth = metrics.widthPixels / 3;
        ViewGroup.LayoutParams layoutParams = cursor.getLayoutParams();
        layoutParams.width = tabWidth;
        layoutParams.height = CommonUtils.dpToPx(this, 2.0F);
        cursor.setLayoutParams(layoutParams);
    }


    /**
     * 设置导航TextView的颜色
     *
     * @param index
     */
    public final void setTabColors(int index) {
        // The tab at index gets the stress color and the other two get the default text color. An
        // index outside 0 to 2 leaves all three in the default color.
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++) {
            if (i == index) {
                colors[i] = getResources().getColor(R.color.default_stress_color);
            } else {
                colors[i] = getResources().getColor(R.color.default_text_three_color);
            }

        }
        tabOne.setTextColor(colors[0]);
        tabTwo.setTextColor(colors[1]);
        tabThree.setTextColor(colors[2]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public class TabClickListener implements View.OnClickListener {
        public int position = 0;

        public TabClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            // When the page changes, setCurrentItem also fires onPageSelected, which animates the
            // cursor and sets the colors again.
            viewPager.setCurrentItem(position);
            setTabColors(position);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * With selectedTab at 0 the offset equals tabWidth, so the cursor for page n sits at n
         * times the tab width.
         */
        public int offset = tabWidth + selectedTab * 2;// 图片偏移量
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {

            // Moves the cursor horizontally from the old page's position to the new one. With 360
            // px tabs, going from page 0 to page 2 runs from 0 to 720 px.
            Animation animation = new TranslateAnimation(
                    currentIndex * offset, position * offset, 0, 0);
            currentIndex = position;
            // Fill-after keeps the cursor at its end point after the 200 ms animation, which
            // matches the start point, currentIndex * offset, of the next move.
            animation.setFillAfter(true);
            animation.setDuration(200);
            cursor.startAnimation(animation);
            setTabColors(position);
        }

    }

}
