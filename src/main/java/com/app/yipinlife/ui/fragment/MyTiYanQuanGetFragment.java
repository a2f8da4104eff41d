/*
 * Shows a pull-to-refresh, load-more list of MyTiYanQuanGetBean items fetched page by page from
 * the repository. refresh and loadMore record the request kind in isRefresh and the page in page.
 * The response handlers use those fields to replace or append items, finish the right animation,
 * and roll page back on an empty or failed load-more. When succeed receives an IdHolder carrying
 * 1101, needRefresh is set, and the reload from page 1 is deferred to the next onResume rather
 * than run inside succeed.
 */
package com.app.yipinlife.ui.fragment;

import app.region.scroll.DataCallbacks;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.ui.base3.BaseViewModelFragment;
import com.drakeet.multitype.MultiTypeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yipinlife.adapter.MyTiYanQuanGetViewBinder;
import com.app.yipinlife.bean.MyTiYanQuanGetBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.region.IdHolder;

import java.util.ArrayList;
import java.util.List;

public class MyTiYanQuanGetFragment extends BaseViewModelFragment<YPViewModle> implements DataCallbacks.DataListener  {

    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.ll_no_data)
    public LinearLayout lNoData;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout srl;
    /**
     * One-based page number of the most recent request.
     */
    public int page = 1;
    public int limit = 15;
    public MultiTypeAdapter adapter;
    public List<MyTiYanQuanGetBean> list = new ArrayList<>();
    /**
     * Tells the response handlers whether the outstanding request replaces the list or appends to
     * it.
     */
    public boolean isRefresh = true;
    /**
     * Set by succeed and consumed by onResume.
     */
    public boolean needRefresh;

    public static MyTiYanQuanGetFragment newInstance() {
        Bundle args = new Bundle();
        MyTiYanQuanGetFragment fragment = new MyTiYanQuanGetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_my_tiyanquan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        adapter.register(MyTiYanQuanGetBean.class, new MyTiYanQuanGetViewBinder());
        // The list is changed in place from here on, then notifyDataSetChanged is called.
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
        // The first load goes through refresh, so page 1 fills the empty list.
        showLoading();
        refresh();
    }


    public void loadMore() {
        isRefresh = false;
        // The page is advanced before the request; it is rolled back if the page comes back empty or fails.
        page++;
        getViewModel().getmRespository().getMyGetQuanList(page);
    }

    @Override
    public boolean onInterceptDataError(String interfaceId, String error) {
        // Skips view updates once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        if (isRefresh)
            srl.finishRefresh();
        else {
            // For example, a failed request for page 4 sets page back to 3, so the next load-more
            // retries page 4.
            --page;
            srl.finishLoadMore();
        }
        // The items already shown are kept, so the empty view appears only when nothing was loaded
        // before.
        if(list.size()==0){
            lNoData.setVisibility(View.VISIBLE);
        }else{
            lNoData.setVisibility(View.GONE);
        }
        return false;
    }

    public void refresh() {
        isRefresh = true;
        // Back to page 1, and onDataChange clears the list when that page arrives.
        page = 1;
        getViewModel().getmRespository().getMyGetQuanList(page);
    }

    @Override
    public void onDataChange(String type, Object data) {
        // Responses of any other type leave this list alone.
        if (type.equals("API_GET_MYGET_QUAN_LIST")) {
            List<MyTiYanQuanGetBean> temp = (List<MyTiYanQuanGetBean>) data;
            if (isRefresh) {
                srl.finishRefresh();
                list.clear();
            } else {
                // With page 3 loaded, load-more asks for 4; an empty answer puts page back at 3
                // and stops further loads.
                if (temp.size() == 0) {
                    --page;
                    srl.finishLoadMoreWithNoMoreData();
                } else
                    srl.finishLoadMore();
            }
            // The list holds just the new page after a refresh; otherwise the page is appended.
            list.addAll(temp);
            if(list.size()==0){
                lNoData.setVisibility(View.VISIBLE);
            }else{
                lNoData.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void succeed(Object data) {
        super.succeed(data);
        // Only an IdHolder whose value is 1101 marks the list stale. Any other data changes
        // nothing here beyond what super.succeed does.
        if (data != null && data instanceof IdHolder) {
            if (((IdHolder) data).value == 1101) {
                needRefresh = true;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before refreshing, so one event gives one reload and later resumes do not reload
        // again.
        if (needRefresh) {
            needRefresh = false;
            refresh();
        }
    }
}
