/*
 * Shows paged wallet transaction history for the wallet type given in the launching intent, with
 * pull-to-refresh, load-more and a filter by trade type. loadHistory is the single path to the
 * repository. Its callback merges records into histories, labels each record from the server's
 * type map, rebuilds the filter list from that map and switches between the data and empty views.
 * page and tradeTypeKey are shared state: refresh and filtering reset page to 1, load-more
 * increments it, and each successful response overwrites it with the server's current page.
 */
package com.app.my;

import app.ui.widget.LoadingDialog;
import app.share.DialogHolder;

import app.ui.adapter.WalletHistoryAdapter;
import app.ui.adapter.TradeTypeAdapter;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.model.DataRepository;
import com.app.pojo.WalletHistory;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.pojo.ResultList;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import app.bus.ui.helper.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Consumption extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public List<WalletHistory.History> histories = new ArrayList<WalletHistory.History>();
    public WalletHistoryAdapter adapter;
    /**
     * Required from the intent; tradeTypeKey stays null until a filter is picked, and buildParams
     * sends null as "".
     */
    public String walletType = null;
    public String tradeTypeKey = null;
    public String walletTitle = null;
    public View noDataView = null;
    public View dataView = null;

    public List<WalletHistory.TradeType> tradeTypes = new ArrayList<>();
    public int page = 1;
    public DataRepository repository;
    public LoadingDialog loadingDialog;
    public LinearLayout topLayout;

    public Consumption() {
        this.repository = DataRepository.getInstance();
    }

    /**
     * Pairs keys with values, turning null or empty values into "". With keys {"a","b"} and values
     * {null,"2"} the result is {a="", b="2"}. Null arrays, mismatched lengths or empty arrays give
     * an empty map.
     */
    public Map buildParams(String[] keys, String[] values) {
        Map param = new HashMap();
        if (keys != null && values != null && keys.length == values.length && keys.length > 0) {
            int len = keys.length;
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(values[i])) {
                    param.put(keys[i], values[i]);
                } else {
                    param.put(keys[i], "");
                }
            }
        }
        return param;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_consumption);
    }

    /**
     * isRefresh or a non-null refresh layout replaces the list on success, while a load-more
     * layout appends. The loading dialog appears only when neither layout is given, but the
     * callback dismisses it in every case.
     */
    public final void loadHistory(final boolean isRefresh, final PullToRefreshLayout refresh, final PullToRefreshLayout more) {
        if (refresh == null && more == null) {
            this.loadingDialog.show();
        }

        // numtype is always empty, and page is sent as text, so page 3 becomes "3".
        Map params = buildParams(
                new String[]{"wallet_type", "leixing", "numtype", "page"},
                new String[]{walletType, tradeTypeKey, "", page + ""});

        this.repository.getHistory(params, result -> {
                loadingDialog.dismiss();
                if (result != null) {
                    List<WalletHistory.History> dataList = null;

                    if (result.isSuccess()) {
                        //先清理数据
                        if (isRefresh || refresh != null) {
                            histories.clear();
                        }
                        WalletHistory walletHistory = result.getData();
                        //设置类型map
                        if (walletHistory != null) {
                            Map<String, String> tradeType = walletHistory.trade_type;
                            ResultList<WalletHistory.History> dataResult = walletHistory.list;
                            // Keeps page in step with the server, so the next load-more asks for
                            // the page after the one actually returned.
                            page = dataResult.getCurrent_page();
                            dataList = dataResult.getData();

                            // Gives each record a display label by looking up its type key in the
                            // response's type map; records with unknown keys keep their existing
                            // label.
                            if (dataList != null && tradeType != null) {
                                for (WalletHistory.History d : dataList) {
                                    String typeKey = d.type;
                                    if (tradeType.get(typeKey) != null) {
                                        d.typname = tradeType.get(typeKey).toString();
                                    }
                                }
                            }

                            // Rebuilt only when the response carries a non-empty map, so a
                            // response without one keeps the previous filter choices.
                            if (tradeType != null && !tradeType.isEmpty()) {
                                tradeTypes.clear();
                                Set set = tradeType.entrySet();
                                Map.Entry entry;
                                WalletHistory.TradeType item;
                                // Each item is filled in the body and added in the loop's update
                                // clause, once per map entry.
                                for (Iterator iterator = set.iterator(); iterator.hasNext(); tradeTypes.add(item)) {
                                    entry = (Map.Entry) iterator.next();
                                    item = new WalletHistory.TradeType();
                                    item.name = (String) entry.getValue();
                                    item.key = (String) entry.getKey();
                                }
                            }

                            if (dataList != null && dataList.size() > 0) {
                                histories.addAll(dataList);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(result.getInfo());
                    }

                    if (refresh != null) refresh.finishRefresh(0);

                    // A load-more never shows the empty view; an empty or failed page only shows a
                    // toast. Otherwise the empty view appears when histories has no records.
                    boolean isHasDataView = true;
                    if (more != null) {
                        if (dataList == null || dataList.size() == 0) showToast(getString(R.string.wallet_change_result));

                        more.finishLoadMore(0);
                        isHasDataView = false;
                    }

                    if (isHasDataView && histories.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        dataView.setVisibility(View.GONE);
                    } else {
                        dataView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                    }
                }
        });
    }

    public final void showFilterDialog() {
        // Does nothing until a response has supplied trade types.
        if (tradeTypes == null || tradeTypes.size() == 0) return;

        View view = LayoutInflater.from(this).inflate(R.layout.money_hisoty_filter_list, null);
        final DialogHolder dialog = new DialogHolder(this, view, "");
        dialog.show();

        ListView list = view.findViewById(R.id.listview);
        view.findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        list.setAdapter(new TradeTypeAdapter(this, tradeTypes));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Choosing a filter restarts at page 1 and replaces the list.
                tradeTypeKey = tradeTypes.get(index).key;
                page = 1;
                loadHistory(true, null, null);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);

        topLayout = (LinearLayout) findViewById(R.id.top);

        // Makes the status bar transparent and pads the top bar by its height on every API level
        // except 22.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(this);
            topLayout.setPadding(0, ActivityHelper.getStatusBarHeight(this), 0, 0);
        }

        noDataView = findViewById(R.id.nodata);
        dataView = findViewById(R.id.data);

        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
    }

    @Override
    public void initData() {
        super.initData();

        // Without a wallet type the screen closes before any listener is attached or any load
        // starts.
        walletType = getIntent().getStringExtra("wallet_type");
        if (TextUtils.isEmpty(walletType)) {
            finish();
            return;
        }
        walletTitle = getIntent().getStringExtra("wallet_title");
        if (walletTitle != null) {
            titleBar.setText(walletTitle + getString(R.string.shoukuanjilu));
        }
        titleBar.setRightText(getString(R.string.wallet_history_filter));
        titleBar.setRightTextColor(getResources().getColor(R.color.default_stress_color));
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                showFilterDialog();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advances page before loading the next page.
                page++;
                loadHistory(false, null, pullToRefreshLayout);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // isRefresh is false here, but passing the refresh layout still makes a successful
                // load clear the list.
                page = 1;
                loadHistory(false, pullToRefreshLayout, null);
            }
        });

        this.loadHistory(true, null, null);
        adapter = new WalletHistoryAdapter(this, histories);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
