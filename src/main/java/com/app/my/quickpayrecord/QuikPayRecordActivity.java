/*
 * Shows the user's quick-pay records in a pull-to-refresh list, with a summary header above the
 * rows. initView builds the views and fires the first request, and initData subscribes to the view
 * model's quickPayRecordResult. Each refresh or load-more adjusts the shared page counter before
 * calling requestRecords. Every result that reaches the observer is merged into records, pushed to
 * the adapter and used to rebuild the header text.
 */
package com.app.my.quickpayrecord;

import androidx.lifecycle.Observer;

import app.ui.adapter.RapidPayAdapter;

import app.bus.ui.helper.ActivityHelper;

import app.util.ToastUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.my.beans.RapidPayBean;
import com.app.my.quickpayrecord.viewmodel.QuickPayRecordModel;
import com.jinxiufeiyi.app.R;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class QuikPayRecordActivity extends BaseActivity<QuickPayRecordModel> {

    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public LinearLayout emptyView;

    public RapidPayBean rapidPayBean;
    /**
     * One-based page to request next. Refresh resets it to 1 and load-more increments it, and the
     * observer reads it to choose between replacing and appending rows.
     */
    public int page = 1;
    public List<RapidPayBean.ListBean.DataBean> records = new ArrayList<>();
    public TextView detailText;
    public RapidPayAdapter adapter;

    @Override
    public void initView(View view) {
        super.initView(view);
        ActivityHelper.setStatusBarColor(this, -1);
        View topView = LayoutInflater.from(this).inflate(R.layout.rapidpay_text, null, false);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);
        // The summary row is inflated without a parent and added as a header before setAdapter is
        // called, the order ListView needs on older Android releases.
        listView.addHeaderView(topView);
        emptyView = (LinearLayout) findViewById(R.id.nodata);
        detailText = (TextView) topView.findViewById(R.id.rapid_detil);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        requestRecords();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshView) {
                page = 1;
                requestRecords();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshView) {
                page++;
                requestRecords();
            }
        });
        adapter = new RapidPayAdapter(this, records);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        addSubscription(subscribeEvents());
        observeRecords();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_rapidpay;
    }

    /**
     * Resolves the app's display label through its own package info's labelRes. It returns null if
     * the package manager cannot find the package, and string concatenation then puts the text
     * null into the header.
     */
    public final String readAppLabel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String name = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            name = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return name;
    }

    public void observeRecords() {
        getViewModel().observe(getViewModel().quickPayRecordResult, new Observer<RapidPayBean>() {
            @Override
            public void onChanged(RapidPayBean bean) {
                if (bean != null) {
                    rapidPayBean = bean;
                    // Page 1 means a first load or refresh, so the old rows are dropped and any
                    // later page is appended; for example, 10 rows on page 1 plus 10 on page 2
                    // leaves 20.
                    if (page == 1) {
                        records.clear();
                    }
                    records.addAll(rapidPayBean.getList().getData());
                    // The summary header and the empty placeholder are mutually exclusive: with
                    // zero rows only the placeholder shows.
                    detailText.setVisibility(records.size() < 1 ? View.GONE : View.VISIBLE);
                    emptyView.setVisibility(records.size() < 1 ? View.VISIBLE : View.GONE);
                    adapter.updateItems(records);
                    String app = "\n";
                    String appName = "<font color=\"#5D9CEC\">" + readAppLabel(QuikPayRecordActivity.this) + "</font>";
                    String topayWith = "<font color=\"#5D9CEC\">" + rapidPayBean.getPay_sum() + "</font>";
                    // Built from string resources around the app label and pay_sum, each wrapped
                    // in a blue font tag, then parsed with Html.fromHtml so the tags render as
                    // colour.
                    String textDetail = getString(R.string.yourfirend) + appName + app + getString(R.string.topaywithyou) + topayWith + getString(R.string.app_string_64);
                    detailText.setText(Html.fromHtml(textDetail));
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(0);
                    }
                    if (refreshLayout != null) {
                        // A load-more that returns no rows shows a toast. Both spinners are
                        // finished on every non-null result, whichever gesture started the
                        // request.
                        if (page > 1 && rapidPayBean.getList().getData().size() < 1) {
                            ToastUtil.showToast(getString(R.string.wallet_change_result));
                        }
                        refreshLayout.loadMoreFinish(0);
                    }
                }
            }
        });
    }


    /**
     * The page travels as a string, and true is passed through as the view model's islader flag.
     */
    public final void requestRecords() {
        getViewModel().getQuickPayRecord(page + "", true);
    }
}
