/*
 * Shows a paged list of ZhengShuItemBean rows with pull-to-refresh and load-more. initData
 * attaches a MultiTypeAdapter to the shared list and starts the first refresh. refresh() and
 * loadMore() set isRefresh and page, then ask the view model's repository for that page. Results
 * come back through onDataChange under "API_GET_ZHENGSHU_LIST", and failures come through
 * onInterceptDataError. Both callbacks read isRefresh to decide which SmartRefreshLayout animation
 * to end, and both toggle the empty-state view from the list size. Only the page is passed to the
 * request, so limit is never sent from here.
 */
package com.app.yipinlife.ui.activity;

import com.drakeet.multitype.MultiTypeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yipinlife.adapter.ZhengShuViewBinder;
import com.app.yipinlife.bean.ZhengShuItemBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.app.taobaoke.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ZhengShuListActivity extends BaseActivity<YPViewModle> {
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    public MultiTypeAdapter adapter;
    @BindView(R.id.ll_no_data)
    public LinearLayout lNoData;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout srl;

    /**
     * Set to 1 by refresh() and raised by loadMore() before the request. It is stepped back when a
     * load-more page comes back empty or fails.
     */
    public int page = 1;
    public int limit = 15;

    /**
     * Handed to the adapter by setItems in initData, so it is mutated in place and the adapter is
     * notified, never replaced.
     */
    public List<ZhengShuItemBean> list = new ArrayList<>();
    /**
     * Describes the request in flight; it must be set before the request is issued because both
     * result callbacks branch on it.
     */
    public boolean isRefresh = true;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_zheng_shu_list;
    }

    @Override
    public boolean onInterceptDataError(String eventName, String appMsg) {
        // Skips all UI work once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        if (isRefresh) {
            srl.finishRefresh();
        } else {
            // Undoes loadMore's increment so the next scroll retries the same page: if page 3
            // fails, page returns to 2 and the next load-more asks for 3 again.
            page -= 1;
            srl.finishLoadMore();
        }

        // The empty state appears only when nothing is loaded; a failed page after earlier data
        // keeps the old rows on screen.
        if (list.size() == 0) {
            lNoData.setVisibility(View.VISIBLE);
        } else {
            lNoData.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void onDataChange(String eventName, Object data) {
        if (eventName.equals("API_GET_ZHENGSHU_LIST")) {
            List<ZhengShuItemBean> tempList = (List<ZhengShuItemBean>) data;
            if (isRefresh) {
                srl.finishRefresh();
                // A refresh replaces the rows: they are cleared here and refilled by the addAll
                // below.
                list.clear();
            } else {
                if (tempList.size() == 0) {
                    // An empty page marks the end: page rolls back to the last page that had rows,
                    // and the layout stops offering load-more.
                    page -= 1;
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    srl.finishLoadMore();
                }
            }


            list.addAll(tempList);
            if (list.size() == 0) {
                lNoData.setVisibility(View.VISIBLE);
            } else {
                lNoData.setVisibility(View.GONE);
            }

            // A full rebind is used because this path may have cleared the list as well as
            // appended to it.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        adapter.register(ZhengShuItemBean.class, new ZhengShuViewBinder());
        adapter.setItems(list);
        rvList.setAdapter(adapter);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        // The loading indicator is shown before the first request, and refresh() then fetches page
        // 1.
        showLoading();
        refresh();
    }

    public void refresh() {
        isRefresh = true;
        page = 1;
        getViewModel().getmRespository().getZhengShuList(page);
    }

    public void loadMore() {
        isRefresh = false;
        // Raised before the request; onDataChange or onInterceptDataError roll it back when the
        // page is empty or fails.
        page++;
        getViewModel().getmRespository().getZhengShuList(page);
    }
}
