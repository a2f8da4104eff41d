/*
 * Shows a paged list of records fetched through MallRepository.getQuickOrderList, with
 * pull-to-refresh and load-more. The page field decides both which page is requested and whether a
 * successful response replaces or extends the records list. The records list is shared with the
 * adapter, so each response mutates it in place and then notifies the adapter. handleNext uses
 * adapter and emptyView, which are set in initViews, so initViews must run before the first
 * response arrives. Pending subscriptions are cleared in onDestroy.
 */
package com.shop.app.mall;

import com.mall.lib.R;
import app.mall.data2.MallRepository;

import com.google.gson.Gson;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.error.ErrorObserver;
import app.util.ToastUtil;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.adapter.ReceiptRecordAdapter;
import com.shop.app.mall.bean.BaseReceiptRecordBean;
import com.shop.app.mall.bean.ReceiptRecordBean;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 收支记录
 */
public class ReceiptRecordsActivity extends BaseActivity {

    @BindView(4742)
    TitleBarView titleBar;
    @BindView(4038)
    PullableListView listView;
    @BindView(4464)
    PullToRefreshLayout refreshView;

    /**
     * Next page to request; 1 means a fresh load. It advances only after a status-1 response, so
     * after pages 1 and 2 load it holds 3, and a refresh sets it back to 1.
     */
    private int page = 1;

    private View emptyView;

    private MallRepository receiptApi = new MallRepository();
    private Gson jsonParser = new Gson();

    /**
     * The same instance is given to the adapter in initViews, so it must be cleared and filled in
     * place, never reassigned.
     */
    private List<ReceiptRecordBean> records = new ArrayList<>();

    private ReceiptRecordAdapter adapter;

    /**
     * Handed to every ErrorObserver and cleared in onDestroy.
     */
    private CompositeDisposable subscriptions2 = new CompositeDisposable();

    private void loadMore()
    {
        // Only page changes between calls; the other parameters are fixed values.
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("pay", "2");
        params.put("fdate", "");
        params.put("ldate", "");
        params.put("page", page);
        // Dismissed in both handleNext and onError, so each request closes its own dialog.
        progressDialog.show();
        receiptApi.getQuickOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this, subscriptions2) {
            @Override
            public void handleNext(BaseEntity obj) {
                progressDialog.dismiss();
                // page 1 means a refresh started this request, so the refresh indicator is
                // finished; otherwise the load-more indicator is. onError passes 1 where this path
                // passes 0.
                if (page == 1)
                {
                    refreshView.finishRefresh(0);
                } else {
                    refreshView.finishLoadMore(0);
                }
                if (obj.getStatus() == 1)
                {
                    if (page == 1)
                    {
                        // A first page replaces the list instead of appending to it.
                        records.clear();
                    }
                    // The data object is serialized and parsed again to turn whatever getData
                    // returns into the typed bean.
                    String json = jsonParser.toJson(obj.getData());
                    BaseReceiptRecordBean baseRecordBean  = jsonParser.fromJson(json, BaseReceiptRecordBean.class);
                    // An empty later page shows a toast and returns before page++, so the next
                    // load-more asks for the same page again. An empty first page falls through
                    // and shows the empty view.
                    if ((baseRecordBean == null || baseRecordBean.getList() == null || baseRecordBean.getList().getData() == null || baseRecordBean.getList().getData().size() < 1) && page > 1)
                    {
                        ToastUtil.showToast(getString(R.string.mall_188));
                        return;
                    }
                    if (baseRecordBean != null && baseRecordBean.getList() != null && baseRecordBean.getList().getData() != null)
                    {
                        records.addAll(baseRecordBean.getList().getData());
                    }
                    // Toggles between the list and the empty view based on the accumulated
                    // records, not only this response.
                    if (records.size() > 0)
                    {
                        refreshView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    adapter.notifyDataSetChanged();
                    page ++;
                } else {

                    // A non-1 status leaves page and records unchanged.
                    ToastUtil.showToast(obj.getInfo());
                }
            }
            @Override
            public void onError(Throwable t) {
                // page is not advanced on error, so a retry requests the same page.
                super.onError(t);
                progressDialog.dismiss();
                if (page == 1)
                {
                    refreshView.finishRefresh(1);
                } else {
                    refreshView.finishLoadMore(1);
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Looked up by id here, not through the generated bindings.
        emptyView = findViewById(R.id.nodata);
        titleBar.setRightText(getString(R.string.mall_187));
        adapter = new ReceiptRecordAdapter(this);
        adapter.setRecords(records);
        listView.setAdapter(adapter);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout view) {
                loadMore();
            }
            @Override
            public void onRefresh(PullToRefreshLayout view) {
                // Only the page is reset here; the old records stay until a status-1 response
                // clears them.
                page = 1;
                loadMore();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // First load, with page still at 1.
        loadMore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_receiptrecord);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions2 != null)
        {
            subscriptions2.clear();
        }
    }
}
