/*
 * Shows one paged list of withdrawal records, selected by the type and wallet type from the
 * newInstance arguments, and loads each page from DataRepository.getWithdrawsHistory into
 * historyList, which the adapter renders. fetchHistory is the single load path, and its two
 * optional layouts tell it what triggered the call. The first is a refresh, which clears before
 * adding, and the second is a load-more, which appends. Passing neither means the first load,
 * which appends without finishing any indicator. Callers set the shared page counter before
 * calling, and the callback adjusts it. Cancelling a row calls cancelWithdrawsOrder and, on
 * success, starts an automatic refresh.
 */
package com.app.my;

import app.util.ToastUtil;
import app.ui.widget.LoadingDialog;

import app.ui.adapter.WithdrawalsHistoryAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.model.DataRepository;
import com.app.pojo.WithdrawalsInfo;
import com.jinxiufeiyi.app.R;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsListFragment extends Fragment {

    @BindView(R.id.list_view)
    public PullableListView listview;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout ptrl;
    @BindView(butterknife.R.id.title)
    public TextView title;

    public Unbinder unbinder;
    public View dataView, noDataView;
    /**
     * The same list object is given to the adapter and only changed in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    public List<WithdrawalsInfo.History> historyList = new ArrayList<>();
    public WithdrawalsHistoryAdapter adapter;
    public DataRepository dataRepository = DataRepository.getInstance();
    public LoadingDialog loadingDialog;
    public int type = 0;
    public String walletType = "";
    /**
     * Values go into the arguments bundle, which the framework restores when it re-creates the
     * fragment.
     */
    public static WithdrawalsListFragment newInstance(int type,String walletType){
        Bundle b = new Bundle();
        b.putInt("type",type);
        b.putString("wallet_type",walletType);
        WithdrawalsListFragment fragment = new WithdrawalsListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawalslist, container, false);
        unbinder = ButterKnife.bind(this, view);
        dataView = view.findViewById(R.id.data);
        noDataView = view.findViewById(R.id.nodata);

        // setupViews must run before initData, because fetchHistory reads the type and walletType
        // it fills in.
        setupViews();
        initData();
        return view;
    }

    public void setupViews(){
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.hold_on));

        // Requires arguments from newInstance; a fragment created otherwise has none.
        type = getArguments().getInt("type",0);
        walletType = getArguments().getString("wallet_type");
        // A tap on the empty view reloads page 1 in refresh mode, passing ptrl so the list is
        // cleared and the refresh indicator is finished.
        noDataView.setOnClickListener(v -> {
            page = 1;
            fetchHistory(ptrl, null);
        });
    }
    /**
     * 1-based. It resets to 1 on refresh, increments before load-more and steps back when that
     * answers, and is overwritten by the server's current_page whenever rows come back.
     */
    public int page = 1;
    public void initData() {
        ptrl.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Example: page 2 becomes 3 for the request, the callback steps back to 2, and
                // returned rows then set it to the server's current_page, say 3. An empty answer
                // leaves 2, so the next load-more asks for 3 again.
                page++;
                fetchHistory(null, pullToRefreshLayout);

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                fetchHistory(pullToRefreshLayout, null);
            }
        });
        // First load, passing no layout: rows are appended and no indicator is finished.
        fetchHistory(null, null);
        adapter = new WithdrawalsHistoryAdapter(getActivity(),historyList);
        adapter.setCancelListener(history -> {
            String id = history.id;
            loadingDialog.show();
            DataRepository.getInstance().cancelWithdrawsOrder(id, result -> {
                loadingDialog.dismiss();
                // ptrl is nulled by unbind in onDestroyView, so a reply arriving after the view is
                // gone stops here, with only the dialog dismissed.
                if (ptrl == null) return;
                if (result != null && result.isSuccess()){
                    page = 1;
                    ptrl.autoRefresh();
                    ToastUtil.showToast(getString(R.string.app_string_458));
                }else if (result != null){
                    ToastUtil.showToast(result.getInfo());
                }
            });
        });

        listview.setAdapter(adapter);
    }


    /**
     * The first parameter is the refresh layout and the second the load-more layout; either or
     * both may be null.
     */
    public final void fetchHistory(PullToRefreshLayout pullToRefreshLayout, PullToRefreshLayout pullToRefreshLayout2){
        dataRepository.getWithdrawsHistory(type,walletType, String.valueOf(page), result -> {
            // The step-back runs before any result check, so a failed or null load-more also
            // restores page.
            if (pullToRefreshLayout2 != null)
                page--;
            if (result != null) {
                if (result.isSuccess()){
                    // Only a refresh clears; a load-more or the first load appends.
                    if (pullToRefreshLayout != null)
                        historyList.clear();

                    WithdrawalsInfo.Record data = result.getData();
                    // Non-empty page: page takes the server's current_page and the rows are
                    // appended. An empty page gives a toast only on load-more.
                    if (data != null && data.list != null && data.list.getData() != null && data.list.getData().size() > 0){
                        page = data.list.getCurrent_page();
                        List<WithdrawalsInfo.History> l = data.list.getData();
                        historyList.addAll(l);
                    }else if (data != null && (data.list == null || data.list.getData() == null || data.list.getData().size() == 0) && pullToRefreshLayout2 != null) {
                        ToastUtil.showToast(getString(R.string.wallet_change_result));
                    }

                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showToast(result.getInfo());
                }

                if (pullToRefreshLayout != null)
                    pullToRefreshLayout.refreshFinish(0);
                // Despite the name, this is false for every load-more, so only the first load or a
                // refresh can show the empty view, and only when historyList is empty.
                boolean isLoadMoreSuccess = true;
                if (pullToRefreshLayout2 != null) {
                    pullToRefreshLayout2.loadMoreFinish(0);
                    isLoadMoreSuccess = false;
                }

                if (isLoadMoreSuccess && historyList.size() == 0){
                    noDataView.setVisibility(View.VISIBLE);
                    dataView.setVisibility(View.GONE);
                }else{
                    dataView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                }
            } else {
                // A null result only stops the indicators; the list, the visibility and page
                // (beyond any step-back) stay as they were.
                if (pullToRefreshLayout != null)
                    pullToRefreshLayout.refreshFinish(0);
                if (pullToRefreshLayout2 != null)
                    pullToRefreshLayout2.loadMoreFinish(0);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; callbacks still pending after this must not use them.
        unbinder.unbind();
    }
}
