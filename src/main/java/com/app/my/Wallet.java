/*
 * Shows the user's wallet and links to wallet actions. loadWallet fetches the wallet configuration
 * and balances from DataRepository and turns each configured key into a WalletItem in the shared
 * items list, which WalletAdapter renders in the grid; the balance is animated in a CountView.
 * initViews must run before initData, because initData and both loaders use the views, adapter and
 * LoadingDialog it creates. Each loader shows the dialog before its request and dismisses it in
 * its callback. Taps open recharge, bank, password, withdrawal, transfer, receipt and web pages,
 * and succeed reloads data when an IdHolder arrives.
 */
package com.app.my;

import app.region.IdHolder;
import app.bus.ui.helper.ActivityHelper;
import app.mall.api.MallRepository;
import app.ui.widget.LoadingDialog;
import app.util2.AppSettings;
import app.util2.CommonUtils;

import com.google.gson.Gson;
import app.ui.adapter.WalletAdapter;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.DataRepository;
import com.app.my.reset_paw.ResetPayPwdActivity;
import common.app.ui.view.NoScrollGridView;
import com.app.pojo.WalletInfo;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.pojo.UserInfo;
import common.app.mall.BaseActivity;
import common.app.my.Web;
import common.app.pojo.XsyConfigBean;
import common.app.ui.view.CountView;
import common.app.ui.view.MyScrollView;

import java.util.ArrayList;
import java.util.Map;

public class Wallet extends BaseActivity implements View.OnClickListener {
    public RelativeLayout topBar;
    public TextView titleView;
    public MyScrollView scrollView;
    public NoScrollGridView confGrid;
    public LinearLayout ticketLayout;//电子提货券

    public CountView balanceView;
    public String moneyValue;
    /**
     * Key in the wallet configuration whose entry supplies the balance shown in balanceView.
     */
    public String moneyKey = "money";
    public int approveState = -1;//用户审核状态，-1 表示尚未获取

    /**
     * Same list instance is handed to WalletAdapter in initViews, so loadWallet fills it in place
     * and then notifies the adapter. Grid positions index into it directly.
     */
    public ArrayList<WalletItem> items = new ArrayList<>();
    public WalletAdapter walletAdapter;
    public DataRepository repository = DataRepository.getInstance();
    public Gson jsonParser;

    public LoadingDialog loadingDialog;
    /**
     * Holds the last launched intent and is overwritten by each navigation.
     */
    public Intent pendingIntent;

    public Wallet() {
        new MallRepository();
        // Used by refreshTicketLayout to parse the stored config JSON.
        jsonParser = new Gson();
    }

    @Override
    public void succeed(Object data) {
        //刷新页面
        if (data instanceof IdHolder) {
            IdHolder idHolder = (IdHolder) data;
            if (idHolder.value == 5) {
                loadWallet();
            }
            if (idHolder.value == 4) {
                loadApproveState(null);
            }
        }
    }

    /**
     * Parcelable row of the wallet grid: the config key, its title and the user's amount as text.
     */
    public static class WalletItem implements Parcelable {
        public String key;
        public String title;
        public String amount;

        public WalletItem(String key, String title, String amount) {
            this.key = key;
            this.title = title;
            this.amount = amount;
        }

        /**
         * Reads fields in the same order writeToParcel writes them (key, title, amount); changing
         * one order without the other would swap fields.
         */
        public WalletItem(Parcel in) {
            key = in.readString();
            title = in.readString();
            amount = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(title);
            dest.writeString(amount);
        }

        /**
         * Static CREATOR is what the Parcelable mechanism uses to rebuild items and arrays from a
         * Parcel.
         */
        public static final Creator<WalletItem> CREATOR = new Creator<WalletItem>() {
            @Override
            public WalletItem createFromParcel(Parcel in) {
                return new WalletItem(in);
            }

            @Override
            public WalletItem[] newArray(int size) {
                return new WalletItem[size];
            }
        };
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zhanghuchongzhi:
                pendingIntent = new Intent(this, Recharge.class);
                startActivity(pendingIntent);
                break;
            case R.id.bangdingyinhangka:
                pendingIntent = new Intent(this, BindBank.class);
                startActivity(pendingIntent);
                break;
            case R.id.chongzhimima:
                pendingIntent = new Intent(this, ResetPayPwdActivity.class);
                startActivity(pendingIntent);
                break;
            case R.id.zhanghutixian:
                pendingIntent = new Intent(this, Withdrawals.class);
                startActivity(pendingIntent);
                break;
            case R.id.zhanghuzhuanzhang:
                // The transfer screen is started with an empty extras Bundle attached.
                pendingIntent = new Intent(this, TransferAccounts.class);
                Bundle bundle = new Bundle();
                pendingIntent.putExtras(bundle);
                startActivity(pendingIntent);
                break;
            case R.id.gerenshoukuan:
                ActivityRouter.startActivity(Wallet.this, "com.shop.app.mall.ReceiptCodeActivity");
                break;
            case R.id.dianzitihuoquan:
                Web.start(this, HttpMethods.BASE_SITE + "/wap/#/ticket", getString(R.string.dianzitihuoquan), null);
                break;
            case R.id.huikuanguanli:
                String url = HttpMethods.BASE_SITE + "wap/#/wallet/remittance/add";
                String rightUrl = HttpMethods.BASE_SITE + "wap/#/wallet/remittance/lists";
                // Opens the add page with a right-hand title button that leads to the list page
                // URL.
                Web.startWithRight(this, url, getString(R.string.huikuangguanli), rightUrl, getString(R.string.huikuangguanlijilv), null);
                break;
            default:
                break;
        }
    }

    /**
     * 审核状态回调
     */
    public interface ApproveCallback {
        void onApproveResult(int state);
    }

    /**
     * Returns the cached state without a request only when it is already 1; any other value,
     * including the initial -1, triggers a user-info fetch. The callback runs only on a
     * successful, non-null result, so a failed or null response leaves approveState unchanged and
     * never notifies the caller.
     */
    public final void loadApproveState(ApproveCallback approveCallback) {
        if (approveState == 1) {
            if (approveCallback != null) {
                approveCallback.onApproveResult(approveState);
            }
            return;
        }

        Consumer<Result> userCallback = result -> {
            // Dismiss first so the dialog closes on every outcome, including a null result.
            loadingDialog.dismiss();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                UserInfo userInfo = (UserInfo) result.getData();
                approveState = userInfo.getApprove_user();
                if (approveCallback != null) {
                    approveCallback.onApproveResult(approveState);
                }
            }
        };
        loadingDialog.show();
        repository.getUserInfo(null, null, userCallback);
    }

    /**
     * Rebuilds items from scratch on each call, so repeated loads (for example from succeed)
     * replace rows rather than append. Row order follows walletConf's key iteration. Example:
     * walletConf {money: Balance, score: Points} with userWallet {money: 12.50} yields (money,
     * Balance, 12.50) and (score, Points, 0.00), and the count animates to 12.5.
     */
    public final void loadWallet() {
        Consumer<Result<WalletInfo>> callback = result -> {
            loadingDialog.dismiss();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                WalletInfo walletInfo = result.getData();
                // Cleared before the loop so a reload never duplicates rows.
                items.clear();
                Map<?, ?> walletConf = walletInfo.getWalletConf();
                Map<?, ?> userWallet = walletInfo.getUserWallet();
                for (Object key : walletConf.keySet()) {
                    String keyStr = key.toString();
                    String title = (String) walletConf.get(keyStr);
                    // Amount is looked up in userWallet by the same key as the title, so a key
                    // absent there reads as null and is then shown as 0.00.
                    String value = (String) userWallet.get(keyStr);

                    //余额
                    if (keyStr.equals(moneyKey)) {
                        // Assigned only when walletConf contains moneyKey; otherwise moneyValue
                        // keeps its earlier value, null on the first load.
                        moneyValue = value;
                    }
                    if (TextUtils.isEmpty(value)) {
                        value = "0.00";
                    }
                    WalletItem item = new WalletItem(keyStr, title, value);
                    items.add(item);
                }

                // moneyValue is the server value as received, taken before the "0.00" default
                // above, so the final text at onEnd uses the unsubstituted value. An empty or
                // missing value counts to 0.
                balanceView.setTargetValue(TextUtils.isEmpty(moneyValue) ? 0f : Float.valueOf(moneyValue));
                balanceView.start();
                walletAdapter.notifyDataSetChanged();
            } else {
                // On a failed result the grid and balance keep whatever they showed before.
                showMessage(result.getInfo());
            }
        };

        loadingDialog.show();
        repository.getWallet(callback);
    }

    /**
     * Shows the ticket entry only when the stored config parses and its elect_voucher equals 1. In
     * every other case the view is set INVISIBLE, which hides it but still keeps its space in the
     * layout.
     */
    public final void refreshTicketLayout() {
        XsyConfigBean xsyConfigBean = jsonParser.fromJson(AppSettings.getXsyConfig(), XsyConfigBean.class);
        if (xsyConfigBean != null && xsyConfigBean.getElect_voucher() == 1) {
            ticketLayout.setVisibility(View.VISIBLE);
        } else {
            ticketLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_wallet);
    }

    @Override
    public void initViews() {
        super.initViews();
        //状态栏颜色
        ActivityHelper.setStatusBarColor(Wallet.this, getResources().getColor(R.color.default_theme_color));
        //点击事件
        findViewById(R.id.back).setOnClickListener(this);
        balanceView = (CountView) findViewById(R.id.yue);
        topBar = (RelativeLayout) findViewById(com.mobile.auth.R.id.top);
        scrollView = (MyScrollView) findViewById(R.id.scrollview);
        titleView = (TextView) findViewById(R.id.titlestr);
        walletAdapter = new WalletAdapter(this, items);
        confGrid = (NoScrollGridView) findViewById(R.id.wallet_conf);
        confGrid.setAdapter(walletAdapter);
        ticketLayout = (LinearLayout) findViewById(R.id.dianzitihuoquan);
        //账户充值
        findViewById(R.id.zhanghuchongzhi).setOnClickListener(this);
        //绑定银行卡
        findViewById(R.id.bangdingyinhangka).setOnClickListener(this);
        //重置密码
        findViewById(R.id.chongzhimima).setOnClickListener(this);
        //账户提现
        findViewById(R.id.zhanghutixian).setOnClickListener(this);
        //账户转账
        findViewById(R.id.zhanghuzhuanzhang).setOnClickListener(this);
        //个人收款
        findViewById(R.id.gerenshoukuan).setOnClickListener(this);
        //电子提货券
        findViewById(R.id.dianzitihuoquan).setOnClickListener(this);
        //汇款管理
        findViewById(R.id.huikuanguanli).setOnClickListener(this);
        //自定义加载框
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
    }

    @Override
    public void initData() {
        super.initData();
        //设置透明
        topBar.getBackground().mutate().setAlpha(0);
        //头部标题隐藏
        titleView.setAlpha(0);
        titleView.setText(getString(R.string.wallet_title));
        //监听滚动高度 判断头部显示透明度
        scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // Binary switch rather than a fade: past 80dp of scroll (240px at density 3, so
                // scrollY 241 qualifies) the bar is fully opaque and the title shown; at or below
                // it both are hidden.
                if (scrollView.getScrollY() > CommonUtils.dpToPx(Wallet.this, 80.0F)) {
                    topBar.getBackground().mutate().setAlpha(255);
                    titleView.setAlpha(1f);
                } else {
                    topBar.getBackground().mutate().setAlpha(0);
                    titleView.setAlpha(0);
                }
            }
        });
        //钱包余额数字增长
        balanceView.setOnEnd(new CountView.OnEndListener() {
            @Override
            public void onEnd() {
                // After the count animation ends, the text is replaced with the raw server string.
                balanceView.setText(moneyValue);
            }
        });
        loadWallet();

        refreshTicketLayout();

        confGrid.setOnItemClickListener((parent, view, position, id) -> {
            //打开该钱包类型的流水列表
            pendingIntent = Web.createIntent(this, HttpMethods.BASE_SITE + "wap/#/wallet/lists/" + items.get(position).key + "/" + items.get(position).title, items.get(position).title, null);
            startActivity(pendingIntent);
        });
    }


}
