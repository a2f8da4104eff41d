/*
 * Manages orders through scrollable tabs over a pager, with one OrderItemFragment per title in the
 * corder_tab string array, and opens on a page chosen by the caller. getBundleData turns a numeric
 * string parameter into startIndex. initViews sets up the top bar, the titles and the pages.
 * initEvents attaches the adapter, links the tabs and moves the pager to startIndex.
 */
package com.app.base.fragment.order;

import app.core.ui.base.BaseFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import app.order.item.OrderItemFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;

import java.util.ArrayList;
import java.util.List;

public class COrderFragment extends BaseFragment {

    @BindView(R.id.common_tab)
    public TabLayout mCorderTab;
    @BindView(R.id.common_vp)
    public ViewPager mCorderVp;
    @BindView(R.id.common_top_bar)
    public TopBackBar mCorderTopBar;

    public String[] tabTitles;
    public List<BaseFragment> fragments = new ArrayList<>();


    /**
     * The page shown first. It defaults to 1, the second tab, when no usable parameter arrives.
     */
    public int startIndex = 1;

    @Override
    public void initViews() {

        this.mCorderTopBar.setLeftClickListener(view -> mActivity.finish());
        this.mCorderTopBar.setTitle(R.string.orders_manage, R.color.default_titlebar_title_color);

        this.tabTitles = getResources().getStringArray(R.array.corder_tab);
        this.mCorderTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < this.tabTitles.length; i++) {
            fragments.add(OrderItemFragment.newInstance(this.tabTitles[i]));
        }
    }

    @Override
    public void getBundleData(boolean isMainTabChild) {
        super.getBundleData(isMainTabChild);
        try {
            // Only a String parameter is read, and it is offset by one: "0" gives page 1 and "2"
            // gives page 3. Any other type leaves the default.
            if (mParamData instanceof String) {
                this.startIndex = (this.startIndex + Integer.parseInt((String) mParamData));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A non-numeric string such as "abc" falls back to page 1 instead of letting the
            // exception escape.
            this.startIndex = 1;
        }
    }

    @Override
    public void initEvents() {
        this.mCorderVp.setAdapter(new FragmentPagerAdapter(this.mActivity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        this.mCorderTab.setupWithViewPager(mCorderVp);
        // Runs after setAdapter so the pager knows its page count. ViewPager clamps an
        // out-of-range index, so "5" with four titles lands on the last page.
        this.mCorderVp.setCurrentItem(this.startIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_tab, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

}
