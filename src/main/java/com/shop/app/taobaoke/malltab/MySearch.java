/*
 * Runs a search screen with two tabs above a pager that holds two search fragments, with a thin
 * cursor under the active tab. Setup reads the keyword extra, then binds the views, then builds
 * the pager; the pager step uses the views the binding step finds. Tab clicks and page swipes both
 * update the shared currentPage, the cursor position and the tab colours.
 */
package com.shop.app.taobaoke.malltab;

import app.util2.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.region.adapter.FragmentListPagerAdapter;
import app.bus.ui.helper.ActivityHelper;

import com.shop.app.taobaoke.base.BaseActivity;
import com.shop.app.taobaoke.viewmodel.MainViewModle;

import tbk.mall.app.R;
import app.search.fragment.SearchFragment;
import app.search.fragment.SearchFragment2;

import common.app.my.abstracts.LazyViewPager;

import java.util.ArrayList;

public class MySearch extends BaseActivity<MainViewModle> implements View.OnClickListener{
    public LazyViewPager viewPager;
    public View cursorView;
    public TextView tabView1, tabView2;
    public int cursorWidth;
    public int cursorMargin = 0;
    public int currentPage = 0;
    public ArrayList<Fragment> fragments;

    public String keyword;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_mysearch_tbk;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        keyword = this.getIntent().getStringExtra("keyword");
        initViews();
        // Must follow initViews, because it uses the tab views, viewPager and cursorView that
        // initViews assigns.
        initPager();
    }

    @Override
    public void onDataChange(String tag, Object data) {

    }

    @Override
    public boolean onInterceptDataError(String tag, String msg) {
        return false;
    }

    public void initPager() {
        initCursor();
        tabView1.setOnClickListener(new TabClickListener(0));
        tabView2.setOnClickListener(new TabClickListener(1));
        fragments = new ArrayList<>();
        SearchFragment fragment1 = new SearchFragment();
        SearchFragment2 fragment2 = new SearchFragment2();
        fragments.add(fragment1);
        fragments.add(fragment2);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    public void initViews() {
        //适配刘海屏与全面屏
        LinearLayout lyt_top = findViewById(R.id.status_bar);
        LinearLayout.LayoutParams top_lp = (LinearLayout.LayoutParams) lyt_top.getLayoutParams();
        // Sizes the spacer to the device status bar height so the content starts below a notch or
        // full-screen status area.
        top_lp.height = ActivityHelper.getStatusBarHeight(this);
        lyt_top.setLayoutParams(top_lp);

        tabView1 = findViewById(R.id.tv_guid1);
        tabView2 = findViewById(R.id.tv_guid2);
        findViewById(R.id.backImageView).setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager);
        cursorView = findViewById(R.id.cursor);
    }
    public final void initCursor() {
        // Sets the cursor to 80dp wide and 2dp tall. This must run before PageChangeListener is
        // created, because the listener reads cursorWidth when it is built.
        cursorWidth = CommonUtils.dpToPx(this, 80.0F);
        android.view.ViewGroup.LayoutParams lp = cursorView
                .getLayoutParams();
        lp.width = cursorWidth;
        lp.height = CommonUtils.dpToPx(this, 2.0F);
        cursorView.setLayoutParams(lp);
    }

    /**
     * Gives the tab at index i the highlight colour and the other tab white. Any i other than 0 or
     * 1 leaves both tabs white.
     */
    public final void highlightTab(int i) {
        int[] colors = new int[2];
        for( int j = 0; j < colors.length; j++){
            if (j == i) {
                colors[j] = getResources().getColor(R.color.color_fceb5d);
            } else {
                colors[j] = getResources().getColor(R.color.white);
            }
        }
        tabView1.setTextColor(colors[0]);
        tabView2.setTextColor(colors[1]);
    }

    public class TabClickListener implements View.OnClickListener {
        public int position = 0;

        public TabClickListener(int i){
            position = i;
        }
        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
            // Highlights at once on click. If the page actually changes, onPageSelected highlights
            // again and also moves the cursor.
            highlightTab(position);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener{

        /**
         * Computed once when the listener is built. With cursorMargin 0 this equals cursorWidth,
         * so page 1 sits one cursor width (80dp in pixels) to the right of page 0.
         */
        public int startOffset = cursorWidth + cursorMargin * 2;

        @Override
        public void onPageScrollStateChanged(int index) {

        }

        @Override
        public void onPageScrolled(int index, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // Slides the cursor from the old page slot to the new one. For example, going from 0
            // to 1 moves it from 0 to startOffset. currentPage is updated only afterwards, so the
            // start point uses the previous page.
            Animation animation = new TranslateAnimation(currentPage
                    * startOffset, index * startOffset,
                    0, 0);
            currentPage = index;
            // A TranslateAnimation does not move the view's layout, so fill-after is needed to
            // keep the cursor at its end position instead of snapping back.
            animation.setFillAfter(true);
            animation.setDuration(200);
            cursorView.startAnimation(animation);
            highlightTab(index);
        }
    }

    @Override
    public void onClick(View v) {
        //返回
        if (v.getId() == R.id.backImageView) {
            // The back button closes this screen.
            finish();
        }
    }
}
