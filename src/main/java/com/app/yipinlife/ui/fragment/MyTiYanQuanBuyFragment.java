/*
 * Shows a pull-to-refresh, load-more list of MyTiYanQuanBuyBean items fetched page by page from
 * the repository. refresh and loadMore set isRefresh and page before each request. onDataChange
 * and onInterceptDataError later read those fields to decide whether to replace or append items,
 * which refresh-layout animation to finish, and whether to step page back. The same list instance
 * is handed to the adapter and then changed in place, and the empty view shows whenever the list
 * holds no items.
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

import com.app.yipinlife.adapter.MyTiYanQuanBuyViewBinder;
import com.app.yipinlife.bean.MyTiYanQuanBuyBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTiYanQuanBuyFragment extends BaseViewModelFragment<YPViewModle> implements DataCallbacks.DataListener  {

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
    public List<MyTiYanQuanBuyBean> list = new ArrayList<>();
    /**
     * Tells the response handlers which kind of request is outstanding.
     */
    public boolean isRefresh = true;

    public static MyTiYanQuanBuyFragment newInstance() {
        Bundle args = new Bundle();
        MyTiYanQuanBuyFragment fragment = new MyTiYanQuanBuyFragment();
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
        adapter.register(MyTiYanQuanBuyBean.class, new MyTiYanQuanBuyViewBinder());
        // Items are later added to and cleared from this list directly, then the adapter is told
        // to redraw.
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
        // The first load goes through refresh, so page 1 replaces the empty list.
        showLoading();
        refresh();
    }


    public void loadMore() {
        isRefresh = false;
        // The page is advanced before the request; onDataChange rolls it back if the page comes
        // back empty, onInterceptDataError if the request fails.
        page++;
        getViewModel().getmRespository().getMyBuyQuanList(page);
    }

    @Override
    public boolean onInterceptDataError(String interfaceId, String error) {
        // Skips all view updates once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        if (isRefresh)
            srl.finishRefresh();
        else {
            // Undoes the increment from loadMore: a failed request for page 3 leaves page at 2, so
            // the next load-more asks for 3 again.
            --page;
            srl.finishLoadMore();
        }
        // A failure keeps the existing items, so the empty view shows only if nothing had been
        // loaded before.
        if(list.size()==0){
            lNoData.setVisibility(View.VISIBLE);
        }else{
            lNoData.setVisibility(View.GONE);
        }
        return false;
    }

    public void refresh() {
        isRefresh = true;
        // Restarts from page 1, and onDataChange clears the list before adding that page.
        page = 1;
        getViewModel().getmRespository().getMyBuyQuanList(page);
    }

    @Override
    public void onDataChange(String type, Object data) {
        // Only this list's type is handled; any other type is ignored.
        if (type.equals("API_GET_MY_BUY_QUAN_LIST")) {
            List<MyTiYanQuanBuyBean> temp = (List<MyTiYanQuanBuyBean>) data;
            if (isRefresh) {
                srl.finishRefresh();
                list.clear();
            } else {
                // An empty load-more page means the end: page goes from 2 to 3, nothing comes
                // back, page returns to 2, and the layout stops offering further loads.
                if (temp.size() == 0) {
                    --page;
                    srl.finishLoadMoreWithNoMoreData();
                } else
                    srl.finishLoadMore();
            }
            // After a refresh the list holds only the new page; after a load-more the page is
            // appended.
            list.addAll(temp);
            if(list.size()==0){
                lNoData.setVisibility(View.VISIBLE);
            }else{
                lNoData.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

        }
    }

}
