/*
 * Shows a buyer's saved goods or saved stores in a LazyViewPager of one or two fragment pages,
 * chosen by the "type" and "openOffline" intent extras. initData builds the fragment list from
 * both fields, so they must be read from the intent before initData runs. The pager and the left
 * radio button drive each other: checking or unchecking leftRadio moves the pager, and a page
 * change checks the matching radio.
 */
package com.shop.app.my;

import app.region.adapter.FragmentListPagerAdapter;

import shop.mall.core.R;
import app.my.collection.fragment.CollectionFragment;
import app.my.collection.fragment.CollectionOfflineFragment;
import app.my.collection.fragment.CollectionShopFragment;
import app.my.collection.fragment.OfflineCollectionFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import common.app.mall.BaseActivity;
import common.app.my.abstracts.LazyViewPager;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;

public class Collection extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public LazyViewPager viewPager;
    public RadioButton leftRadio;
    public RadioButton rightRadio;
    public RadioGroup radioGroup;
    public int type;//1门店，0商品

    public ArrayList<Fragment> fragments;
    /**
     * The default of 1 is overwritten in onCreate, where a missing extra yields 0, so without the
     * extra only one page is built.
     */
    public int openOffline = 1;//判断是否开启全通 1:开启

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        viewPager = (LazyViewPager) findViewById(R.id.viewpager);
        leftRadio = (RadioButton) findViewById(R.id.left_radio);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        rightRadio = (RadioButton) findViewById(R.id.right_radio);
        // Only leftRadio has a listener, so when the group checks rightRadio, leftRadio becomes
        // unchecked and this moves the pager to page 1.
        leftRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the radios in step with swipes, and any position other than 0 checks
            // rightRadio; checking leftRadio re-enters its listener, which requests page 0, the
            // page already selected.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    leftRadio.setChecked(true);
                } else {

                    rightRadio.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {
                Collection.this.finish();
            }
        });

        fragments = new ArrayList<>();
        // type 0 builds the goods page plus an offline page when openOffline is 1; a type other
        // than 0 or 1 leaves the list empty, so the pager has no pages.
        if (type == 0) {
            titleBar.setText(getString(R.string.mall_392));
            leftRadio.setText(getString(R.string.mall_393));
            CollectionFragment collectionFragment = new CollectionFragment();
            fragments.add(collectionFragment);
            if (openOffline == 1) {
                // radioGroup is made visible only when a second page exists; otherwise its
                // visibility stays as the layout sets it.
                radioGroup.setVisibility(View.VISIBLE);
                rightRadio.setText(getString(R.string.mall_394));
                CollectionOfflineFragment offlineCollectionFragment = new CollectionOfflineFragment();
                fragments.add(offlineCollectionFragment);
            }

        } else if (type == 1) {//门店
            titleBar.setText(getString(R.string.mall_395));
            leftRadio.setText(getString(R.string.mall_396));
            CollectionShopFragment shopFragment = new CollectionShopFragment();
            fragments.add(shopFragment);
            if (openOffline == 1) {
                radioGroup.setVisibility(View.VISIBLE);
                rightRadio.setText(getString(R.string.mall_397));
                OfflineCollectionFragment offlineFragment = new OfflineCollectionFragment();
                fragments.add(offlineFragment);
            }

        }

        // Pages follow the list order, so page 0 is the left tab and page 1, if present, is the
        // right tab.
        FragmentListPagerAdapter fragmentPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        // Finishes only for the view whose id is back; clicks from other views are ignored.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type falls back to 0, so a caller that omits it gets the goods view.
        type = getIntent().getIntExtra("type", 0);
        openOffline = getIntent().getIntExtra("openOffline", 0);
        initLayout(R.layout.activity_collection);
    }
}
