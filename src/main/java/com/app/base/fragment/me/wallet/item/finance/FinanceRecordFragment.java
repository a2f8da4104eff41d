/*
 * Shows financial records as a tab strip over a swipeable pager, with one page per title in the
 * me_wallet_record_financial string array. initViews reads the titles, makes the top bar's back
 * action finish the host activity and creates one FinanceRecordItemFragment per title. initEvents
 * then gives those titles and pages to a pager adapter and links the tab strip to the pager.
 * onCreateView inflates the shared tab layout and binds the view fields.
 */
package com.app.base.fragment.me.wallet.item.finance;

import app.core.ui.base.BaseFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import feature.app.mine.page.account.record.list.finance.item.FinanceRecordItemFragment;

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

public class FinanceRecordFragment extends BaseFragment {

    @BindView(R.id.common_top_bar)
    public TopBackBar mCommonTopBar;
    @BindView(R.id.common_tab_spacer)
    public Space mCommonTabSpacer;
    @BindView(R.id.common_tab)
    public TabLayout mCommonTab;
    @BindView(R.id.common_vp)
    public ViewPager mCommonVp;

    /**
     * Filled from resources in initViews; its length is the page count the adapter reports, so it
     * must be set before initEvents attaches the adapter.
     */
    public String[] tabTitles;
    public List<BaseFragment> fragments = new ArrayList<>();


    @Override
    public void initViews() {

        this.tabTitles = getResources().getStringArray(R.array.me_wallet_record_financial);
        this.mCommonTopBar.setLeftClickListener(view -> mActivity.finish());
        this.mCommonTopBar.setTitle(R.string.me_wallet_function_finance_record, R.color.default_titlebar_title_color);

        for (int i = 0; i < this.tabTitles.length; i++) {
            // Index i of fragments matches index i of tabTitles, which keeps
            // fragments.get(position) in getItem in range for every position below
            // tabTitles.length.
            fragments.add(FinanceRecordItemFragment.newInstance(this.tabTitles[i]));
        }

        setTabModel(this.mCommonTab);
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
        // The tab strip takes its labels from getPageTitle and follows the pager's page changes in
        // both directions.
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
