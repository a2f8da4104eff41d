/*
 * Shows one tab's merchant orders as a paged list, loading pages from the supply order list
 * endpoint through OkHttps and rendering them with MerchantOrdersAdapter. onCreateView turns the
 * tab index argument into a status filter, then initView binds the views and initData wires
 * pull-to-refresh, the adapter's action callback and the HTTP client before the first load. The
 * page field is shared state: requestPage raises it before each post, OnMessageResponse replaces
 * the list when the answer is for page 1 and appends otherwise, and refresh resets it to 0.
 * initView must run before initData, because initData uses the views that initView binds.
 */
package app.merchant.commodity.management;

import com.google.gson.reflect.TypeToken;

import app.merchant.core.module.R;
import app.merchants.api.ApiUrls;
import app.callback.IntStringCallback;
import app.merchants.adapter.MerchantOrdersAdapter;
import app.region.scroll.DataCallbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.shop.app.merchants.merchants.beans.MerchantOrdersallBean;
import com.shop.app.merchants.merchants.beans.MerchantOrdersallListDataBean;
import com.shop.app.merchants.merchants.ui.DeliverGoods;
import com.shop.app.merchants.merchants.ui.MerchantOrder;
import com.shop.app.merchants.merchants.ui.MerchantOrderDetail;

import common.app.ActivityRouter;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

//订单列表界面
public class OrderListFragment extends Fragment implements BusinessResponse, DataCallbacks.DataListener {
    private View contentView;
    private NoDataView noDataView;
    private String statusFilter;//筛选状态
    private Intent targetIntent;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    /**
     * The adapter holds this same list object, so changing it and then calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private List<MerchantOrdersallListDataBean> orders = new ArrayList<>();//数据列表
    private OkHttps httpClient;
    /**
     * Holds the number of the last page requested; 0 means no request yet, so the next requestPage
     * asks for page 1.
     */
    private int page = 0;//页码
    private MerchantOrdersAdapter adapter;

    /**
     * The tab index is stored under "orderStatus", and onCreateView reads it back under the same
     * key.
     */
    public static OrderListFragment newInstance(int orderStatus) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            //按标签位置设置订单状态筛选
            switch (getArguments().getInt("orderStatus")) {
                case 0:
                    statusFilter = "0,1,2,3,4";
                    break;
                case 1:
                    statusFilter = "0";
                    break;
                case 2:
                    statusFilter = "1";
                    break;
                case 3:
                    statusFilter = "2";
                    break;
                case 4:
                    statusFilter = "3";
                    break;
                case 5:
                    statusFilter = "4";
                    break;
            }
        }
        View view = inflater.inflate(R.layout.merchantordersfragment1, container, false);
        initView(view);
        // initData starts the first load, so the filter must already be set above.
        initData();
        return view;
    }

    @Override
    public void OnMessageResponse(int what, String jo) {
        // A null response counts as failure: both indicators finish with 1, and page steps
        // back, so the next load-more asks for the failed page again.
        if (jo != null) {
            // Only request code 1 is handled, which is the code requestPage posts with.
            if (what == 1) {
                MerchantOrdersallBean bean = httpClient.getGson().fromJson(jo, new TypeToken<MerchantOrdersallBean>() {
                }.getType());
                refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
                refreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
                // Page 1 means a refresh: refresh sets page to 0 and requestPage raises it to 1,
                // so old rows are dropped here, while later pages are appended.
                if (page == 1) {
                    orders.clear();
                }
                // A null data list leaves the current rows as they are, so an empty later page
                // keeps what was already shown.
                if (bean.getList().getData() != null) {
                    orders.addAll(bean.getList().getData());
                }
                // When no orders are left after the merge, the no-data view replaces the list.
                if (orders.size() == 0) {
                    showContent(false);
                } else {
                    showContent(true);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
            refreshLayout.finishLoadMore(PullToRefreshLayout.FAIL);
            page -= 1;
        }
    }

    private void requestPage() {
        // The page is raised before the request is sent, which is why a failed response has to
        // step it back.
        page += 1;
        Log.i("OrderList", statusFilter + "--" + page);
        // Parameter names and values are paired by position, so both arrays must keep the same
        // order and length.
        String[] canshu = new String[]{"_search_aal_status", "page"};
        String[] value = new String[]{"" + statusFilter
                , "" + page};
        // The last argument, 1, is the what code that OnMessageResponse checks.
        httpClient.httppost(ApiUrls.supplyOrderListUrl, httpClient.getCanshuPaixu(canshu, value), true, 1);
    }

    public void refresh() {
        page = 0;
        requestPage();
    }

    private void showContent(boolean isShow) {
        if (isShow) {
            contentView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestPage();
            }
        });
        // The adapter is built on the orders field itself, not on a copy of it.
        adapter = new MerchantOrdersAdapter(getActivity(), orders);
        // The callback gives an action code and a row position, and the position indexes into
        // orders: 1 opens the detail screen, 2 opens delivery for a result, and 3 opens logistics.
        adapter.setNoticeListener(new IntStringCallback() {
            @Override
            public void onResult(final int i, final int pos, final String data) {
                switch (i) {
                    case 1://订单详情
                        targetIntent = new Intent(getActivity(), MerchantOrderDetail.class);
                        targetIntent.putExtra("id", orders.get(pos).getId());
                        startActivity(targetIntent);
                        break;
                    case 2://发货
                        targetIntent = new Intent(getActivity(), DeliverGoods.class);
                        targetIntent.putExtra("id", orders.get(pos).getId());
                        // Request code 1 is what onActivityResult matches to react after a
                        // delivery.
                        startActivityForResult(targetIntent, 1);
                        break;
                    case 3://查看物流
                        targetIntent = ActivityRouter.getIntent(getActivity(), "com.shop.app.my.Logistics");
                        targetIntent.putExtra("orderId", orders.get(pos).getId());

                        targetIntent.putExtra("productNum", orders.get(pos).getNumber_total());
                        // Only the first product's image is passed, so this action needs the order
                        // to have at least one product.
                        targetIntent.putExtra("productImg", orders.get(pos).getProduct_list().get(0).getImage());
                        startActivity(targetIntent);
                        break;
                }
            }
        });
        listView.setAdapter(adapter);
        // The client must exist and have this fragment registered as its listener before refresh
        // below, because requestPage posts through it and the answer comes back to
        // OnMessageResponse.
        httpClient = new OkHttps(getActivity());
        httpClient.addResponseListener(this);
        // The list area is shown at the start and is only swapped for the no-data view once a
        // response arrives empty.
        showContent(true);
        refresh();
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_view);
        listView = view.findViewById(R.id.list_view);
        contentView = view.findViewById(R.id.yes);
        noDataView = view.findViewById(R.id.no);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the delivery screen (request code 1) triggers anything,
        // and the cast requires the host activity to be MerchantOrder.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                //发货成功后刷新并切换到第4个标签
                refreshLayout.autoRefresh();
                ((MerchantOrder) getActivity()).viewPager.setCurrentItem(3);
            }
        }
    }
}
