/*
 * Shows two fragments in a pager under a two-tab TabLayout and keeps the selected tab and the
 * visible page in step. Each tab uses a custom view inflated from item_tab_trade, and its text
 * colour marks whether the tab is selected. An intent extra named pos picks the page shown first.
 * Page changes select the matching tab, and tab selection moves the pager without animation, so
 * either side can drive the other.
 */
package com.app.yipinlife.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.yipinlife.adapter.FragmentAdapter;
import com.app.yipinlife.ui.fragment.MyTiYanQuanBuyFragment;
import com.app.yipinlife.ui.fragment.MyTiYanQuanGetFragment;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

import common.app.my.abstracts.NoScrollLazyViewPager;

public class MyTiYanQuanActivity extends BaseActivity<YPViewModle> {
	@BindView(R.id.tabs)
	public TabLayout		tabs;

	/**
	 * arr supplies both the tab labels and the adapter's titles; it must have as many entries as
	 * fragments, in matching order.
	 */
	public String[]			arr						= null;
	public Fragment[]			fragments				= null;
	@BindView(R.id.viewPager)
	public NoScrollLazyViewPager	viewPager;

	/**
	 * Index of the page to open with, taken from the pos extra and 0 when the extra is absent.
	 */
	public int				pos;


	public int initLayout(Bundle savedInstanceState) {
		return R.layout.activity_my_ti_yan_quan;
	}


	@Override public void onDataChange(final String key, final Object data) {}


	@Override public boolean onInterceptDataError(final String actionType, final String messages) {
		return false;
	}


	public void initData(Bundle savedInstanceState) {
		if (getIntent() != null) {
			pos = getIntent().getIntExtra("pos", 0);
		}
		arr = new String[] { "\u6211\u8d2d\u4e70\u7684", "\u6211\u9886\u53d6\u7684" };
		fragments = new Fragment[] { MyTiYanQuanBuyFragment.newInstance(), MyTiYanQuanGetFragment.newInstance() };
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
			}


			@Override
			public void onPageSelected(final int position) {
				// Selecting the tab that is already selected raises no new onTabSelected, so the
				// pager-to-tab-to-pager loop stops here.
				tabs.getTabAt(position).select();
			}


			@Override
			public void onPageScrollStateChanged(final int state) {
			}
		});
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(final TabLayout.Tab tab) {
				View    view = tab.getCustomView();
				TextView tv;
				if (view != null) {
					tv = (TextView) view.findViewById(R.id.tvTab);
					tv.setTextColor(getResources().getColor(R.color.color_41cebc));
				}

				// Passing false skips the smooth scroll animation.
				viewPager.setCurrentItem(tab.getPosition(), false);
			}


			@Override
			public void onTabUnselected(final TabLayout.Tab tab) {
				View    view = tab.getCustomView();
				TextView tv;
				if (view != null) {
					tv = (TextView) view.findViewById(R.id.tvTab);
					tv.setTextColor(getResources().getColor(R.color.default_text_color));
				}
			}


			@Override
			public void onTabReselected(final TabLayout.Tab tab) {
			}
		});
		View    view;
		TextView tv;
		for (int i = 0; i < arr.length; i++) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_trade, null, false);
			tv  = (TextView) view.findViewById(R.id.tvTab);
			tv.setText(arr[i]);
			// Colours are set by hand here so tab 0 shows the selected colour from the start,
			// matching the colours the listener applies later.
			if (i == 0) {
				tv.setTextColor(getResources().getColor(R.color.color_41cebc));
			}
			else {
				tv.setTextColor(getResources().getColor(R.color.default_text_color));
			}
			TabLayout.Tab tabAt = tabs.newTab();
			tabAt.setCustomView(view);
			tabs.addTab(tabAt);
		}
		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), arr, fragments));
		// Sets the offscreen limit to the tab count, 2 here, so neither fragment's page is torn
		// down when the user switches tabs.
		viewPager.setOffscreenPageLimit(tabs.getTabCount());
		viewPager.setScroll(true);
		// Sets the page first and then the tab. For example, pos 1 shows the second fragment and
		// selects the second tab, which recolours both tabs through the listener.
		viewPager.setCurrentItem(pos, false);
		tabs.getTabAt(pos).select();
	}


	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
