/*
 * Fish pond screen with a pull-to-refresh list of rows built from index strings, under a header
 * view inflated from fishpond_top. initViews looks up the views and inflates the header. initData
 * wires the back button, sets the refresh listeners, adds six rows and attaches a FishpondAdapter.
 * Pulling down ends after two seconds without changing the data. Pulling up waits two seconds,
 * appends six more rows and redraws.
 */
package com.app.my;

import app.ui.adapter.FishpondAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class FishPond extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public View headerView;
    public ListView listView;
    public FishpondAdapter adapter;
    public PullToRefreshLayout refreshLayout;
    public List<String> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_fishpond);
    }


    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);
        // Inflated with no parent, so it stays detached until addHeaderView attaches it to the
        // list.
        headerView = LayoutInflater.from(this).inflate(R.layout.fishpond_top, null);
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
                        // Each load appends six rows, so 6 rows become 12, then 18. adapter is
                        // assigned at the end of initData, and this depends on that having
                        // happened.
                        fillItems();
                        adapter.notifyDataSetChanged();
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadMoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });

        fillItems();
        adapter = new FishpondAdapter(this, items);
        // The header is added before setAdapter, an order that older ListView versions require.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

    /**
     * Appends "0" through "5" on every call, so later loads repeat the same six values.
     */
    public final void fillItems() {
        for (int i = 0; i < 6; i++) {
            items.add(i + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
