/*
 * Shows the user's promoted members in a paged list with pull-to-refresh and load-more. load sets
 * the mode and the page, then asks the repository. onDataChange and onInterceptDataError read
 * isRefresh to know which gesture to close. A refresh starts over at page 1 and replaces the rows,
 * a load-more appends, and an empty page ends loading.
 */
package com.app.yipinlife.ui.activity;

import com.drakeet.multitype.MultiTypeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yipinlife.adapter.TuiGuangJiluViewBinder;
import com.app.yipinlife.bean.TuiGuangJiluBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.app.taobaoke.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广记录: the users the current user promoted, paged (block/common/TuiKuangList), in the
 * community screen's layout.
 */
public class TuiGuangJinLuActivity extends BaseActivity<YPViewModle> {
    /**
     * Page number of the last request; kept at the last page that returned rows.
     */
    public int page = 1;
    /**
     * Mode of the request in flight; it is read when the answer comes back, so a new load
     * overwrites it.
     */
    public boolean isRefresh = true;
    public List<TuiGuangJiluBean> list = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public SmartRefreshLayout srl;
    public LinearLayout lNoData;

    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_my_shequn;
    }

    public void initData(Bundle savedInstanceState) {
        RecyclerView rvList = findViewById(R.id.rvList);
        srl = findViewById(R.id.smart_refresh_layout);
        lNoData = findViewById(R.id.ll_no_data);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        adapter.register(TuiGuangJiluBean.class, new TuiGuangJiluViewBinder());
        adapter.setItems(list);
        rvList.setAdapter(adapter);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(false);
            }
        });
        showLoading();
        load(true);
    }

    public void load(boolean refresh) {
        isRefresh = refresh;
        // For example, after pages 1 and 2 a load-more asks for page 3, while a refresh always
        // asks for page 1.
        page = refresh ? 1 : page + 1;
        getViewModel().getmRespository().getTuiGungJiluList(page);
    }

    @Override
    public void onDataChange(String key, Object data) {
        if (key.equals("API_TUIGUANG_JILU")) {
            List<TuiGuangJiluBean> rows = (List<TuiGuangJiluBean>) data;
            if (isRefresh) {
                srl.finishRefresh();
                list.clear();
            } else if (rows.size() == 0) {
                // Stepping back makes page name the last non-empty page again: an empty page 3
                // leaves page at 2, and the next load-more asks for page 3 again.
                page--;
                srl.finishLoadMoreWithNoMoreData();
            } else {
                srl.finishLoadMore();
            }
            list.addAll(rows);
            // The empty view depends on the whole list, so it shows only when a refresh brings
            // back no rows.
            lNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onInterceptDataError(String msg, String tag) {
        // The spinner of the failed gesture is closed so the layout does not stay in its loading
        // state.
        if (isRefresh) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
        return false;
    }
}
