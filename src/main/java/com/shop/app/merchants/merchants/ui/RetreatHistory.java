/*
 * Shows the log history of one refund, whose id arrives in the launching intent under "id";
 * without it the activity closes at once. initData wires a list adapter over refundList and an
 * OkHttps client that reports to this activity, then posts the id to the refund-logs endpoint.
 * OnMessageResponse parses the reply as a JSON array and appends it to the list, falling back to
 * the no-data view when nothing has arrived.
 */
package com.shop.app.merchants.merchants.ui;

import com.google.gson.reflect.TypeToken;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonSyntaxException;
import com.shop.app.merchants.merchants.beans.RetreatHistoryBean;
import app.merchants.adapter.RetreatHistoryAdapter;
import app.merchants.api.ApiUrls;
import app.merchants.module.core.IdRes;
import app.merchants.module.core.LayoutRes;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.view.NoDataView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class RetreatHistory extends BaseActivity implements BusinessResponse {

    public ListView listView;
    public NoDataView noData;

    public OkHttps http;

    public String refundId;

    public RetreatHistoryAdapter adapter;
    /**
     * Passed to the adapter when it is created. Updates append to this same list and then call
     * notifyDataSetChanged.
     */
    public List<RetreatHistoryBean> refundList = new ArrayList<RetreatHistoryBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_retreathistory);

    }

    @Override
    public void initViews() {
        super.initViews();
        TitleBarView barView = (TitleBarView) findViewById(IdRes.title_bar);
        barView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {
                finish();
            }
        });

        listView = (ListView) findViewById(IdRes.list_view);
        noData = (NoDataView) findViewById(IdRes.no);

    }

    @Override
    public void initData() {
        super.initData();

        refundId = getIntent().getStringExtra("id");

        // Returning right after finish keeps the adapter, the client and the request from being
        // set up for an activity that is closing.
        if (refundId == null) {
            finish();
            return;
        }

        adapter = new RetreatHistoryAdapter(this, refundList);
        listView.setAdapter(adapter);
        http = new OkHttps(this);
        http.addResponseListener(this);

        // The list starts visible, so the empty state appears only after a reply shows there are
        // no entries.
        showContent(true);

        requestHistory();
    }

    public final void requestHistory() {
        String[] keys = new String[]{"refund_id"};
        String[] values = new String[]{refundId};

        http.httppost(ApiUrls.refundLogsUrl,
                http.getCanshuPaixu(keys, values), true, 1);
    }

    @Override
    public void OnMessageResponse(int what, String response) {
        if (what == 1) {
            if (!TextUtils.isEmpty(response)) {

                try {
                    List<RetreatHistoryBean> list = http.getGson().fromJson(response,
                            new TypeToken<List<RetreatHistoryBean>>() {
                            }.getType());

                    if (list.size() > 0) {
                        refundList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    // Checked on the whole list, not the reply: a reply of [] with nothing loaded
                    // before switches to the no-data view.
                    if (refundList.size() == 0)
                        showContent(false);
                } catch (JsonSyntaxException e) {
                    // A malformed reply is only logged, and the list stays visible and unchanged.
                    e.printStackTrace();
                }

            }
        }
    }

    public final void showContent(boolean b) {
        if (b) {
            listView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

}
