/*
 * Screen showing a pull-to-refresh list of placeholder strings through VoucherAdapter, with a
 * title bar button that opens AddBeans. The list is filled locally by populateData, not from any
 * data source. Load-more waits 2000 ms on a Handler, appends more placeholders and signals
 * completion with 0. Refresh waits the same delay and only signals completion, leaving the data
 * unchanged.
 */
package com.app.my;

import app.ui.adapter.VoucherAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class Beans extends BaseActivity implements View.OnClickListener {
	public TitleBarView titleBar;
	public Intent intent;
	public PullToRefreshLayout refreshLayout;
	public ListView listView;
	public VoucherAdapter adapter;
	/**
	 * Shared with the adapter; populateData appends to it in place, and notifyDataSetChanged makes
	 * the new rows show.
	 */
	public List<String> dataList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_beans);
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBarView) findViewById(R.id.title_bar);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.list_view);
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
			@Override
			public void leftClick() {
				finish();
			}

			@Override
			public void rightClick() {
				intent = new Intent(Beans.this,AddBeans.class);
				startActivity(intent);
			}
		});

		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// The Handler is created on the thread running this callback, and the message is
				// handled 2000 ms later on that thread's looper. The list change and notify
				// therefore run together there.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						populateData();
						adapter.notifyDataSetChanged();
						pullToRefreshLayout.loadMoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 2000);

			}

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 2000);
			}
		});
		// Filled before the adapter is built, so the first display already has two rows.
		populateData();
		adapter = new VoucherAdapter(this,dataList);
		listView.setAdapter(adapter);

	}

	/**
	 * Each call appends the strings "0" and "1", so duplicates build up. After one load-more the
	 * list is 0, 1, 0, 1.
	 */
	private void  populateData(){
		for (int i = 0; i < 2; i++){
			dataList.add(i+"");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
