/*
 * Shows merchant orders in six tabs, each an OrderListFragment created with its index 0 to 5,
 * inside a pager with an animated underline. initViews binds the tab labels, the cursor and the
 * pager. initData routes tab clicks to this activity's onClick, builds the fragments, computes the
 * cursor step and opens the page named by the "pd" intent extra. Tab clicks only move the pager;
 * the page listener then slides the cursor, focuses the tab and recolors the labels. An OkHttps
 * client reports replies to this activity, and a successful return from a started screen refreshes
 * the shown list.
 */
package com.shop.app.merchants.merchants.ui;

import app.util2.CommonUtils;

import com.google.gson.reflect.TypeToken;
import app.merchants.adapter.FragmentListAdapter;

import app.merchant.commodity.management.OrderListFragment;

import com.merchant.commodity.management.ColorRes;
import com.merchant.commodity.management.IdRes;
import com.merchant.commodity.management.LayoutRes;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.abstracts.LazyViewPager;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MerchantOrder extends BaseActivity implements View.OnClickListener, BusinessResponse
{

	public TitleBarView titleBar;
	/**
	 * 商家订单列表详情的fragment容器
	 */
	public ArrayList<Fragment> fragments;
	public TextView tab1;
	public TextView tab2;
	public TextView tab3;
	public TextView tab4;
	public TextView tab5;
	public TextView tab6;

	public LazyViewPager viewPager;
	public LinearLayout topLayout;
	public LinearLayout tabLayout;
	public View cursor;//动画图片
	public int tabWidth;//动画宽度
	public int currentIndex;
	public Intent intent;
	public OkHttps okHttps;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.activity_merchantorder);
	}

	@Override
	public void initViews()
	{
		super.initViews();
		titleBar = findViewById(IdRes.title_bar);
		cursor = findViewById(IdRes.cursor);
		topLayout = findViewById(IdRes.top);
		tab1 = findViewById(IdRes.tv_guid1);
		tab2 = findViewById(IdRes.tv_guid2);
		tab3 = findViewById(IdRes.tv_guid3);
		tab4 = findViewById(IdRes.tv_guid4);
		tab5 = findViewById(IdRes.tv_guid5);
		tab6 = findViewById(IdRes.tv_guid6);
		viewPager = findViewById(IdRes.fragment_view_pager);
		tabLayout = findViewById(IdRes.llt_title);
	}

	@Override
	public void initData()
	{
		super.initData();
		// The launch intent is kept so that its "pd" extra can pick the starting page below; when
		// the extra is missing, page 0 is shown.
		intent=getIntent();
		titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener()
		{
			@Override
			public void rightClick()
			{

			}

			@Override
			public void leftClick()
			{
				finish();
			}
		});
		// All six tabs share the activity's onClick, which maps the clicked view id to a page
		// index.
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		tab4.setOnClickListener(this);
		tab5.setOnClickListener(this);
		tab6.setOnClickListener(this);

		fragments = new ArrayList<Fragment>();
		int[] orderList = {0, 1, 2, 3, 4, 5};
		for (int i = 0; i < orderList.length; i++)
		{
			OrderListFragment orderListFragment = OrderListFragment.newInstance(orderList[i]);
			fragments.add(orderListFragment);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		viewPager.setAdapter(new FragmentListAdapter(fragmentManager, fragments));
		viewPager.addOnPageChangeListener(new MerchantOrderPageListener());

		WindowManager windowManager = this.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(dm);
		// Screen width minus 24 dp, divided by five: for example, 1080 px minus 72 px (24 dp at
		// density 3) gives 1008 / 5 = 201 after integer division, so the cursor for tab 3 sits at
		// x 603.
		tabWidth = (CommonUtils.getScreenWidth(windowManager)-CommonUtils.dpToPx(this,24)) / 5;
		/* 传递需要显示到哪一个页面 */
		viewPager.setCurrentItem(intent.getIntExtra("pd",0));
		// A limit of six keeps every order list alive while the user switches pages.
		viewPager.setOffscreenPageLimit(6);

		okHttps=new OkHttps(this);
		// Registers this activity so that OnMessageResponse receives the replies to requests sent
		// through okHttps.
		okHttps.addResponseListener(this);
	}


	@Override
	public void onClick(View v)
	{
		int vid = v.getId();
		// Only switches the page; the cursor movement and tab colors follow from the page
		// listener's onPageSelected. Any view other than the six tabs falls through to the empty
		// branch.
		if (vid == IdRes.tv_guid1)
		{
			viewPager.setCurrentItem(0);
		} else if (vid == IdRes.tv_guid2)
		{
			viewPager.setCurrentItem(1);
		} else if (vid == IdRes.tv_guid3)
		{
			viewPager.setCurrentItem(2);
		} else if (vid == IdRes.tv_guid4)
		{
			viewPager.setCurrentItem(3);
		} else if (vid == IdRes.tv_guid5)
		{
			viewPager.setCurrentItem(4);
		} else if (vid == IdRes.tv_guid6)
		{
			viewPager.setCurrentItem(5);
		} else
		{
		}
	}

	public class MerchantOrderPageListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageSelected(int position)
		{
			// Built from the old currentIndex before it is overwritten; moving from tab 1 to tab 4
			// with tabWidth 201 slides the cursor from x 201 to x 804.
			Animation animation = new TranslateAnimation(tabWidth * currentIndex, tabWidth * position, 0, 0);
			currentIndex = position;
			// setFillAfter keeps the cursor at its end position once the animation finishes.
			animation.setFillAfter(true);
			animation.setInterpolator(new DecelerateInterpolator());
			animation.setDuration(300);
			cursor.startAnimation(animation);
			// Focuses the tab row's child at the page index, so the row needs at least as many
			// children as there are pages.
			tabLayout.getChildAt(position).requestFocus();
			selectTab(position);
		}
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}
	}
	/**
	 * Gives the emphasis color to the label at the given index and the third-level text color to
	 * the other five; the parameter shadows the field, which stays unchanged.
	 */
	public final void selectTab(int currentIndex)
	{
		int[] currentIndexCache = new int[6];
		for (int i = 0; i < 6; i++)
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
		tab4.setTextColor(currentIndexCache[3]);
		tab5.setTextColor(currentIndexCache[4]);
		tab6.setTextColor(currentIndexCache[5]);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request code 1 has an effect. The list refreshed is the one
		// shown when the result arrives, and the pager then jumps to page 3, which is not
		// necessarily that same page.
		if(resultCode==RESULT_OK) {
			if (requestCode==1){
				int position = viewPager.getCurrentItem();
				OrderListFragment orderListFragment = (OrderListFragment) fragments.get(position);
				orderListFragment.refresh();
				viewPager.setCurrentItem(3);
			}
		}
	}

	@Override
	public void OnMessageResponse(int cmd, String json)
	{
		// A null reply is ignored. For command 1 the reply is parsed as a JSON array of strings
		// with the Gson instance from okHttps, and other commands are ignored.
		if(json==null){
		}
		else
		{
			switch (cmd)
			{
				case 1:
					List<String> list = (List) okHttps.getGson().fromJson(json, new TypeToken<List<String>>() {}.getType());
					break;

				default:
					break;
			}
		}
	}
}
