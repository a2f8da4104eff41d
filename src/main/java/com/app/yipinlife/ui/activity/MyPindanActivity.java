/*
 * Shows a paged, pull-to-refresh list filtered by one of five status tabs. refresh and loadMore
 * set isRefresh and page before calling getMyPindanList. onDataChange and onInterceptDataError
 * read those fields to decide whether to replace or append rows and how to close the refresh
 * layout. The adapter holds the same list instance that is cleared and filled, so
 * notifyDataSetChanged is enough to redraw. Tapping a status tab sets status, repaints the tabs
 * through setTabs and reloads from page 1.
 */
package com.app.yipinlife.ui.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.drakeet.multitype.MultiTypeAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yipinlife.adapter.MyPindanViewBinder;
import com.app.yipinlife.bean.MyPindanBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.app.taobaoke.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拼单
 */
public class MyPindanActivity extends BaseActivity<YPViewModle> {

    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout srl;
    @BindView(R.id.ll_no_data)
    public LinearLayout lNoData;

    @BindView(R.id.tvYuYueZhong)
    public TextView tvYuYueZhong;
    @BindView(R.id.ivYuYueZhong)
    public ImageView ivYuYueZhong;
    @BindView(R.id.tvJinXingZhong)
    public TextView tvJinXingZhong;
    @BindView(R.id.ivJinXingZhong)
    public ImageView ivJinXingZhong;
    @BindView(R.id.tvDaiJieSuan)
    public TextView tvDaiJieSuan;
    @BindView(R.id.ivDaiJieSuan)
    public ImageView ivDaiJieSuan;
    @BindView(R.id.tvYiJieSuan)
    public TextView tvYiJieSuan;
    @BindView(R.id.ivYiJieSuan)
    public ImageView ivYiJieSuan;
    @BindView(R.id.tvYiJueSuan)
    public TextView tvYiJueSuan;
    @BindView(R.id.ivYiJueSuan)
    public ImageView ivYiJueSuan;

    public MultiTypeAdapter adapter;
    /**
     * One-based page last requested; loadMore raises it before the call, and an empty or failed
     * load-more lowers it again.
     */
    public int page = 1;
    public int limit = 15;

    public List<MyPindanBean> list = new ArrayList<>();
    /**
     * Tells the response and error handlers which kind of request is in flight: true after
     * refresh, false after loadMore.
     */
    public boolean isRefresh = true;

    /**
     * Status code sent with every request; onClick sets it to 1, 6, 3, 4 or 5, and setTabs
     * highlights the matching tab. Its start value of 1 matches the first tab.
     */
    public int status = 1;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_my_pindan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        adapter.register(MyPindanBean.class, new MyPindanViewBinder());
        // The adapter holds this very list, so the handlers change it in place and never replace
        // it.
        adapter.setItems(list);
        rvList.setAdapter(adapter);

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        showLoading();
        // The first load uses the starting status of 1 and page 1.
        refresh();
    }

    /**
     * Requests the next page of the current status; for example, from page 2 it asks for page 3.
     */
    public void loadMore() {
        isRefresh = false;
        page++;
        getViewModel().getmRespository().getMyPindanList(page, status);
    }

    @OnClick({R.id.lYuYueZhong, R.id.lJinXingZhong, R.id.lDaiJieSuan, R.id.lYiJieSuan, R.id.lYiJueSuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lYuYueZhong:
                // Each tab switch restarts at page 1, so the answer replaces the rows of the
                // previous status.
                status = 1;
                setTabs();
                showLoading();
                refresh();
                break;
            case R.id.lJinXingZhong:
                status = 6;
                setTabs();
                showLoading();
                refresh();
                break;
            case R.id.lDaiJieSuan:
                status = 3;
                setTabs();
                showLoading();
                refresh();
                break;
            case R.id.lYiJieSuan:
                status = 4;
                setTabs();
                showLoading();
                refresh();
                break;
            case R.id.lYiJueSuan:
                status = 5;
                setTabs();
                showLoading();
                refresh();
                break;
        }
    }


    @Override
    public void onDataChange(String method, Object object) {
        if (method.equals("API_MYPINDAN_LIST")) {
            // This local list shadows the field; this.list is the adapter's data.
            List<MyPindanBean> list = (List<MyPindanBean>) object;
            // A refresh answer replaces all rows.
            if (isRefresh) {
                srl.finishRefresh();
                this.list.clear();
            } else {
                // An empty load-more page undoes the increment from loadMore, so page 3 returning
                // empty sets page back to 2, and tells the layout there is no more data.
                if (list.size() == 0) {
                    page--;
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    srl.finishLoadMore();
                }
            }

            this.list.addAll(list);
            // The empty view follows the combined list, so an empty load-more page still leaves
            // existing rows visible.
            if (this.list.size() == 0) {
                lNoData.setVisibility(View.VISIBLE);
            } else {
                lNoData.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onInterceptDataError(String method, String errMessage) {
        // Views are left alone once the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (isRefresh) {
                srl.finishRefresh();
            } else {
                // A failed load-more rolls page back, so the next attempt requests the same page.
                page--;
                srl.finishLoadMore();
            }

            if (list.size() == 0) {
                lNoData.setVisibility(View.VISIBLE);
            } else {
                lNoData.setVisibility(View.GONE);
            }
        }
        // Returns false in every case, after the layout cleanup above.
        return false;
    }

    /**
     * Sets isRefresh and page 1 before the request so the answer replaces the list.
     */
    public void refresh() {
        isRefresh = true;
        page = 1;
        getViewModel().getmRespository().getMyPindanList(page, status);
    }


    /**
     * Resets all five tabs to the unselected look, then shows the indicator and highlight colour
     * only for the tab matching status; a status other than 1, 3, 4, 5 or 6 leaves every tab
     * unselected.
     */
    public void setTabs() {
        ivYuYueZhong.setVisibility(View.INVISIBLE);
        ivJinXingZhong.setVisibility(View.INVISIBLE);
        ivDaiJieSuan.setVisibility(View.INVISIBLE);
        ivYiJieSuan.setVisibility(View.INVISIBLE);
        ivYiJueSuan.setVisibility(View.INVISIBLE);


        tvYuYueZhong.setTextColor(Color.parseColor("#111111"));
        tvJinXingZhong.setTextColor(Color.parseColor("#111111"));
        tvDaiJieSuan.setTextColor(Color.parseColor("#111111"));
        tvYiJieSuan.setTextColor(Color.parseColor("#111111"));
        tvYiJueSuan.setTextColor(Color.parseColor("#111111"));


        if (status == 1) {
            ivYuYueZhong.setVisibility(View.VISIBLE);
            tvYuYueZhong.setTextColor(Color.parseColor("#FFDc2329"));
        } else if (status == 6) {
            ivJinXingZhong.setVisibility(View.VISIBLE);
            tvJinXingZhong.setTextColor(Color.parseColor("#FFDc2329"));
        } else if (status == 3) {
            ivDaiJieSuan.setVisibility(View.VISIBLE);
            tvDaiJieSuan.setTextColor(Color.parseColor("#FFDc2329"));
        } else if (status == 4) {
            ivYiJieSuan.setVisibility(View.VISIBLE);
            tvYiJieSuan.setTextColor(Color.parseColor("#FFDc2329"));
        } else if (status == 5) {
            ivYiJueSuan.setVisibility(View.VISIBLE);
            tvYiJueSuan.setTextColor(Color.parseColor("#FFDc2329"));
        }


    }
}
