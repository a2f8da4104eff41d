/*
 * Lists one shop's reviews in a pull-to-refresh list. initViews reads shopId from the intent and
 * closes the screen with a toast when it is missing. Otherwise it builds the EvaluatePresenter,
 * wires the gestures and asks for the first load with reload("all"). A pull-down calls reload and
 * a pull-up calls loadData, each first setting refreshMode. The presenter answers through the
 * EvaluateView methods: showLoading opens the progress dialog, and showCommands hands the list to
 * the adapter and closes the right indicator. The title bar's left button finishes the activity.
 */
package com.shop.app.offlineshop.buinessdetail.evaluate;

import app.zenmelix.module.R;
import app.zenmelix.module.R2;

import app.zenmelix.evaluate.EvaluateContract;
import app.zenmelix.evaluate.EvaluatePresenter;
import app.zenmelix.evaluate.EvaluateView;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.offlineshop.bean.OfflineShopCommandBean;

import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity implements EvaluateView {
    /**
     * Stays null when shopId is missing, because initViews returns before creating it.
     */
    public EvaluateContract presenter;
    public View emptyView;
    public ListView contentView;

    public String shopId;
    @BindView(R2.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout refreshView;

    public EvaluateAdapter adapter;
    /**
     * Set before each presenter call so showCommands knows which indicator to close.
     */
    public int refreshMode;//1代表刷新,2代表加载更多

    public EvaluateActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_evaluater_list);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // A null or empty extra shows a toast and finishes. The return skips the presenter and
        // list setup entirely.
        shopId = getIntent().getStringExtra("shopId");
        if (shopId == null || shopId.length() < 1) {
            Toast.makeText(this, getString(R.string.mall_501), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The activity is passed twice, along with the shop id the presenter loads reviews for.
        presenter = new EvaluatePresenter(this, this, shopId);
        emptyView = findViewById(R.id.nodata);
        contentView = (ListView) findViewById(R.id.content_view);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 1;
                // A pull-down reloads every review.
                presenter.reload("all");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 2;
                // A pull-up asks the presenter for the next batch.
                presenter.loadData();
            }
        });
        adapter = new EvaluateAdapter(this);
        contentView.setAdapter(adapter);
        // The first load runs with refreshMode still 0.
        presenter.reload("all");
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
    }


    @Override
    public void showLoading() {
        // The BaseActivity progress dialog, dismissed again in showCommands.
        progressDialog.show();
    }

    @Override
    public void showCommands(List<OfflineShopCommandBean> commands) {
        progressDialog.dismiss();
        // setCommands replaces the whole list, so after a load-more the list the presenter passes
        // must already hold the earlier pages.
        adapter.setCommands(commands);
        adapter.notifyDataSetChanged();
        // Closes the indicator of the gesture that asked (refreshMode); the first load has none.
        if (refreshMode == 1) {
            refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
        } else if (refreshMode == 2) {
            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

}
