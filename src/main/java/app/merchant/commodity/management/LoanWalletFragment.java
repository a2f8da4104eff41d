/*
 * Shows one tab of paged wallet records with pull-to-refresh, filtered by the tab position given
 * to newInstance. onCreateView turns that position into walletType, binds the views and calls
 * initData, which wires listeners, creates the OkHttps client and requests page 1. Replies reach
 * OnMessageResponse, which refills or extends the shared items list and sets the total text. The
 * page counter is shared by the first load, pull gestures and setUserVisibleHint.
 */
package app.merchant.commodity.management;

import app.shop.module.merchants.IdRes;
import app.shop.module.merchants.LayoutRes;
import app.merchants.adapter.LoanWalletAdapter;
import app.merchants.api.ApiUrls;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.shop.app.merchants.merchants.beans.LoanWalletBean;
import com.shop.app.merchants.merchants.beans.LoanWalletListDataBean;

import common.app.ActivityRouter;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.region.scroll.DataCallbacks;

public class LoanWalletFragment extends Fragment implements DataCallbacks.DataListener, BusinessResponse {
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public View dataView;
    public NoDataView noDataView;
    public OkHttps http;
    public LoanWalletAdapter adapter;
    public TextView totalView;
    public List<LoanWalletListDataBean> items = new ArrayList<>();
    /**
     * Number of the last page requested; loadPage increments it first, so 0 makes the next request
     * page 1.
     */
    public int page = 0;
    public String walletType;
    /**
     * Set in onCreate so that setUserVisibleHint, which can arrive before the fragment is created,
     * knows whether to load.
     */
    public boolean created = false;

    /**
     * The position is stored under "loanwallet" and read back in onCreateView to choose
     * walletType.
     */
    public static LoanWalletFragment newInstance(int position) {
        LoanWalletFragment fragment = new LoanWalletFragment();
        Bundle args = new Bundle();
        args.putInt("loanwallet", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void OnMessageResponse(int i, String s) {
        switch (i) {
            case 1:
                if (s == null) {
                    // Restores the page number so a retry asks for the same page, and ends both
                    // spinners because the branch does not know which gesture started the request.
                    page--;
                    refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    LoanWalletBean data = http.getGson().fromJson(s, new TypeToken<LoanWalletBean>() {
                    }.getType());
                    // Page 1 comes from a first load, refresh or visibility reload, so existing
                    // rows are dropped before the new ones are added.
                    if (page == 1) {
                        items.clear();
                        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    } else {
                        refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    // A null parse result leaves the total and rows untouched. Visibility is then
                    // judged from everything items holds, so earlier pages keep the list shown
                    // even when this page adds nothing.
                    if (data != null) {
                        // totalView must already be bound through bindTotalView.
                        totalView.setText(data.getTotalMoney() + "");
                        items.addAll(data.getList().getData());
                    }
                    if (items.size() > 0) {
                        setDataVisible(true);
                    } else {
                        setDataVisible(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void loadPage() {
        page++;
        // wallet_type is fixed at "s_money" and numtype comes from walletType, which stays null
        // for a tab position outside 0 to 2.
        String ids[] = {"page", "wallet_type", "numtype"};
        String values[] = {page + "", "s_money", walletType};
        http.httppost(ApiUrls.moneyListUrl, http.getCanshuPaixu(ids, values), false, 1);
    }

    public void bindTotalView(TextView totalView) {
        this.totalView = totalView;
    }

    public final void setDataVisible(boolean isVisible) {
        if (isVisible) {
            dataView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            dataView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public final void initData() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadPage();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Same reset as in the visibility handler: page 0 makes loadPage ask for page 1,
                // which clears the list on reply.
                page = 0;
                loadPage();
            }
        });
        noDataView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
            @Override
            public void leftClick() {
                Intent intent = ActivityRouter.getIntent(getActivity(), "com.shop.app.mall.Category");
                startActivity(intent);
            }

            @Override
            public void rightClick() {

            }
        });
        adapter = new LoanWalletAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        // The client must exist before loadPage below; registering this fragment routes replies to
        // OnMessageResponse.
        http = new OkHttps(getActivity());
        http.addResponseListener(this);
        loadPage();
    }

    public final void initView(View view) {
        refreshLayout = (PullToRefreshLayout) view.findViewById(IdRes.refresh_view);
        listView = (ListView) view.findViewById(IdRes.list_view);
        dataView = view.findViewById(IdRes.yes);
        noDataView = (NoDataView) view.findViewById(IdRes.no);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tab position selects the record direction filter
        if (getArguments() != null) {
            // Positions 0, 1 and 2 map to an empty filter, "ru" and "out"; any other value leaves
            // walletType unset.
            switch (getArguments().getInt("loanwallet")) {
                case 0:
                    walletType = "";
                    break;
                case 1:
                    walletType = "ru";
                    break;
                case 2:
                    walletType = "out";
                    break;
            }
        }
        View view = inflater.inflate(LayoutRes.loanwalletfragment, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Each time the fragment becomes visible, its list is loaded again from the first page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints that arrive before onCreate are ignored; the first load then comes from
        // initData instead.
        if (!created) {
            return;
        }
        if (isVisibleToUser) {
            page = 0;
            loadPage();
        }
    }
}
