/*
 * Shows one tab of the user's order list, filtered by an order status passed in at creation, and
 * handles the actions its rows offer. onCreateView maps the status code to a server key, builds
 * the views and wires the refresh, load-more, select-all and batch-pay handlers. Loading then goes
 * through loadOrders, which fills the orders list that OrderListAdapter reads. Row controls reach
 * onClick by view id, with the row index taken from the view's tag. Each action either calls the
 * repository or opens another activity for a result; after a successful change the tab reloads,
 * posts an IdHolder on the RxBus and asks the host Orders activity to refresh sibling tabs.
 */
package app.order.ui;

import app.bus.AppContext;
import app.bus.RxBus;
import app.region.IdHolder;
import app.album.loader.StringUtil;
import app.share.ConfirmDialog;
import app.ui.widget.LoadingDialog;
import app.ui.widget.PayPasswordDialog;
import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.util2.Logger;

import mall.shop.app.R;
import app.history.adapter.OrderListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.shop.app.invoice.EnterInvoiceActivity;
import com.shop.app.invoice.InvoiceDetilActivity;
import com.shop.app.mall.CommodityDetails;
import com.shop.app.model.MallDataRepository;
import com.shop.app.my.Evaluate;
import com.shop.app.my.Logistics;
import com.shop.app.my.OrderDetailActivity;
import com.shop.app.my.OrderRejectActivity;
import com.shop.app.my.Orders;
import com.shop.app.my.reevaluate.ReEvaluationActivity;
import com.shop.app.pojo.Order;

import common.app.ActivityRouter;
import common.app.base.model.http.bean.Result;
import common.app.lg4e.entity.Account;
import common.app.mall.PaymentOptions;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Must be hosted by an Orders activity, because refreshOrdersTab casts getActivity() to that type.
 * The adapter receives this fragment as its click listener, so every row button lands in onClick.
 */
public class OrdersAllFragment extends Fragment implements View.OnClickListener {
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    /**
     * The adapter gets this same list object, and loadOrders, the select handlers and onClick
     * change it in place and then notify the adapter. The field must not be given a new list, or
     * the adapter would keep showing the old one.
     */
    public List<Order.OrderInfo> orders = new ArrayList<>();
    public OrderListAdapter orderAdapter;
    public MallDataRepository repository = MallDataRepository.getInstance();
    /**
     * Tab status code from the arguments: -1 for all orders, or 1, 2, 3, 4 or 6, which
     * onCreateView turns into statusKey. refreshOrdersTab sends these same codes to the host.
     */
    public int orderStatus;
    public String orderType;
    /**
     * Status filter sent to the server, empty for -1. For a code with no case in onCreateView it
     * stays null, and String.valueOf in loadOrders then sends the text "null".
     */
    public String statusKey;
    /**
     * Page to request next. A refresh resets it to 1 and a load-more increments it. After every
     * successful response it is overwritten with the page number the server reports.
     */
    public int page = 1;
    public View noDataView = null;
    public View dataView = null;
    public TextView titleView;
    public LoadingDialog loadingDialog;
    public LinearLayout allPayLayout;//批量支付
    public TextView checkAllText;
    public CheckBox checkAll;
    public Button allPayButton;
    /**
     * Set before startPayment when every product of the order or orders being paid has
     * logisticsType "4". startPayment forwards it as an extra, and onActivityResult uses it to
     * choose which tab to refresh after payment.
     */
    public boolean noSendProduct = false;
    /**
     * One-shot flag that makes the select-all listener skip its next call. Without it, the
     * setChecked calls that onClick makes for a single row checkbox would overwrite every row's
     * selection.
     */
    public boolean ignoreCheckChange = false;
    public View rootView;
    /**
     * Set when the first automatic refresh starts, so lazyLoad triggers at most one automatic load
     * per instance.
     */
    public boolean mHasLoadData = false;//防止重复加载数据
    /**
     * True while a getShopOrders request is outstanding; lazyLoad returns early while it is set.
     */
    public boolean mIsLoading = false;
    /**
     * Records that lazyLoad was requested. If the request came before the views existed, initData
     * sees the flag and runs lazyLoad again.
     */
    public boolean pendingLoad = false;

    /**
     * Status and type travel in the arguments bundle, which onCreateView reads back, so they
     * survive the framework recreating the fragment.
     */
    public static OrdersAllFragment newInstance(int orderStatus, String orderType) {
        OrdersAllFragment fragment = new OrdersAllFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        args.putString("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Given to the adapter; it opens re-evaluation only when it receives a non-empty product list.
     */
    public OrderListAdapter.ReEvaluateListener productListener = new OrderListAdapter.ReEvaluateListener() {
        @Override
        public void onReEvaluate(ArrayList<Order.OrderProduct> products) {
            if (products != null && products.size() > 0) {
                startReEvaluate(products);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, orderStatus stays 0 and statusKey stays null.
        if (getArguments() != null) {
            orderStatus = getArguments().getInt("orderStatus");
            orderType = getArguments().getString("orderType");
            switch (orderStatus) {
                case -1://全部订单
                    statusKey = "";
                    break;
                case 1://待支付
                    statusKey = "waitPay";
                    break;
                case 2://待发货
                    statusKey = "waitSend";
                    break;
                case 3://待收货
                    statusKey = "waitConfirm";
                    break;
                case 4://待评价
                    statusKey = "waitRate";
                    break;
                case 6://完成
                    statusKey = "success";
                    break;
            }
        }
        // initView must run before initData, because initData attaches listeners to the views that
        // initView looks up.
        rootView = inflater.inflate(R.layout.ordersallfragment, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    public final void initView(View rootView) {
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        noDataView = rootView.findViewById(R.id.nodata);
        titleView = (TextView) rootView.findViewById(R.id.title);
        dataView = rootView.findViewById(R.id.data);
        // This single dialog is reused by confirmReceipt, refundOrder, cancelOrder and remindSend.
        loadingDialog = new LoadingDialog(getContext(), getResources().getString(R.string.hold_on));
        titleView.setText(getString(R.string.no_order_this_type));
        allPayLayout = (LinearLayout) rootView.findViewById(R.id.allPayLayout);
        checkAllText = (TextView) rootView.findViewById(R.id.check_all_txt);
        checkAll = (CheckBox) rootView.findViewById(R.id.check_all);
        allPayButton = (Button) rootView.findViewById(R.id.allpayBtn);
    }

    public final void initData() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down always restarts from page 1. Passing the layout as refreshLayout
                // makes loadOrders clear the list before adding the results.
                page = 1;
                loadOrders(false, pullToRefreshLayout, null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Passing the layout as loadLayout keeps the existing rows and appends the next
                // page.
                page++;
                loadOrders(false, null, pullToRefreshLayout);
            }
        });

        orderAdapter = new OrderListAdapter(getActivity(), this.orders, orderStatus, this);
        listView.setAdapter(orderAdapter);
        orderAdapter.setProductListener(productListener);
        // Adds an empty footer 51 sp high, converted to pixels, which leaves blank space below the
        // last row.
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.spToPx(getContext(), 51));
        linearLayout.setLayoutParams(params);
        linearLayout.requestLayout();
        listView.addFooterView(linearLayout);
        // Checking select-all marks every loaded order as checked, and unchecking it clears them
        // all; both then redraw the list. When ignoreCheckChange is set, the listener resets the
        // flag and leaves the rows as they are.
        checkAll.setOnCheckedChangeListener(((compoundButton, b) -> {
            if (ignoreCheckChange) {
                ignoreCheckChange = false;
                return;
            }
            if (b) {//全选
                for (int i = 0; i < orders.size(); i++) {
                    Order.OrderInfo orderInfo = orders.get(i);
                    orderInfo.isChecked = true;
                }
                orderAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < orders.size(); i++) {
                    Order.OrderInfo orderInfo = orders.get(i);
                    orderInfo.isChecked = false;
                }
                orderAdapter.notifyDataSetChanged();
            }
        }));
        allPayButton.setOnClickListener((view) -> {
            // Builds a comma-separated id string from the checked orders; for example, checked ids
            // 12 and 15 give "12,15,", which is trimmed to "12,15". Both type lists are declared
            // outside the loop, so the noSendProduct value left after the loop is true only when
            // at least one product was seen and every product of every checked order has
            // logisticsType "4".
            List<String> productType4 = new ArrayList<>();
            List<String> typess = new ArrayList<>();
            String orderIds = "";
            for (int i = 0; i < orders.size(); i++) {
                Order.OrderInfo info = orders.get(i);
                if (info.isChecked == true) {
                    orderIds += info.id + ",";
                    if (info.ext != null && info.ext.size() > 0) {
                        for (int j = 0; j < info.ext.size(); j++) {
                            Order.OrderProduct product = info.ext.get(j);
                            if (product != null && "4".equals(product.logisticsType)) {
                                productType4.add(product.logisticsType);
                            } else {
                                typess.add(product.logisticsType);
                            }
                        }
                    }
                    if (productType4.size() > 0 && typess.size() == 0) {
                        noSendProduct = true;
                    } else {
                        noSendProduct = false;
                    }
                }
            }
            if (!TextUtils.isEmpty(orderIds)) {
                if (orderIds.endsWith(",")) {
                    orderIds = orderIds.substring(0, orderIds.length() - 1);
                }
                // Batch payment passes an empty amount. Nothing is started when no order is
                // checked.
                startPayment(orderIds, "");
            }
        });

        // The all-orders tab loads at once. Any other tab loads here only if lazyLoad was already
        // requested (pendingLoad); otherwise it loads when lazyLoad is called later.
        if (orderStatus == -1) {
            lazyLoad();
        } else if (pendingLoad) {
            lazyLoad();
        }
    }

    /**
     * May be called before the view exists; it then only leaves pendingLoad set, for initData to
     * pick up. Once the views exist and no load has run or is running, it clears the flag, marks
     * the data as loaded and starts the layout's automatic refresh.
     */
    public void lazyLoad() {
        pendingLoad = true;
        Logger.logMessage("log", "mHasLoadData=" + mHasLoadData + ",mIsLoading=" + mIsLoading + ",rootView=" + rootView);
        if (rootView == null || mHasLoadData || mIsLoading) {
            return;
        }
        pendingLoad = false;
        if (refreshLayout != null) {
            mHasLoadData = true;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * forceLoad or a non-null refreshLayout replaces the list's contents, while a call with only
     * loadLayout appends to it. The layouts passed in are the ones finished when the response
     * arrives. refresh() and the action callbacks pass neither, so a forced reload requests
     * whatever page currently holds and clears the rows before adding that page.
     */
    public final void loadOrders(boolean forceLoad, PullToRefreshLayout refreshLayout, PullToRefreshLayout loadLayout) {
        mIsLoading = true;
        repository.getShopOrders(String.valueOf(page), String.valueOf(statusKey), orderType, (result -> {
            // Cleared before the null check, so a null result still allows later loads. With a
            // null result nothing else happens, and neither layout is finished.
            mIsLoading = false;
            if (result != null) {
                List<Order.OrderInfo> tempOrders = null;
                if (result.isSuccess()) {
                    if (refreshLayout != null || forceLoad) {
                        orders.clear();
                    }
                    Order data = result.getData();
                    if (data != null && data.list != null) {
                        tempOrders = data.list.getData();
                        // Takes over the server's page number, so the next load-more counts on
                        // from it.
                        page = data.list.getCurrent_page();
                        if (tempOrders != null) {
                            orders.addAll(tempOrders);
                        }
                    }
                    orderAdapter.notifyDataSetChanged();
                } else {
                    showResult(result.getInfo());
                }
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                // loadFailed is false only for a load-more, so after a load-more the data view
                // stays visible even when the list is empty. After any other load, an empty list
                // shows the no-data view, whether the first page had no rows or the request
                // failed.
                boolean loadFailed = true;
                if (loadLayout != null) {
                    loadFailed = false;
                    if (tempOrders == null || tempOrders.size() == 0) {
                        // Shown whenever the page brought no rows. This also covers a failed
                        // request, because tempOrders then stays null.
                        showResult(getString(R.string.wallet_change_result));
                    }
                    loadLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                }
                if (loadFailed && orders.size() == 0) {
                    dataView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    dataView.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    public final void showRequestError(Result result) {
        if (result != null) {
            showResult(result.getInfo());
        }
    }

    /**
     * Opens the pay-password dialog. The entered password goes to completeListener, which onClick
     * wires to confirmReceipt.
     */
    public final void showReceiptConfirm(String orderId, PayPasswordDialog.PwdCompleteListener completeListener) {
        PayPasswordDialog
                .create(getActivity())
                .showDialog(completeListener);
    }

    /**
     * On success it shows a toast, posts IdHolder 9 on the RxBus and reloads this tab. It then
     * asks the host to refresh the waiting-for-receipt tab (3) when this is the all-orders tab, or
     * the all-orders tab otherwise. Finally it refreshes the waiting-for-rating tab (4) with
     * positiveOperation true.
     */
    public final void confirmReceipt(int position, String orderId, String password) {
        loadingDialog.show();
        repository.receipt(orderId, password, (result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showResult(getString(R.string.order_receipt_success));
                RxBus.getInstance().post(new IdHolder(9));
                loadOrders(true, null, null);
                if (orderStatus == -1) {
                    refreshOrdersTab(3, false);
                } else {
                    refreshOrdersTab(-1, false);
                }
                refreshOrdersTab(4, true);
            } else {
                showRequestError(result);
            }
        }));
    }

    /**
     * On success it shows a toast, posts on the RxBus and reloads this tab. It then refreshes the
     * waiting-for-shipment tab (2) from the all-orders tab, or the all-orders tab from any other
     * tab.
     */
    public final void refundOrder(String orderNo) {
        loadingDialog.show();
        repository.refund(orderNo, (result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showResult(getString(R.string.order_refund_success));
                RxBus.getInstance().post(new IdHolder(9));
                loadOrders(true, null, null);
                if (orderStatus == -1) {
                    refreshOrdersTab(2, false);
                } else {
                    refreshOrdersTab(-1, false);
                }
            } else {
                showRequestError(result);
            }
        }));
    }

    /**
     * On success it shows a toast, posts on the RxBus and reloads this tab. It then refreshes the
     * waiting-for-payment tab (1) from the all-orders tab, or the all-orders tab from any other
     * tab.
     */
    public final void cancelOrder(String orderId, int position) {
        loadingDialog.show();
        repository.closeOrder(orderId, (result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showResult(getString(R.string.order_cancel_success));
                RxBus.getInstance().post(new IdHolder(9));
                loadOrders(true, null, null);
                if (orderStatus == -1) {
                    refreshOrdersTab(1, false);
                } else {
                    refreshOrdersTab(-1, false);
                }

            } else {
                showRequestError(result);
            }
        }));
    }

    /**
     * Marks the row as reminded locally instead of reloading, so onClick ignores further taps on
     * the reminder button. position must still point to the same order when the response arrives.
     */
    public final void remindSend(String orderId, int position) {
        loadingDialog.show();
        repository.remindOrderSend(orderId, (result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showResult(getString(R.string.mall_402));
                orders.get(position).is_remind = 1;
                orderAdapter.notifyDataSetChanged();
            } else {
                showRequestError(result);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Every row control shares this handler. The adapter must tag each control with its row index
     * as an Integer, or the cast fails. An index at or beyond the list size is ignored.
     */
    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        if (position >= orders.size()) {
            return;
        }
        Order.OrderInfo order = orders.get(position);
        final String orderId = order.id;
        int viewId = view.getId();
        if (viewId == R.id.contact_seller_btn) {
            // No chat is opened without a signed-in account. A gender code of "0" is sent as male
            // and any other value as female, so getGender must not return null.
            Account account = AppContext.getInstance().getAccount();
            if (account == null) {
                return;
            }
            HashMap<String, String> clientInfo = new HashMap<>();
            String customizedId = account.getUserName();//顾客标识
            clientInfo.put("name", StringUtil.isEmpty(account.getName()) ? account.getNickName() : account.getName());
            clientInfo.put("avatar", account.getIco());
            clientInfo.put("gender", account.getGender().equals("0") ? "男" : "女");
            clientInfo.put("tel", account.getAccount());
            Intent intent = new MQIntentBuilder(getActivity()).setCustomizedId(customizedId).updateClientInfo(clientInfo).build();
            startActivity(intent);
        } else if (viewId == R.id.pay_btn) {
            // Same logisticsType "4" test as batch pay, applied to one order. For example,
            // products of types 4 and 4 set noSendProduct to true, types 4 and 1 set it to false,
            // and an order with no products sets it to false.
            List<String> productType4 = new ArrayList<>();
            List<String> typess = new ArrayList<>();
            if (order.ext != null && order.ext.size() > 0) {
                for (int i = 0; i < order.ext.size(); i++) {
                    Order.OrderProduct product = order.ext.get(i);
                    if (product != null && "4".equals(product.logisticsType)) {
                        productType4.add(product.logisticsType);
                    } else {
                        typess.add(product.logisticsType);
                    }
                }
            }
            if (productType4.size() > 0 && typess.size() == 0) {
                noSendProduct = true;
            } else {
                noSendProduct = false;
            }
            startPayment(orderId, order.sellPriceTotal);
        } else if (viewId == R.id.refund_btn) {
            showConfirmDialog(getString(R.string.order_refund_msg), (() -> {
                refundOrder(orderId);
            }));
        } else if (viewId == R.id.get_confirm_btn) {
            showReceiptConfirm(orderId, (password -> {
                confirmReceipt(position, orderId, password);
            }));
        } else if (viewId == R.id.rate_btn) {
            ArrayList<String> productIds = new ArrayList<>();
            if (order.ext != null) {
                for (Order.OrderProduct product : order.ext) {
                    productIds.add(product.id);
                }
            }
            startEvaluate(orderId, productIds);
        } else if (viewId == R.id.cancel_order_btn) {
            showConfirmDialog(getString(R.string.order_cancel_msg), (() -> {
                cancelOrder(orderId, position);
            }));
        } else if (viewId == R.id.look_email_btn) {//查看物流
            // Uses the first product's image, so ext must hold at least one product here.
            openLogistics(orderId,order.numberTotal, order.ext.get(0).image);
        } else if (viewId == R.id.return_goods_btn) {
            rejectOrder(orderId);
        } else if (viewId == R.id.ll_product_list) {
            openOrderDetail(orderId);
        } else if (viewId == R.id.notice_send_btn) {//提醒发货
            if (order.is_remind == 1) {
                return;
            }
            remindSend(orderId, position);
        } else if (viewId == R.id.checkpay) {
            // Row checkbox: it updates that order's flag, hides the batch-pay bar when no order is
            // checked and keeps select-all in step with the rows.
            if (allPayLayout.getVisibility() != View.VISIBLE) {
                allPayLayout.setVisibility(View.VISIBLE);
            }
            if (((CheckBox) view).isChecked()) {
                order.isChecked = true;
            } else {
                order.isChecked = false;
            }
            boolean select = false;
            for (Order.OrderInfo info : orders) {
                if (info.isChecked == true) {
                    select = true;
                    break;
                }
            }
            if (!select) {
                // Every row is already false at this point, so the clear-all pass this may trigger
                // in the listener changes nothing.
                checkAll.setChecked(false);
            }
            allPayLayout.setVisibility(select ? View.VISIBLE : View.GONE);

            List<Boolean> booleans = new ArrayList<>();
            for (Order.OrderInfo info : orders) {
                booleans.add(info.isChecked);
            }
            // For example, rows checked true, true, false give allChecked false. If checkAll is
            // currently checked, the flag is set, so the listener does not uncheck every row when
            // checkAll turns off.
            boolean allChecked = !booleans.contains(false);
            // only a real state change reaches the listener, so only then skip it once
            ignoreCheckChange = checkAll.isChecked() != allChecked;
            checkAll.setChecked(allChecked);
        } else if (viewId == R.id.re_evluate_btn) {
            if (order.getCanReEvulateProduct() != null
                    && order.getCanReEvulateProduct().size() > 0) {
                startReEvaluate(order.getCanReEvulateProduct());
            }
        } else if (viewId == R.id.diff_price_btn) {
            // Opens the product page for the price-difference product and carries this order id
            // with it. An empty product id only shows an error toast.
            String fill_price_difference_product_id = order.fill_price_difference_product_id;
            if (TextUtils.isEmpty(fill_price_difference_product_id)) {
                showResult(getString(R.string.producterror));
                return;
            }
            Intent intent = new Intent(getActivity(), CommodityDetails.class);
            intent.putExtra("productId", fill_price_difference_product_id);
            intent.putExtra("diffPriceOrderId", orderId);
            getActivity().startActivity(intent);
        } else if (viewId == R.id.invoice_btn) {
            int is_open_invoice = order.is_open_invoice;
            // A value of -1 only shows a message. 0 opens invoice entry, and 1 or 2 open invoice
            // details, all under request code 600 so that onActivityResult reloads the tab. Any
            // other value does nothing.
            switch (is_open_invoice) {
                case -1:
                    showResult(getString(R.string.ddycgqtwqq));
                    break;
                case 0: {
                    Intent intent = new Intent(getContext(), EnterInvoiceActivity.class);
                    intent.putExtra("orderno", order.orderNo);
                    startActivityForResult(intent, 600);
                }
                break;
                case 1: {
                    Intent intent = new Intent(getContext(), InvoiceDetilActivity.class);
                    intent.putExtra("orderno", order.orderNo);
                    startActivityForResult(intent, 600);
                }
                break;
                case 2: {
                    Intent intent = new Intent(getContext(), InvoiceDetilActivity.class);
                    intent.putExtra("orderno", order.orderNo);
                    startActivityForResult(intent, 600);
                }
                break;
            }
        } else if (viewId == R.id.btZhengShu) {
            // Looks the target activity up by its class-name string and passes the order id under
            // "orderid".
            Intent intent = ActivityRouter.getIntent(getActivity(), "com.app.yipinlife.ui.activity.ZhengShuActivity");
            intent.putExtra("orderid", order.id);
            startActivity(intent);
        }
    }

    //跳转查看物流
    public final void openLogistics(String orderId,String numberTotal, String productImgUrl) {
        // Request code 300 has no case in onActivityResult, so returning from the logistics screen
        // triggers no reload.
        Intent logisticsAction = new Intent(getContext(), Logistics.class);
        logisticsAction.putExtra(Logistics.orderIdKey, orderId);
        logisticsAction.putExtra(Logistics.productNumKey, numberTotal);
        logisticsAction.putExtra(Logistics.productImgKey, ImageLoader.toFullUrl(productImgUrl));
        startActivityForResult(logisticsAction, 300);
    }

    //跳转查看订单详情
    public final void openOrderDetail(String orderId) {
        Intent orderDetail = new Intent(getContext(), OrderDetailActivity.class);
        orderDetail.putExtra(OrderDetailActivity.orderIdExtra, orderId);
        startActivity(orderDetail);
    }

    //跳转退货
    public final void rejectOrder(String orderId) {
        // Request code 100 makes onActivityResult reload this tab and refresh either the
        // waiting-for-receipt tab or the all-orders tab.
        Intent reason = new Intent(getContext(), OrderRejectActivity.class);
        reason.putExtra(OrderRejectActivity.orderIdExtra, orderId);
        startActivityForResult(reason, 100);
    }

    //跳转去支付
    public final void startPayment(String orderId, String orderAmount) {
        // orderId is either one id or the comma-separated list built by batch pay. The
        // noSendProduct extra is added only when it is true, so otherwise the receiving activity
        // finds it absent.
        Intent payment = new Intent(getContext(), PaymentOptions.class);
        payment.putExtra(PaymentOptions.EXTRA_ID, orderId);
        payment.putExtra(PaymentOptions.EXTRA_MONEY, orderAmount);
        payment.putExtra(PaymentOptions.EXTRA_FROM_PAGE, PaymentOptions.PAGE_ORDERS);
        if (noSendProduct) {
            payment.putExtra("noSendProduct", noSendProduct);
        }
        startActivityForResult(payment, 400);
    }

    /**
     * When the order has no products, this shows a toast and opens nothing.
     */
    public final void startEvaluate(String orderId, ArrayList<String> productIds) {
        if (productIds == null || productIds.size() == 0) {
            showResult(getString(R.string.mall_403));
            return;
        }
        Intent evaluate = new Intent(getContext(), Evaluate.class);
        evaluate.putExtra(Evaluate.orderIdKey, orderId);
        evaluate.putStringArrayListExtra(Evaluate.productIdsKey, productIds);
        startActivityForResult(evaluate, 200);
    }

    /**
     * The products travel as a parcelable list, under request code 500.
     */
    public final void startReEvaluate(ArrayList<Order.OrderProduct> products) {
        Intent evaluate = new Intent(getActivity(), ReEvaluationActivity.class);
        evaluate.putParcelableArrayListExtra(ReEvaluationActivity.EXTRA_ORDER_PRODUCTS, products);
        startActivityForResult(evaluate, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on. Each code reloads this tab and refreshes the tab
        // the order left, plus, where relevant, the tab it moves to. After payment (400) that
        // target is the waiting-for-rating tab (4) when every product had logisticsType "4", and
        // the waiting-for-shipment tab (2) otherwise. Codes 500 and 600 do not post on the RxBus.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 400: {
                    RxBus.getInstance().post(new IdHolder(9));
                    loadOrders(true, null, null);
                    if (orderStatus == -1) {
                        refreshOrdersTab(1, false);
                    } else {
                        refreshOrdersTab(-1, false);
                    }
                    if (noSendProduct) {
                        refreshOrdersTab(4, true);
                    } else {
                        refreshOrdersTab(2, true);
                    }
                }
                break;
                case 100:
                    RxBus.getInstance().post(new IdHolder(9));
                    loadOrders(true, null, null);
                    if (orderStatus == -1) {
                        refreshOrdersTab(3, false);
                    } else {
                        refreshOrdersTab(-1, false);
                    }
                    break;
                case 200:
                    RxBus.getInstance().post(new IdHolder(9));
                    loadOrders(true, null, null);
                    if (orderStatus == -1) {
                        refreshOrdersTab(4, false);
                    } else {
                        refreshOrdersTab(-1, false);
                    }
                    refreshOrdersTab(6, true);
                    break;
                case 500:
                    loadOrders(true, null, null);
                    if (orderStatus == -1) {
                        refreshOrdersTab(6, false);
                    } else {
                        refreshOrdersTab(-1, false);
                    }
                    break;
                case 600: {
                    loadOrders(true, null, null);
                    if (orderStatus == -1) {
                        refreshOrdersTab(6, false);
                    } else {
                        refreshOrdersTab(-1, false);
                    }
                }
                break;
            }
        }
    }

    /**
     * The callback runs before the dialog is dismissed; cancelling only dismisses it.
     */
    public final void showConfirmDialog(String msg, ConfirmCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), msg);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                callback.onConfirm();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * positiveOperation is passed straight to the host's selectType, along with the status code of
     * the tab to refresh.
     */
    public void refreshOrdersTab(int orderStatus, boolean positiveOperation) {
        ((Orders) getActivity()).selectType(orderStatus, positiveOperation);
    }

    /**
     * Forces a reload of the current page value without finishing any layout.
     */
    public void refresh() {
        loadOrders(true, null, null);
    }

    /**
     * Skips empty messages and a detached fragment with no context, so callbacks that arrive after
     * detach show no toast.
     */
    public final void showResult(String message) {
        if (TextUtils.isEmpty(message) || getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the action that showConfirmDialog runs when the user confirms.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
