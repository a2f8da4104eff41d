/*
 * Lists the seller's refunds for one status, page by page, with pull-to-refresh and load-more. The
 * status and title come from the launching intent, and the title bar's right button opens Screen,
 * whose result fills the filter fields and reloads. Every request goes through requestPage, which
 * advances page before posting the status, page and filters. OnMessageResponse replaces the items
 * for page 1 and appends them for later pages, and an empty reply steps page back.
 */
package com.shop.app.merchants.merchants.ui;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.shop.app.merchants.merchants.beans.RetreatListBean;
import app.merchants.adapter.RetreatListAdapter;
import app.merchants.api.ApiUrls;
import app.merchants.module.core.IdRes;
import app.merchants.module.core.LayoutRes;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class RetreatList extends BaseActivity implements BusinessResponse {

    public TitleBarView titleBar;

    public PullToRefreshLayout refreshLayout;

    public PullableListView listView;

    public NoDataView noData;

    public OkHttps http;

    public String status;

    /**
     * Filters taken from the Screen result. They stay null until the first result and are sent
     * unchanged in every page request.
     */
    public String refundFilter, orderFilter, buyerFilter, startDate, endDate;

    public RetreatListAdapter adapter;
    public List<RetreatListBean.Data> items = new ArrayList<RetreatListBean.Data>();

    /**
     * Number of the last page requested; 0 means none yet, because requestPage increments before
     * sending.
     */
    public int page = 0;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_retreatlist);
    }

    @Override
    public void initViews() {
        super.initViews();

        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void rightClick() {
                Intent intent = new Intent(RetreatList.this, Screen.class);
                // Request code 1 is handled in onActivityResult to apply the chosen filters.
                startActivityForResult(intent, 1);
            }

            @Override
            public void leftClick() {
                finish();
            }
        });

        refreshLayout = (PullToRefreshLayout) findViewById(IdRes.refresh_view);
        listView = (PullableListView) findViewById(IdRes.list_view);
        noData = (NoDataView) findViewById(IdRes.no);
    }

    @Override
    public void initData() {
        super.initData();

        intent = getIntent();
        status = intent.getStringExtra("status");

        if (status == null) {
            finish();
            return;
        }

        titleBar.setText(intent.getStringExtra("title"));

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 0 makes requestPage ask for page 1, which OnMessageResponse treats
                // as a fresh list and clears the old items.
                page = 0;
                requestPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestPage();
            }
        });

        adapter = new RetreatListAdapter(RetreatList.this, items);
        listView.setAdapter(adapter);

        http = new OkHttps(this);
        http.addResponseListener(this);

        setListVisible(true);

        refreshLayout.autoRefresh();
    }

    public final void requestPage() {
        // Incremented before the request, so after a refresh the pages run 1, 2, 3 with each
        // load-more.
        page = page + 1;
        String[] keys = new String[]{"role", "_search_status", "page",
                "_search_refund_no", "_search_order_no",
                "_search_buyer_username", "_search_w_time__start_date",
                "_search_w_time__end_date"};
        String[] values = new String[]{"seller", status, "" + page,
                refundFilter, orderFilter, buyerFilter, startDate, endDate};
        http.httppost(ApiUrls.refundListUrl,
                http.getCanshuPaixu(keys, values), false, 1);

    }

    @Override
    public void OnMessageResponse(int what, String response) {
        if (what == 1) {
            if (!TextUtils.isEmpty(response)) {
                RetreatListBean bean = http
                        .getGson()
                        .fromJson(response,
                                new TypeToken<RetreatListBean>() {
                                }.getType());
                // Branches on the current page. Page 1 clears the items and ends the refresh;
                // later pages end load-more and tell the user when a page comes back with no
                // entries.
                if (1 == page) {
                    items.clear();
                    refreshLayout.refreshFinish(0);
                } else {
                    refreshLayout
                            .loadMoreFinish(0);
                    // 没有更多数据了
                    if (bean.getList().getData().size() == 0) {
                        showMessage("暂无更多数据！");
                    }
                }
                if (bean.getList().getData().size() > 0) {
                    items.addAll(bean.getList().getData());
                    adapter.notifyDataSetChanged();
                }

                // Visibility follows the total list, so entries from any page keep it shown.
                if (items.size() == 0)
                    setListVisible(false);
                else
                    setListVisible(true);
            } else {
                // An empty reply undoes the increment, so after an empty page 3 the next load-more
                // asks for page 3 again. Both finish calls are made because either gesture could
                // have started the request.
                page = page - 1;
                refreshLayout
                        .refreshFinish(1);
                refreshLayout
                        .loadMoreFinish(1);
            }
        }
    }

    public final void setListVisible(boolean b) {
        if (b) {
            refreshLayout.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    public void openAuditing(int position) {
        Intent intent = new Intent(this, Auditing.class);
        // position indexes items, so it must be valid for the list as currently loaded.
        intent.putExtra("refundid", items.get(position).getRefund_no());
        intent.putExtra("type", items.get(position).getRefund_no());
        startActivityForResult(intent, 3);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle b = data.getExtras();
                    // All five filters are replaced together, and a key missing from the result
                    // clears that filter to null.
                    refundFilter = b.getString("refund");//售后单号
                    orderFilter = b.getString("order");//订单号
                    buyerFilter = b.getString("username");//买家
                    startDate = b.getString("startdate");
                    endDate = b.getString("enddate");
                    refreshLayout.autoRefresh();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // Reloads from page 1 when the detail screen returns RESULT_OK, so changed
                    // states show up in the list.
                    refreshLayout.autoRefresh();
                }
            default:
                break;
        }
    }




}
