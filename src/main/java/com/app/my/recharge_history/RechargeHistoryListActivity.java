/*
 * Shows the user's recharge history in a pull-to-refresh list. initViews finds the views and
 * switches the title when the intent's type extra is 1. initData wires the title bar and refresh
 * gestures, starts the first request and attaches the adapter to the shared records list.
 * fetchHistory requests the current page from DataRepository; its callback merges rows, corrects
 * the page counter, finishes the spinner of the gesture that started it and chooses between the
 * empty and data views.
 */
package com.app.my.recharge_history;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.app.model.DataRepository;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.pojo.MoneyRechargeHistoryBean;
import common.app.pojo.RechargeWay;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */

public class RechargeHistoryListActivity extends BaseActivity {

    public TitleBarView titleBar;
    //列表
    public PullToRefreshLayout refreshLayout;
    public ListView listView;

    public List<MoneyRechargeHistoryBean> records = new ArrayList();
    public RechargeHistoryLilstAdapter adapter;
    public DataRepository dataRepository = DataRepository.getInstance();
    public int page = 1;


    public View emptyView = null;
    public View dataView = null;
    public int type;

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = findViewById(R.id.nodata);
        dataView = findViewById(R.id.data);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            titleBar.setText(getString(R.string.goumaijilu));
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getParcelableArrayList("walletItems");
        }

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
            public void onRefresh(PullToRefreshLayout pullToRefreshView) {
                page = 1;
                fetchHistory(pullToRefreshView, null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshView) {
                page++;
                fetchHistory(null, pullToRefreshView);
            }
        });

        fetchHistory(null, null);

        adapter = new RechargeHistoryLilstAdapter(this, records);
        listView.setAdapter(adapter);
    }

    /**
     * Exactly one of refreshView and loadMoreView is non-null for a gesture, and both are null for
     * the first load. The non-null one decides whether rows replace or extend records and which
     * spinner is finished.
     */
    public final void fetchHistory(PullToRefreshLayout refreshView, PullToRefreshLayout loadMoreView) {

        dataRepository.getRechargeHistory(String.valueOf(page), result -> {
            boolean showError = true;
            // Load-more restores the counter here; a page that arrives sets it from the server.
            if (loadMoreView != null) {
                page--;
            }
            // A null result only finishes the spinners.
            if (result != null) {
                if (result.isSuccess()) {
                    RechargeWay.RechargeHistory history = result.getData();
                    if (history != null) {
                        List<MoneyRechargeHistoryBean> items = history.list.getData();
                        if (items != null && items.size() > 0) {
                            // Worked case: from page 1 a load-more sends page 2, and the callback
                            // first drops the counter back to 1. If rows arrive, current_page sets
                            // it to 2; if none do, it stays 1, so the next load-more asks for page
                            // 2 again.
                            page = history.list.getCurrent_page();
                            if (refreshView != null) {
                                // Only a refresh replaces the rows; the first load and load-more
                                // append to whatever records holds.
                                records.clear();
                            }
                            records.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showToast(result.getInfo());
                }

                if (refreshView != null) {
                    refreshView.refreshFinish(0);
                    showError = false;
                }
                if (loadMoreView != null) {

                    // Each link of the chain is checked for null before size, so a missing or
                    // empty page shows the wallet_change_result toast rather than throwing.
                    if (result.getData() == null || result.getData().list == null || result.getData().list.getData() == null || result.getData().list.getData().size() == 0) {
                        showToast(getString(R.string.wallet_change_result));
                    }

                    loadMoreView.loadMoreFinish(0);
                    showError = false;
                }

                // showError stays true only for the first load, so the empty view appears only
                // when that load leaves no rows; every other case shows the data view.
                if (showError && records.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    dataView.setVisibility(View.VISIBLE);
                }
            } else {
                if (refreshView != null) {
                    refreshView.refreshFinish(0);
                }
                if (loadMoreView != null) {
                    loadMoreView.loadMoreFinish(0);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_rechager_history_list);

    }
}
