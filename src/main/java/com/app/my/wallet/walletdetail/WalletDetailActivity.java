/*
 * Shows one wallet's transaction history, loaded page by page and filtered by direction, along
 * with the wallet's totals and its open action buttons. initView reads the wallet type from the
 * launching intent and finishes at once when that type is empty. It then sets up the list adapter
 * and pull-to-refresh. Each refresh, load-more or filter tap resets or moves the shared page and
 * changeType fields and then calls initData. initData sends those fields as request parameters;
 * its callback rebuilds or extends historyList, toggles the buttons from the response flags and
 * shows the empty view when no rows are listed. When tabType is 1 it also fetches coin info, whose
 * address the zhuanru tap needs to open its QR dialog.
 */
package com.app.my.wallet.walletdetail;

import app.bus.ui.helper.ActivityHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.Gson;
import app.mall.api.MallRepository;
import app.net.error.ErrorObserver;
import app.ui.widget.LoadingDialog;
import app.util.ToastUtil;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.model.DataRepository;
import com.app.my.Recharge;
import com.app.my.Withdrawals;
import app.ui.adapter.WalletHistoryAdapter;
import com.app.my.beans.WalletCoinInfoBean;
import com.app.pojo.WalletHistory;
import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.CountView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 钱包明细页面
 */
public class WalletDetailActivity extends BaseActivity {

    /***********************************************
     * 描述：钱包类型，注意：必传
     */
    public String walletType = null;
    /**
     * Read from the intent; it prefixes the title bar text and is forwarded unchanged to every
     * screen this activity starts.
     */
    public String walletTitle = null;
    /** 交易类型：说明：全部：null，转入:ru 转出:out */
    public String changeType = null;
    /**
     * The 1-based page asked for next. Refresh and filter taps reset it to 1 and load-more
     * increments it. After a successful load it is overwritten by the server's current page.
     */
    public int page = 1;
    public DataRepository dataRepository = DataRepository.getInstance();

    public View noDataView;
    /**
     * Backing list shared with historyAdapter. It is cleared only when a page-1 response arrives,
     * so rows from earlier pages build up across load-more calls.
     */
    public List<WalletHistory.History> historyList = new ArrayList<>();
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.title_bar)
    public RelativeLayout titleBar;

    @BindView(R.id.yue_title)
    public TextView yueTitle;
    @BindView(R.id.yue)
    public CountView yue;
    @BindView(R.id.tv_shopping_voucher)
    public TextView tvShoppingVoucher;
    @BindView(R.id.ll_shopping_voucher)
    public LinearLayout llShoppingVoucher;
    @BindView(R.id.tv_dm)
    public TextView tvDm;
    @BindView(R.id.ll_dm)
    public LinearLayout llDm;

    @BindView(R.id.top_view)
    public RelativeLayout topView;
    @BindView(R.id.wallet_history_all)
    public TextView walletHistoryAll;
    @BindView(R.id.wallet_change_in)
    public TextView walletChangeIn;
    @BindView(R.id.wallet_change_out)
    public TextView walletChangeOut;
    @BindView(R.id.wallet_history_list)
    public NoScrollListView walletHistoryList;
    @BindView(R.id.tixian)
    public TextView tixian;
    @BindView(R.id.btChongZhi)
    public TextView btChongZhi;
    @BindView(R.id.wallet_lin)
    public RelativeLayout walletLin;
    @BindView(R.id.duihuan)
    public LinearLayout duihuan;

    @BindView(R.id.zhuanru)
    public LinearLayout zhuanru;
    @BindView(R.id.zhuanchu)
    public LinearLayout zhuanchu;
    @BindView(R.id.goumai)
    public LinearLayout goumai;
    @BindView(R.id.wallet_coin_lin)
    public LinearLayout walletCoinLin;
    @BindView(R.id.bottom_lin)
    public LinearLayout bottomLin;

    @BindView(R.id.refresh_views)
    public PullToRefreshLayout refreshViews;
    public WalletHistoryAdapter historyAdapter;

    /**
     * One field reused by every navigation tap; each case overwrites it before starting its
     * screen.
     */
    public Intent intent;
    public LoadingDialog progressDialog;
    /**
     * Stays null until loadCoinInfo gets a response with status 1.
     */
    public WalletCoinInfoBean coinInfo;

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this);
        noDataView = findViewById(R.id.nodata);

        // On every SDK level except API 22 the status bar is made transparent. The title bar is
        // then padded by the status bar's height so its content sits below the bar.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(this);
            int statusBarHeight = ActivityHelper.getStatusBarHeight(this);
            titleBar.setPadding(0, statusBarHeight, 0, 0);
        }

        walletType = getIntent().getStringExtra("wallet_type");

        // A missing or empty wallet_type extra ends the activity and skips the rest of setup.
        if (TextUtils.isEmpty(walletType)) {
            finish();
            return;
        }

        // Only these three wallet types relabel the balance heading; any other type keeps the
        // layout's text.
        if (walletType.equals("money")){
            yueTitle.setText("累计红包");
        }else if (walletType.equals("xiaofeijifen") || walletType.equals("lvsejifen")){
            yueTitle.setText("累计积分");
        }

        walletTitle = getIntent().getStringExtra("wallet_title");
        if (walletTitle != null) {
            tvTitle.setText(walletTitle + getString(R.string.wallet_change_title));
        }

        // An absent extra gives 0. The value decides which button row initData reveals and whether
        // coin info is loaded.
        tabType = getIntent().getIntExtra("type",0);

        progressDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
        historyAdapter = new WalletHistoryAdapter(this,historyList);
        walletHistoryList.setAdapter(historyAdapter);

        // Both callbacks only adjust page and reload. Clearing old rows for a refresh happens
        // later, in initData's callback, once page 1 comes back.
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                initData();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        // Every key is always sent, because toParamMap turns the null changeType of the all filter
        // and the fixed leixing value into empty strings. Example: page 3 with filter ru gives
        // wallet_type=walletType, leixing=, numtype=ru, page=3.
        Map paramsMap = toParamMap(
                new String[]{"wallet_type", "leixing", "numtype", "page"},
                new String[]{walletType, "", changeType, String.valueOf(page)});

        dataRepository.getHistory(paramsMap, result -> {
            progressDialog.dismiss();

            // ButterKnife's unbind nulls refreshViews. Returning here keeps a response that
            // arrives after teardown from touching any view.
            if (null == refreshViews){
                return;
            }

            // Page 1 means a refresh or filter change, so the old rows are dropped before the new
            // ones are added. Later pages only close the load-more indicator.
            if (page == 1){
                historyList.clear();
                refreshViews.finishRefresh(0);
            }else {
                refreshViews.finishLoadMore(0);
            }

            if (result != null) {
                if (result.isSuccess()) {
                    WalletHistory data = result.getData();
                    if (data != null) {
                        Map<String,String> typeMap = data.trade_type;
                        List<WalletHistory.History> list = data.list.getData();
                        yue.setText(data.getTotal_remain());
                        tvShoppingVoucher.setText(data.getTotal_in());
                        tvDm.setText(data.getTotal_out());
                        // Taking the server's current page keeps the next load-more exactly one
                        // past the page actually returned.
                        page = data.list.getCurrent_page();
                        // Any value other than "0", null included, shows the recharge and buy
                        // buttons.
                        if ("0".equals(data.getRecharge_open())) { //0 关闭
                            btChongZhi.setVisibility(View.INVISIBLE);
                            goumai.setVisibility(View.GONE);
                        }else {
                            btChongZhi.setVisibility(View.VISIBLE);
                            goumai.setVisibility(View.VISIBLE);
                        }
                        // Same rule for the withdraw and exchange buttons: only "0" hides them.
                        if ("0".equals(data.getTakecash_open())) {
                            tixian.setVisibility(View.INVISIBLE);
                            duihuan.setVisibility(View.GONE);
                        }else {
                            tixian.setVisibility(View.VISIBLE);
                            duihuan.setVisibility(View.VISIBLE);
                        }

                        // With tabType 0 the wallet row hides only when both recharge and withdraw
                        // are closed. With tabType 1 the coin row is shown instead. Any other
                        // value leaves both rows as laid out.
                        if (tabType==0){
                            walletLin.setVisibility(View.VISIBLE);
                            if ("0".equals(data.getRecharge_open()) && "0".equals(data.getTakecash_open())) {
                                walletLin.setVisibility(View.GONE);
                            }
                        }else if (tabType==1){
                            walletCoinLin.setVisibility(View.VISIBLE);
                        }

                        // Each row's type code is replaced by its display name from the response's
                        // trade_type table, when the table has one.
                        if (list != null) {
                            for (WalletHistory.History history : list){
                                String name = typeMap.get(history.type);
                                if (name != null) {
                                    history.typname = name;
                                }
                            }
                        }

                        // New rows are appended, so a page after the first extends the rows
                        // already shown.
                        if (list != null && list.size() > 0) {
                            historyList.addAll(list);
                        }
                        // The empty view follows the whole accumulated list, so a blank later page
                        // leaves earlier rows showing and the empty view hidden.
                        if (historyList != null && historyList.size() >= 1) {
                            noDataView.setVisibility(View.GONE);
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                        }

                        historyAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed load-more steps back so the next one asks for the same page.
                    if (page > 1)
                        page--;
                    ToastUtil.showToast(result.getInfo());
                }
            }

        });

        // Coin info is requested alongside each history load rather than after it, so every
        // refresh, page and filter change fetches it again.
        if (tabType==1){
            loadCoinInfo();
        }
    }

    /**
     * Requests coin details with walletType as coin_symbol and observes the answer on the main
     * thread, so coinInfo is written on the same thread that reads it in onViewClicked. The shared
     * CompositeDisposable, which onDestroy disposes, is handed to the ErrorObserver.
     */
    public final void loadCoinInfo() {
        Map<String, Object> map = new TreeMap<>();
        map.put("coin_symbol",walletType);
        coinApi.setPwdQuestion(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,subscription) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            // The untyped data is serialized to JSON and parsed back, which maps
                            // it onto WalletCoinInfoBean's fields.
                            coinInfo = new Gson().fromJson(new Gson().toJson(entity.getData()), WalletCoinInfoBean.class);
                        }
                    }
                });
    }

    /**
     * Pairs keys[i] with data[i] and stores "" for a null or empty value, so every key is present.
     * Null arrays, arrays of different lengths or empty arrays give an empty map. With a repeated
     * key the later value wins. Example: keys {a, b} with data {"x", null} gives a=x, b="".
     */
    public Map toParamMap(String[] keys, String[] data) {
        Map map = new HashMap();
        if (keys != null && data != null && keys.length == data.length && keys.length > 0) {
            for (int i = 0, len = keys.length; i < len; i++) {
                if (!TextUtils.isEmpty(data[i])) {
                    map.put(keys[i], data[i]);
                } else {
                    map.put(keys[i], "");
                }
            }
        }
        return map;
    }

    /*****************************************************
     * 描述：改变被点击的Button，并改变背景
     *****************************************************
     */
    public final void highlightTab(TextView v) {
        // All three tabs are reset to grey text on white before the chosen one is styled, so
        // exactly one tab looks selected whichever was active before.
        walletHistoryAll.setTextColor(0xff8E8F92);
        walletChangeIn.setTextColor(0xff8E8F92);
        walletChangeOut.setTextColor(0xff8E8F92);
        walletHistoryAll.setBackgroundResource(R.color.white);
        walletChangeIn.setBackgroundResource(R.color.white);
        walletChangeOut.setBackgroundResource(R.color.white);

        v.setBackgroundResource(R.drawable.lin_3f8ef7_16_bg);
        v.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Passed to the observer in loadCoinInfo and disposed in onDestroy after the base class's
     * teardown.
     */
    public CompositeDisposable subscription = new CompositeDisposable();
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null)
            subscription.dispose();
    }

    /**
     * Source of the coin-info request. It is created with the activity, so it is ready before
     * initData first runs.
     */
    public MallRepository coinApi = new MallRepository();

    /**
     * Every bound tap lands here. Navigation taps forward walletType and walletTitle; the goumai
     * and duihuan taps also forward tabType.
     */
    @OnClick({R.id.iv_back,R.id.wallet_history_all,R.id.wallet_change_in,R.id.wallet_change_out,R.id.tixian,R.id.btChongZhi,R.id.duihuan,R.id.zhuanru,R.id.zhuanchu,R.id.goumai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.zhuanru:
                // Without loaded coin info or a non-empty address, the tap does nothing.
                if (coinInfo!=null && !TextUtils.isEmpty(coinInfo.getAddress())){
                    WalletQrDialog dialog = new WalletQrDialog(this, coinInfo.getAddress());
                    dialog.show();
                }
                break;
            case R.id.zhuanchu: //转出
                intent = new Intent(this, WalletOutActivity.class);
                intent.putExtra("wallet_type",walletType);
                intent.putExtra("wallet_title",walletTitle);
                startActivity(intent);
                break;
            case R.id.tixian:
                intent = new Intent(this, Withdrawals.class);
                intent.putExtra("wallet_type",walletType);
                intent.putExtra("wallet_title",walletTitle);
                startActivity(intent);
                break;
            case R.id.btChongZhi:
                intent = new Intent(this, Recharge.class);
                intent.putExtra("wallet_type",walletType);
                intent.putExtra("wallet_title",walletTitle);
                startActivity(intent);
                break;
            case R.id.goumai:
                intent = new Intent(this, Recharge.class);
                intent.putExtra("wallet_type",walletType);
                intent.putExtra("wallet_title",walletTitle);
                intent.putExtra("type",tabType);
                startActivity(intent);
                break;
            case R.id.duihuan:
                intent = new Intent(this, Withdrawals.class);
                intent.putExtra("wallet_type",walletType);
                intent.putExtra("wallet_title",walletTitle);
                intent.putExtra("type",tabType);
                startActivity(intent);
                break;
            case R.id.wallet_history_all:

                // Tapping the filter that is already active returns early, with no restyle and no
                // reload. Otherwise the tab is highlighted, paging restarts at 1 and the list
                // reloads with the new changeType.
                if (changeType == null) {
                    return;
                }

                highlightTab(walletHistoryAll);

                page = 1;

                changeType = null;

                initData();
                break;
            case R.id.wallet_change_in: //入, 增，加

                // Same pattern as the all tab, with "ru" sent as numtype.
                if ("ru".equals(changeType)) {
                    return;
                }

                highlightTab(walletChangeIn);

                page = 1;

                changeType = "ru";

                initData();
                break;
            case R.id.wallet_change_out: //出， 减
                // Same pattern, with "out" sent as numtype.
                if ("out".equals(changeType)) {
                    return;
                }

                highlightTab(walletChangeOut);

                page = 1;

                changeType = "out";

                initData();
                break;
        }
    }


    /**
     * Set from the "type" extra in initView. initData reads it, and the goumai and duihuan taps
     * forward it.
     */
    public int tabType = 0;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_wallet_detail;
    }

}
