/*
 * Shows a tabbed screen where each entry of a string-array resource becomes a tab title and a
 * PointItemFragment page in a ViewPager linked to the TabLayout. onCreateView inflates the shared
 * tab layout and binds its views. initViews loads titles, builds one page per title and sets the
 * back button and heading. initEvents builds the adapter over titles and fragments. initViews must
 * run first, because getCount reads titles.length.
 */
package com.app.base.fragment.me.wallet.item.coupon;

import app.core.ui.base.BaseFragment;

import app.point.item.PointItemFragment;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment {
    @BindView(R.id.common_top_bar)
    public TopBackBar mCommonTopBar;
    @BindView(R.id.common_tab_spacer)
    public Space mCommonTabSpacer;
    @BindView(R.id.common_tab)
    public TabLayout mCommonTab;
    @BindView(R.id.common_vp)
    public ViewPager mCommonVp;

    /**
     * Its length decides the page count: a two-entry array gives pages 0 and 1.
     */
    public String[] titles;
    /**
     * Index-aligned with titles, with entry i built from titles[i]; getItem would throw for a
     * position past its end.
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
        mCommonTab.setupWithViewPager(mCommonVp);
    }

    @Override
    public void initViews() {
        // Read before the loop below, which needs its length.
        titles = getResources().getStringArray(R.array.me_wallet_coupon_financial);

        mCommonTopBar.setLeftClickListener(v -> {
            mActivity.finish();
        });
        mCommonTopBar.setTitle(R.string.me_wallet_function_finance_record, R.color.default_titlebar_title_color);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(PointItemFragment.newInstance(titles[i]));
        }

        // Fixed mode gives every tab an equal share of the width instead of scrolling.
        mCommonTab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_tab, container, false);
        // mUnbinder, from the base class, keeps the binding so the views can be released later.
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
}
