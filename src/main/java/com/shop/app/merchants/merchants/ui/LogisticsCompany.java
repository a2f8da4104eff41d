/*
 * Shows a list of logistics companies through LogisticsCompanyAdapter, filled with placeholder
 * strings, and closes the screen when the title bar's left button is pressed.
 */
package com.shop.app.merchants.merchants.ui;

import app.merchants.adapter.LogisticsCompanyAdapter;

import com.merchant.commodity.management.IdRes;
import com.merchant.commodity.management.LayoutRes;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsCompany extends BaseActivity implements View.OnClickListener
{

	public TitleBarView titleBar;
	public LogisticsCompanyAdapter adapter;
	public ListView listView;
	/**
	 * Created along with the activity, so loadItems and the adapter always get a non-null list.
	 */
	public List<String> items = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.activity_logisticscompany);
	}

	@Override
	public void initViews()
	{
		super.initViews();
		titleBar = findViewById(IdRes.title_bar);
		listView = findViewById(IdRes.listview);
	}

	@Override
	public void initData()
	{
		super.initData();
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
		// Has to run before the adapter is created, so the list it receives already holds the
		// entries; each call appends eight more, "0" to "7", to the same list.
		loadItems();
		adapter = new LogisticsCompanyAdapter(LogisticsCompany.this, items);
		listView.setAdapter(adapter);
	}

	// fills the list with placeholder entries
	public final void loadItems()
	{
		for (int i = 0; i < 8; i++)
		{
			// Concatenating with an empty string turns each index into its text form.
			items.add("" + i);
		}
	}

	@Override
	public void onClick(View v)
	{

	}
}
