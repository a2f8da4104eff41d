/*
 * Shows a paged, pull-to-refresh list of flash-sale products whose countdowns are redrawn every
 * second. The presenter is built with this activity as its view and answers through showLoading,
 * showProducts, showError and onLoadComplete. The field products is the same list object handed to
 * the adapter, so whatever showProducts changes appears on the next notifyDataSetChanged. The page
 * field holds the last requested page: refresh and onResume reset it to 1, load-more raises it
 * before asking, and showError lowers it again when a later page fails.
 */
package com.shop.app.mall.miaosha;

import shop.mall.app.R;
import shop.mall.app.R2;
import OooO0oo.OooOoo0.OooO00o.oOO00O.miaosha.MiaoShaPresenter;
import OooO0oo.OooOoo0.OooO00o.oOO00O.miaosha.MiaoShaPresenterImpl;
import OooO0oo.OooOoo0.OooO00o.oOO00O.miaosha.MiaoShaView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.miaosha.adapter.MiaoShaListAdapter;
import com.shop.app.mall.miaosha.bean.MiaoShaProductBean;

import common.app.mall.BaseActivity;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MiaoShaListActivity extends BaseActivity implements MiaoShaView {

    public MiaoShaPresenter presenter;
    public MiaoShaListAdapter adapter;
    /**
     * Shared by reference with the adapter; it is only cleared and appended to, never reassigned,
     * so the adapter keeps drawing from it.
     */
    public List<MiaoShaProductBean> products = new ArrayList<>();

    @BindView(R2.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R2.id.list_view)
    public PullableListView mListView;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout mRefreshView;
    @BindView(R2.id.data_view)
    public LinearLayout mDataView;
    @BindView(R2.id.no_data_view)
    public NoDataView mNoDataView;

    @Override
    public void initViews() {
        super.initViews();
        // Binding must come before the listeners below, which are set on the bound fields
        // mTitleBar, mRefreshView and mListView.
        ButterKnife.bind(this);
        presenter = new MiaoShaPresenterImpl(this, this);
        adapter = new MiaoShaListAdapter(this, products);
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        mRefreshView.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pre-increments so the request asks for the next page and the field already holds
                // it when the answer or an error comes back.
                presenter.loadPage(++page);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 1 makes showProducts clear the old rows instead of appending to
                // them.
                presenter.loadPage(page = 1);
            }
        });
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i indexes the same list the adapter draws from, so the clicked row and the
            // bean match.
            MiaoShaProductBean bean = products.get(i);
            Intent intent = new Intent(MiaoShaListActivity.this, CommodityDetails.class);
            // The id goes into the intent as a string, made by concatenating with an empty string.
            intent.putExtra("productId", bean.product_id + "");
            startActivity(intent);
        });
        // Starts the one-second redraw loop; the handler re-posts itself after each tick.
        handler.sendEmptyMessageDelayed(0, 1000l);
    }

    // Redraws the list once a second so the countdowns keep ticking
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            // Re-posting from inside the callback keeps the loop running until onDestroy removes
            // the pending message.
            handler.sendEmptyMessageDelayed(0, 1000l);
        }
    };

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_miaoshalist);
    }

    @Override
    public void onDestroy() {
        // Removes the pending tick before teardown so no redraw runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, which clears and rebuilds the
        // list.
        page = 1;
        presenter.loadPage(page);
    }

    public int page = 1;

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onLoadComplete() {
        if (mRefreshView != null) {
            // Ends both the refresh and the load-more indicator, since either gesture may have
            // started the request.
            mRefreshView.refreshFinish(0);
            mRefreshView.loadMoreFinish(0);
        }
    }

    @Override
    public void showError() {
        if (mRefreshView != null) {
            mRefreshView.refreshFinish(0);
            mRefreshView.loadMoreFinish(0);
            // A failed first page leaves nothing to show, so the empty view replaces the data
            // view.
            if (page == 1) {
                mDataView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            } else {
                // Step back so the next load-more requests the failed page again.
                page--;
            }
        }
    }

    @Override
    public void showProducts(List<MiaoShaProductBean> products, int page) {
        // The page argument, not the field, decides whether the list is replaced or appended to.
        if (page == 1) {
            this.products.clear();
            if (products != null && products.size() > 0) {
                mDataView.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
            } else {
                mDataView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty later page only shows a toast and keeps the rows already loaded.
            if (products == null || products.size() == 0)
                ToastUtil.showToast("没有更多数据了！");
        }
        // Null or empty results add nothing, but the adapter is still notified so the view matches
        // the cleared list on page 1.
        if (products != null && products.size() > 0)
            this.products.addAll(products);
        adapter.notifyDataSetChanged();
    }
}
