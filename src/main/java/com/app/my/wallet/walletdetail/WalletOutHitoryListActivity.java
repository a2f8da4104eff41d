/*
 * Shows a paged list of withdrawal history records for the wallet type given in the "wallet_type"
 * extra. initViews binds the views and attaches the adapter to historyList, then initData checks
 * the extra, wires the pull-to-refresh callbacks and loads page 1. loadHistory sends the symbol
 * and current page through getAuthInfo. The answer is turned into BaseWalletOutHistoryBean with
 * Gson and appended to historyList, which the adapter reads directly. The page field is shared by
 * the refresh callbacks and the response handlers, which use it to pick refresh or load-more
 * completion and to undo a failed page step.
 */
package com.app.my.wallet.walletdetail;

import app.net.error.ErrorObserver;
import app.mall.api.MallRepository;
import app.ui.widget.LoadingDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.my.adapter.WalletOutHistoryAdapter;
import com.app.my.beans.BaseWalletOutHistoryBean;
import com.app.my.beans.WalletOutHistoryBean;
import com.google.gson.Gson;
import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WalletOutHitoryListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    @BindView(R.id.list_view)
    public PullableListView listView;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout ptrl;
    public String walletType = "";
    public int page = 1;
    public View emptyView = null;
    public List<WalletOutHistoryBean> historyList = new ArrayList<>();
    public WalletOutHistoryAdapter historyAdapter;
    public LoadingDialog progressDialog3;
    public MallRepository walletModel = new MallRepository();
    public Gson gson = new Gson();
    public CompositeDisposable subscriptionManager = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_wallet_outhistory_list);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // Shown in place of the refresh layout when the accumulated list is empty after a
        // successful answer.
        emptyView = findViewById(R.id.nodata);


        // The adapter receives historyList itself, so rows change only through clear/addAll on
        // that same list followed by notifyDataSetChanged.
        historyAdapter = new WalletOutHistoryAdapter(this, historyList);
        listView.setAdapter(historyAdapter);
        progressDialog3 = new LoadingDialog(this, getString(R.string.hold_on));

    }

    @Override
    public void initData() {
        super.initData();
        walletType = getIntent().getStringExtra("wallet_type");
        // A missing type closes the screen before the listeners and the first request are set up.
        if (TextUtils.isEmpty(walletType)) {
            finish();
            return;
        }

        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        ptrl.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before the request and a failed answer steps it back.
                page++;
                loadHistory();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 1 tells handleNext to clear the old rows before appending.
                page = 1;
                loadHistory();
            }
        });
        loadHistory();
    }


    public final void loadHistory() {
        progressDialog3.show();
        Map<String, Object> params = new TreeMap<>();
        params.put("symbol", walletType);
        // Sent as a string, e.g. "2" after one load-more from the first page.
        params.put("page", page + "");
        walletModel.getAuthInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this, subscriptionManager) {

                    @Override
                    public void handleNext(BaseEntity data) {
                        progressDialog3.dismiss();
                        // Page 1 drops old rows and ends the refresh gesture, while any other page
                        // ends load-more; 0 is passed here and 1 from onError.
                        if (page == 1) {
                            historyList.clear();
                            ptrl.refreshFinish(0);
                        } else {
                            ptrl.loadmoreFinish(0);
                        }
                        if (data.getStatus() == 1) {
                            // The generic payload is written back to JSON and parsed as
                            // BaseWalletOutHistoryBean to get a typed object; the rows come from
                            // list.data.
                            BaseWalletOutHistoryBean recordBean = gson.fromJson(gson.toJson(data
                                    .getData()), BaseWalletOutHistoryBean.class);
                            historyList.addAll(recordBean.getList().getData());
                            // Emptiness is judged on the whole accumulated list, so a page 2 with
                            // no new rows still shows the list when page 1 had rows.
                            if (historyList == null || historyList.size() < 1) {
                                emptyView.setVisibility(View.VISIBLE);
                                ptrl.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                ptrl.setVisibility(View.VISIBLE);
                            }
                            historyAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog3.dismiss();
                        // On failure page 1 ends the refresh with code 1; a later page is stepped
                        // back and ends load-more with code 1.
                        if (page == 1) {
                            ptrl.refreshFinish(1);
                        } else {
                            page--;
                            ptrl.loadmoreFinish(1);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending page request so its callbacks cannot touch the views after the screen
        // is gone.
        if (subscriptionManager != null) {
            subscriptionManager.dispose();
        }
    }
}
