/*
 * Shows a pull-to-refresh list of voucher rows built from index strings, under a title bar whose
 * left button closes the screen and whose right button opens AddCurrency. initViews looks up the
 * views, and initData uses them to wire the listeners, fill the list with two strings and attach a
 * VoucherAdapter over it. Pulling down only waits two seconds before ending the refresh. Pulling
 * up waits two seconds, appends two more rows and redraws.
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

public class Currency extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public VoucherAdapter adapter;
    /**
     * List handed to the adapter. fillItems only appends to it, so it grows by two on each load: 2
     * rows, then 4, then 6.
     */
    public List<String> items = new ArrayList<>();
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_currency);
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
                intent = new Intent(Currency.this, AddCurrency.class);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // adapter is assigned at the end of initData, so this depends on initData
                        // having finished before the first load-more message arrives.
                        fillItems();
                        adapter.notifyDataSetChanged();
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadMoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });

        fillItems();
        adapter = new VoucherAdapter(this, items);
        listView.setAdapter(adapter);
    }

    /**
     * Appends the strings "0" and "1" on every call, so repeated calls add the same values again.
     */
    public final void fillItems() {
        for (int i = 0; i < 2; i++) {
            items.add(i + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
