/*
 * Shows a collection screen with two text tabs above a LazyViewPager that holds a single
 * CollectionFragment. onCreate supplies the layout, initViews looks up the views, and initData
 * wires them, so initViews has to run before initData. A tab tap moves the pager and recolors the
 * tabs, and a page swipe records currentPage and recolors through the same updateTabs and
 * highlightTab path. The title bar's left button closes the screen.
 */
package com.shop.app.taobaoke.tbkbasemall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.bus.ui.helper.ActivityHelper;
import app.region.adapter.FragmentListPagerAdapter;
import common.app.mall.BaseActivity;
import common.app.my.abstracts.LazyViewPager;
import common.app.ui.view.TitleBarView;
import OooO0oo.OooOoo0.OooO00o.o00O00o.Colors;
import OooO0oo.OooOoo0.OooO00o.o00O00o.Drawables;
import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;
import ui.collection.CollectionFragment;

import java.util.ArrayList;

public class Collectiontbk extends BaseActivity implements View.OnClickListener{


    /**
     * Set only by onPageSelected, so it follows the pager's selected page rather than tab taps
     * that leave the page unchanged.
     */
    public int currentPage;

    /**
     * Backing list for the pager adapter; its size also caps the tab index passed to updateTabs.
     */
    public ArrayList<Fragment> fragments;





    public TextView guidTab1;
    public TextView guidTab2;

    public LazyViewPager viewPager;

    /**
     * Each tab gets its own instance holding a fixed page index, given in initData.
     */
    public class TabClickListener implements View.OnClickListener {
        public int position = 0;

        public TabClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            getViewPager().setCurrentItem(position);
            // The highlight index is clamped to the last fragment, e.g. with one fragment, tapping
            // tab 1 gives min(1, 0) = 0 and highlights tab 0.
            updateTabs(Math.min(position, fragments.size() - 1));
        }
    }

    /**
     * Builds a two-entry color table, white for the selected index and the default text color for
     * the other, then gives the drawable background to exactly one tab.
     */
    public final void highlightTab(int index) {
        int[] position = new int[2];
        for (int i = 0; i < 2; i++) {
            if (i == index) {
                position[i] = getResources().getColor(Colors.white);
            } else {
                position[i] = getResources().getColor(Colors.default_text_three_color);
            }
        }

        // Both backgrounds are cleared first so that only the selected tab keeps the drawable
        // after a switch.
        guidTab1.setBackgroundResource(Colors.transparent);
        guidTab2.setBackgroundResource(Colors.transparent);

        if (index==0){
            guidTab1.setBackgroundResource(Drawables.r_hong_bgs);
        }else{
            guidTab2.setBackgroundResource(Drawables.r_hong_bgs);
        }

        guidTab1.setTextColor(position[0]);
        guidTab2.setTextColor(position[1]);
    }


    private void updateTabs(int selectPosition) {
        highlightTab(selectPosition);
    }


    /**
     * Only page selection matters here; scroll callbacks are left empty.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            updateTabs(position);
        }
    }

    public TitleBarView titleBar;
    @Override
    public void initViews() {
        super.initViews();
        // The status bar is tinted white to match the title bar.
        ActivityHelper.setStatusBarColor(this, getResources().getColor(Colors.white));

        titleBar = (TitleBarView) findViewById(IdRes.title_bar);

        guidTab1  = (TextView) findViewById(IdRes.tv_guid1);
        guidTab2  = (TextView) findViewById(IdRes.tv_guid2);


        viewPager = (LazyViewPager) findViewById(IdRes.viewpager);
    }

    @Override
    public void initData() {
        super.initData();

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Tab indices 0 and 1 match the order of the two TextViews.
        guidTab1.setOnClickListener(new TabClickListener(0));
        guidTab2.setOnClickListener(new TabClickListener(1));

        fragments = new ArrayList<>();
        CollectionFragment dishFragment = new CollectionFragment();
        fragments.add(dishFragment);

        // The adapter holds the same fragments list built just above.
        FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        //给ViewPager设置适配器
        getViewPager().setAdapter(mAdapter);
        //ViewPager显示第一个Fragment
        getViewPager().setCurrentItem(0);
        //监听ViewPager的改变
        getViewPager().addOnPageChangeListener(new PageChangeListener());

    }

    @Override
    public void onClick(View v) {
        // Closes the screen when the view with the back id is clicked.
        if (v.getId() == IdRes.back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(LayoutRes.activity_collectiontbk);
    }

    private LazyViewPager getViewPager() {
        return viewPager;
    }

}
