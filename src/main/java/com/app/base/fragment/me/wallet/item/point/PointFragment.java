/*
 * Shows points records as fixed tabs over a swipeable pager, with one page per title in the
 * me_wallet_point_financial string array. initViews loads the titles, makes the top bar's back
 * action finish the host activity, builds one PointItemFragment per title and fixes the tab mode.
 * initEvents then attaches a pager adapter that serves those pages and titles, and ties the tab
 * strip to the pager.
 */
package com.app.base.fragment.me.wallet.item.point;

import app.core.ui.base.BaseFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import app.point.item.PointItemFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;

import java.util.ArrayList;
import java.util.List;

public class PointFragment extends BaseFragment {

    @BindView(R.id.common_top_bar)
    public TopBackBar mCommonTopBar;
    @BindView(R.id.common_tab_spacer)
    public Space mCommonTabSpacer;
    @BindView(R.id.common_tab)
    public TabLayout mCommonTab;
    @BindView(R.id.common_vp)
    public ViewPager mCommonVp;

    public String[] tabTitles;
    /**
     * Runs parallel to tabTitles: one page is added per title, so the adapter's count and its
     * getItem lookups stay in step.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initViews() {
        this.tabTitles = getResources().getStringArray(R.array.me_wallet_point_financial);
        this.mCommonTopBar.setLeftClickListener(view -> mActivity.finish());
        this.mCommonTopBar.setTitle(R.string.me_wallet_function_finance_record, R.color.default_titlebar_title_color);
        for (int i = 0; i < this.tabTitles.length; i++) {
            fragments.add(PointItemFragment.newInstance(this.tabTitles[i]));
        }
        // MODE_FIXED spreads the tabs across the strip's width instead of letting the strip
        // scroll.
        this.mCommonTab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initEvents() {
        this.mCommonVp.setAdapter(new FragmentPagerAdapter(this.mActivity.getSupportFragmentManager()) {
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
        // The tabs are labelled from getPageTitle, and selecting a tab or swiping a page keeps the
        // two views in sync.
        this.mCommonTab.setupWithViewPager(mCommonVp);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_tab, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
}
