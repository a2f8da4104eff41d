/*
 * Shows a tabbed screen where each entry of a string-array resource becomes one tab title and one
 * CollectItemFragment page in a ViewPager tied to the TabLayout. onCreateView inflates the shared
 * tab layout and binds the three views. initViews loads titles, builds the pages and wires the
 * back button. initEvents builds the pager adapter over those two fields. initViews must run
 * before initEvents, because the adapter's getCount reads titles.length and would fail on a null
 * array.
 */
package com.app.base.fragment.me.collect;

import app.core.ui.base.BaseFragment;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import app.collect.item.CollectItemFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseFragment {
    @BindView(R.id.common_top_bar)
    public TopBackBar mCommonTopBar;
    @BindView(R.id.common_tab)
    public TabLayout mCommonTab;
    @BindView(R.id.common_vp)
    public ViewPager mCommonVp;

    /**
     * Loaded in initViews; its length is the page count, so three titles give pages 0 to 2.
     */
    public String[] titles;
    /**
     * Kept index-aligned with titles: entry i is created from titles[i], and getItem(i) returns it
     * for the page titled titles[i].
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initEvents() {
        mCommonVp.setAdapter(new FragmentPagerAdapter(mActivity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Comes after setAdapter so the tabs are built from the adapter's count and page titles.
        mCommonTab.setupWithViewPager(mCommonVp);
    }

    @Override
    public void initViews() {
        mCommonTopBar.setLeftClickListener(v -> mActivity.finish());
        mCommonTopBar.setTitle(R.string.me_app_collect, R.color.default_titlebar_title_color);

        titles = getResources().getStringArray(R.array.collect_tab);

        mCommonTab.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < titles.length; i++) {
            fragments.add(CollectItemFragment.newInstance(titles[i]));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_tab, container, false);
        // mUnbinder, a base-class field, keeps the binding so the views can be released later.
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
}
