/*
 * Sets up a screen with three tabs, each backed by a LoanWalletFragment built from the state
 * values 0, 1 and 2 and shown in a pager with a sliding underline cursor. initViews binds the
 * views, then initData sizes the cursor, wires the tab clicks and builds the fragments and the
 * pager. Clicking a tab moves the pager and recolors the tabs. Changing page makes the page
 * listener slide the cursor, recolor the tabs and mark the new fragment visible. currentIndex
 * holds the last selected page, so the next animation knows where to start.
 */
package com.shop.app.merchants.merchants.ui;

import app.util2.CommonUtils;

import app.merchants.adapter.TabFragmentAdapter;

import app.merchant.commodity.management.LoanWalletFragment;

import com.merchant.commodity.management.ColorRes;
import com.merchant.commodity.management.IdRes;
import com.merchant.commodity.management.LayoutRes;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import common.app.mall.BaseActivity;
import common.app.my.abstracts.LazyViewPager;

import java.util.ArrayList;

public class LoanWallet extends BaseActivity implements View.OnClickListener
{
	/**
	 * Stays 0, so the page listener's step from one tab to the next equals cursorWidth alone.
	 */
	public int offsetPadding = 0;
	public int cursorWidth;
	/**
	 * Last page handled by the page listener, and the tab where the next cursor animation starts;
	 * its initial 0 matches the pager's first item.
	 */
	public int currentIndex;
	public ArrayList<Fragment> fragments;
	public LazyViewPager viewPager;
	public View cursor;
	public TextView tab1;
	public TextView tab2;
	public TextView tab3;
	public TextView totalMoneyView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.activity_loanwallet);
	}

	@Override
	public void initViews()
	{
		super.initViews();

		LinearLayout top_lin = findViewById(IdRes.top_lin);
		tab1 = findViewById(IdRes.tv_guid1);
		tab2 = findViewById(IdRes.tv_guid2);
		tab3 = findViewById(IdRes.tv_guid3);
		viewPager = findViewById(IdRes.viewpager);
		cursor = findViewById(IdRes.cursor);
		totalMoneyView = findViewById(IdRes.totalmoneyTextView);
	}

	@Override
	public void initData()
	{
		super.initData();

		// Must run before the page listener is created below, because that listener reads
		// cursorWidth only once, when it is constructed.
		setupCursor();
		findViewById(IdRes.back_img).setOnClickListener((v) -> {
			finish();
		});

		tab1.setOnClickListener(new LoanWalletTabClickListener(0));
		tab2.setOnClickListener(new LoanWalletTabClickListener(1));
		tab3.setOnClickListener(new LoanWalletTabClickListener(2));

		fragments = new ArrayList<Fragment>();
		int[] orderState = {0, 1, 2};

		for (int i = 0; i < orderState.length; i++)
		{
			LoanWalletFragment fragment = LoanWalletFragment.newInstance(orderState[i]);
			// All three fragments are handed the same total-amount view.
			fragment.bindTotalView(totalMoneyView);
			fragments.add(fragment);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragmentManager, fragments);
		viewPager.setAdapter(tabFragmentAdapter);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new LoanWalletPageListener());
		// A limit equal to the page count keeps all three fragments alive rather than recreating
		// them when the user moves away.
		viewPager.setOffscreenPageLimit(fragments.size());
	}

	public final void setupCursor()
	{
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager manager = this.getWindowManager();
		Display display = manager.getDefaultDisplay();
		display.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// each of the three tabs takes a third of the screen
		cursorWidth = screenWidth / 3;
		ViewGroup.LayoutParams params = cursor.getLayoutParams();
		// The cursor is drawn 25 dp wide and 2 dp tall; only its movement uses the one-third step.
		params.width = CommonUtils.dpToPx(this, 25f);
		params.height = CommonUtils.dpToPx(this, 2f);
		cursor.setLayoutParams(params);
	}

	@Override
	public void onClick(View v)
	{
	}

	public class LoanWalletTabClickListener implements View.OnClickListener
	{
		public int position = 0;

		public LoanWalletTabClickListener(int i)
		{
			position = i;
		}

		@Override
		public void onClick(View v)
		{
			// Calls selectTab directly as well, so the tab colors change even when the pager is
			// already on this page.
			viewPager.setCurrentItem(position);
			selectTab(position);
		}
	}

	public class LoanWalletPageListener implements ViewPager.OnPageChangeListener
	{
		/**
		 * Computed once, when the listener is built: with offsetPadding 0 and a screen 1080 pixels
		 * wide, cursorWidth is 360 and one is 360.
		 */
		public int one = offsetPadding * 2 + cursorWidth;

		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int arg0)
		{
			// slide the cursor from the previous tab to the selected one
			Animation animation = new TranslateAnimation(currentIndex * one, one * arg0, 0, 0);
			// The animation has already read the old index; moving from tab 0 to tab 2 with one =
			// 360 slides the cursor from x 0 to x 720.
			currentIndex = arg0;
			// setFillAfter keeps the cursor drawn at the end position, since a TranslateAnimation
			// does not move the view itself.
			animation.setFillAfter(true);
			animation.setDuration(200);
			cursor.startAnimation(animation);
			// After the tabs are recolored, the fragment of the newly selected page is told
			// through setUserVisibleHint that it is visible.
			selectTab(arg0);
			((LoanWalletFragment) fragments.get(currentIndex)).setUserVisibleHint(true);
		}
	}

	/**
	 * Gives the emphasis color to the tab at the given index and the third-level text color to the
	 * others; an index outside 0 to 2 leaves all three plain. The parameter shadows the field of
	 * the same name, so the field is not changed here.
	 */
	public final void selectTab(int currentIndex)
	{
		int[] currentIndexCache = new int[3];
		for (int i = 0; i < 3; i++)
		{
			if (i == currentIndex)
			{
				currentIndexCache[i] = getResources().getColor(ColorRes.default_stress_color);
			} else
			{
				currentIndexCache[i] = getResources().getColor(ColorRes.default_text_three_color);
			}
		}

		tab1.setTextColor(currentIndexCache[0]);
		tab2.setTextColor(currentIndexCache[1]);
		tab3.setTextColor(currentIndexCache[2]);
	}
}
