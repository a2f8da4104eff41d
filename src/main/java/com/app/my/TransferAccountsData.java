/*
 * Shows the user's transfer history as a paged pull-to-refresh list. loadTransferRecords fetches
 * page currentPage; pulling down resets to page 1 and replaces records, pulling up asks for the
 * next page and appends, and the first load passes neither view. records is the list the
 * TransferHistoryAdapter displays, and the no-data view appears only when the first load returns
 * nothing.
 */
package com.app.my;

import app.ui.adapter.TransferHistoryAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.app.model.DataRepository;
import com.app.pojo.TransferFeeBean;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class TransferAccountsData extends BaseActivity implements View.OnClickListener
{
    public ListView listView;
    public TransferHistoryAdapter listAdapter;
    public PullToRefreshLayout refreshLayout;
    public TitleBarView titleBar;
    public List<TransferFeeBean.Recode> records = new ArrayList<>();
    public DataRepository repository = DataRepository.getInstance();

    /**
     * 1-based number of the page last requested or loaded.
     */
    public int currentPage = 1;
    public View noDataView = null;
    public View dataView = null;

    /**
     * A non-null downView marks a refresh and a non-null upView a load-more; both null marks the
     * first load, which only decides between the empty view and the data view.
     */
    public final void loadTransferRecords(PullToRefreshLayout downView, PullToRefreshLayout upView)
    {
        repository.getTransferRecode(String.valueOf(currentPage), result ->
        {
            if(result == null)
            {
                // A null result during load-more undoes the page increment made before the
                // request.
                if(upView != null)
                    currentPage--;
                return;
            }

            boolean pageLoaded = false;
            if(result.isSuccess())
            {
                TransferFeeBean.TransferRecord transferRecord = result.getData();
                if(transferRecord != null)
                {
                    List<TransferFeeBean.Recode> transferRecordList = transferRecord.list.getData();
                    if(transferRecordList != null)
                    {
                        if(transferRecordList.size() > 0)
                        {
                            // The page number reported by the server replaces the local one.
                            currentPage = transferRecord.list.getCurrent_page();
                            pageLoaded = true;
                            if(downView != null)
                                records.clear();

                            records.addAll(transferRecordList);
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            else
                showToast(result.getInfo());

            boolean isFirstLoad = true;
            if(downView != null)
            {
                downView.refreshFinish(0);
                isFirstLoad = false;
            }
            if(upView != null)
            {
                // A load-more that brings no rows steps the page back, so the next pull asks for
                // the same page again; for example, an empty page 3 returns the counter to 2.
                if(!pageLoaded)
                    currentPage--;
                if(records.size() == 0)
                    showToast(getString(R.string.wallet_change_result));
                upView.loadMoreFinish(0);
                isFirstLoad = false;
            }

            // The no-data view is shown only for a first load with no records; otherwise the data
            // view is shown.
            if(isFirstLoad && records.size() == 0)
                noDataView.setVisibility(View.VISIBLE);
            else
                dataView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void initViews()
    {
        super.initViews();

        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.refresh_view);
        listView = findViewById(R.id.list_view);
        noDataView = findViewById(R.id.nodata);
        dataView = findViewById(R.id.data);
    }

    @Override
    public void initData()
    {
        super.initData();

        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            extras.getParcelableArrayList("walletItems");
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener()
        {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener()
        {
            @Override
            public void onLoadMore(final PullToRefreshLayout upView)
            {
                // The page is incremented before the request. It is reset to the server's value
                // when the page returns rows, and stepped back otherwise.
                currentPage++;
                loadTransferRecords(null, upView);
            }

            @Override
            public void onRefresh(final PullToRefreshLayout downView)
            {
                // A refresh always restarts at page 1, and loadTransferRecords then clears the old
                // rows.
                currentPage = 1;
                loadTransferRecords(downView, null);
            }
        });

        loadTransferRecords(null, null);

        listAdapter = new TransferHistoryAdapter(this, records);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onClick(View v)
    {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_transferaccountsdata);
    }
}
