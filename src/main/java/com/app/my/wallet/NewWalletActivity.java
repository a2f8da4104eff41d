/*
 * Wallet screen that loads the user's wallets through UserWalletViewModel, shows the first wallet
 * as an animated main balance, and lays out the remaining wallets in one of four layouts depending
 * on how many there are. initData subscribes to events, then loadData registers the walletInfo
 * observer and the click handlers, then requestWalletInfo starts the load that this observer
 * handles. The observer fills the shared wallets list, which both grid adapters and the
 * index-based click handlers read. Pull-to-refresh and an IdHolder event with value 5 reload the
 * wallets. The transfer action depends on approveState, which is cached from user info and
 * refreshed on IdHolder value 4.
 */
package com.app.my.wallet;

import app.bus.ui.helper.ActivityHelper;

import app.util2.AppSettings;
import app.util2.ImageLoader;
import app.region.IdHolder;

import androidx.lifecycle.Observer;

import app.ui.wallet.UserWalletViewModel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.my.BindBank;
import com.app.my.Recharge;
import com.app.my.TransferAccounts;
import com.app.my.adapter.WalletAdapterNew;
import com.app.my.adapter.WalletThreeAdapter;
import com.app.my.reset_paw.ResetPayPwdActivity;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.WalletInfo;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.pojo.UserInfo;
import common.app.mvvm.base.BaseActivity;
import common.app.my.Web;
import common.app.pojo.XsyConfigBean;
import common.app.ui.view.CountView;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

import java.util.ArrayList;
import java.util.TreeMap;

public class NewWalletActivity extends BaseActivity<UserWalletViewModel> {

    @BindView(R.id.iv_back)
    public ImageView back;
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.title_bar)
    public RelativeLayout titleBar;
    @BindView(R.id.top_view)
    public LinearLayout topView;
    @BindView(R.id.scroll_view)
    public PullableScrollView scrollView;
    @BindView(R.id.yue)
    public CountView yue;
    @BindView(R.id.yue_name)
    public TextView yueName;
    @BindView(R.id.wallet_item_one)
    public CountView walletItemOne;
    @BindView(R.id.wallet_item_one_title)
    public TextView walletItemOneTitle;
    @BindView(R.id.wallet_num_3)
    public NoScrollGridView walletNum3;
    @BindView(R.id.wallet_num_4_walletlogo1)
    public ImageView walletNum4Walletlogo1;
    @BindView(R.id.wallet_num_4_walletname1)
    public TextView walletNum4Walletname1;
    @BindView(R.id.wallet_num_4_yue1)
    public TextView walletNum4Yue1;
    @BindView(R.id.wallet_num_4_yue_xiaoshu1)
    public TextView walletNum4YueXiaoshu1;
    @BindView(R.id.wallet_num_4_wallet_lin)
    public LinearLayout walletNum4WalletLin;
    @BindView(R.id.wallet_num_4_walletlogo2)
    public ImageView walletNum4Walletlogo2;
    @BindView(R.id.wallet_num_4_walletname2)
    public TextView walletNum4Walletname2;
    @BindView(R.id.wallet_num_4_yue2)
    public TextView walletNum4Yue2;
    @BindView(R.id.wallet_num_4_yue_xiaoshu2)
    public TextView walletNum4YueXiaoshu2;
    @BindView(R.id.wallet_num_4_wallet_lin2)
    public LinearLayout walletNum4WalletLin2;
    @BindView(R.id.wallet_num_4_walletlogo3)
    public ImageView walletNum4Walletlogo3;
    @BindView(R.id.wallet_num_4_walletname3)
    public TextView walletNum4Walletname3;
    @BindView(R.id.wallet_num_4_yue3)
    public TextView walletNum4Yue3;
    @BindView(R.id.wallet_num_4_yue_xiaoshu3)
    public TextView walletNum4YueXiaoshu3;
    @BindView(R.id.wallet_num_4_wallet_lin3)
    public LinearLayout walletNum4WalletLin3;
    @BindView(R.id.wallet_num_4)
    public LinearLayout walletNum4;
    @BindView(R.id.wallet_conf)
    public NoScrollGridView mGridView;

    @BindView(R.id.refresh_views)
    public PullToRefreshLayout refreshViews;
    @BindView(R.id.dianzitihuoquan)
    public RelativeLayout dianzitihuoquan;

    /**
     * Reused by every navigation in this screen, so it only holds the intent most recently
     * started.
     */
    public Intent pendingIntent;

    public WalletInfo walletInfo;
    /**
     * Balance string of the first wallet, put back as the text of yue once its counting animation
     * ends.
     */
    public String yueBalance;

    public WalletAdapterNew walletAdapter;

    public WalletThreeAdapter walletThreeAdapter;

    /**
     * -1 means not yet known; only the value 1 lets transfer and the approval check skip the
     * user-info request. Both observers below overwrite it.
     */
    public int approveState=-1;

    /**
     * After each wallet update this holds every wallet except the first. Both adapters wrap this
     * same instance and the click handlers index into it, so it must be changed in place and never
     * reassigned.
     */
    public ArrayList<WalletInfo.Wallet> wallets = new ArrayList<>();

    @Override
    public void initView(View view) {
        super.initView(view);
        //设置高度
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(this);
        }

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            titleBar.setPadding(0, ActivityHelper.getStatusBarHeight(this), 0, 0);
        }

        // Neither adapter copies the list, so clear/addAll/remove in the walletInfo observer
        // followed by notifyDataSetChanged is enough to refresh them.
        walletAdapter = new WalletAdapterNew(this, wallets);
        walletThreeAdapter = new WalletThreeAdapter(this, wallets);
        walletNum3.setAdapter(walletThreeAdapter);
        mGridView.setAdapter(walletAdapter);

        // When the animation ends, the animated number is replaced with the balance string as it
        // was received.
        yue.setOnEnd(new CountView.OnEndListener() {
            @Override
            public void onEnd() {
                yue.setText(yueBalance);
            }
        });

        refreshViews.initRefresh();

        // Pulling down re-requests wallet info, and the walletInfo observer ends the indicator
        // with refreshFinish(0). Load-more does nothing.
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestWalletInfo();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_wallet_new;
    }

    @Override
    public void initData() {
        super.initData();

        // The observer registered in loadData must exist before requestWalletInfo delivers its
        // result.
        addSubscription(subscribeEvents());
        loadData();
        requestWalletInfo();
    }

    /**
     * Stores the approval value and starts TransferAccounts on each emission of userInfo.
     */
    public Observer<UserInfo> transferObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo userInfo) {
            approveState = userInfo.getApprove_user();
            pendingIntent = new Intent(NewWalletActivity.this, TransferAccounts.class);
            startActivity(pendingIntent);
        }
    };

    /**
     * 转账
     */
    public final void startTransfer() {
        // Approved users go straight to the transfer screen. Otherwise transferObserver is
        // attached and user info is loaded, and navigation happens when the result arrives.
        if (approveState == 1) {
            pendingIntent = new Intent(this, TransferAccounts.class);
            startActivity(pendingIntent);
        } else {
            getViewModel().observe(getViewModel().userInfo, transferObserver);
            getViewModel().loadUserInfo();
        }
    }

    /**
     * Only caches the approval value, with no navigation.
     */
    public Observer<UserInfo> approveObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo userInfo) {
            approveState = userInfo.getApprove_user();
        }
    };

    /**
     * 判断认证状态
     *
     */
    public final void checkApproveState() {
        // Nothing to do once approval is known to be 1. Otherwise userInfoDetail is fetched and
        // approveObserver updates approveState.
        if (approveState == 1) {
            return;
        } else {
            getViewModel().observe(getViewModel().userInfoDetail, approveObserver);
            getViewModel().getUserInfo();
        }
    }

    /**
     * 获取钱包总余额
     */
    public final void requestWalletInfo() {

        // An empty TreeMap is passed as the request parameters. The result arrives through the
        // walletInfo LiveData observed in loadData.
        getViewModel().loadWalletInfo(new TreeMap<>());
    }

    /**
     * 加载数据
     */
    public final void loadData() {

        // The stored config JSON is parsed with Gson. The voucher entry is visible only when the
        // bean parses to non-null and getElect_voucher() is 1; otherwise it is hidden.
        String strBean = AppSettings.getXsyConfig();
        XsyConfigBean xsyConfigBean = HttpMethods.getInstance().getGson().fromJson(strBean, XsyConfigBean.class);

        if(xsyConfigBean != null && xsyConfigBean.getElect_voucher() == 1){
            dianzitihuoquan.setVisibility(View.VISIBLE);
        }else{
            dianzitihuoquan.setVisibility(View.GONE);
        }

        getViewModel().observe(getViewModel().walletInfo, new Observer<WalletInfo>() {
            @Override
            public void onChanged(WalletInfo walletInfo) {

                // Stops the refresh indicator and keeps the whole WalletInfo for the yue click
                // handler. The first wallet becomes the main balance: its balance string goes
                // through Float.valueOf for the animation, its name is shown with the currency
                // suffix, and it is then removed. Example: if the server returns [A,B,C,D], the
                // header shows A, wallets becomes [B,C,D], and refreshWalletViews picks the
                // three-slot row.
                refreshViews.refreshFinish(0);
                NewWalletActivity.this.walletInfo = walletInfo;

                wallets.clear();
                wallets.addAll(walletInfo.getWallets());
                yueBalance = wallets.get(0).getBalance();

                yue.setTargetValue(Float.valueOf(yueBalance));
                yue.start();
                yueName.setText(wallets.get(0).getName() + "(" + getString(R.string.yuan) + ")");
                wallets.remove(0);

                refreshWalletViews();
            }
        });

        // The position i maps directly into wallets because the adapter displays that same list in
        // the same order.
        mGridView.setOnItemClickListener((adapterView, view, i, l) -> {
            openWalletDetail(wallets.get(i));
        });

        walletNum3.setOnItemClickListener((adapterView, view, i, l) -> {
            openWalletDetail(wallets.get(i));
        });
        // The first wallet was removed from wallets, so it is read from the stored WalletInfo. The
        // null check covers taps before the first response.
        yue.setOnClickListener(view -> {
            if (walletInfo == null) return;
            openWalletDetail(walletInfo.getWallets().get(0));
        });

        // The fixed indexes 0–2 match the three slots filled in refreshWalletViews. walletItemOne
        // also uses index 0 for the single-wallet layout.
        walletNum4WalletLin.setOnClickListener(view -> {
            openWalletDetail(wallets.get(0));
        });

        walletNum4WalletLin2.setOnClickListener(view -> {
            openWalletDetail(wallets.get(1));
        });

        walletNum4WalletLin3.setOnClickListener(view -> {
            openWalletDetail(wallets.get(2));
        });

        walletItemOne.setOnClickListener(view -> {
            openWalletDetail(wallets.get(0));
        });

        back.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Passes the wallet's field, name and type to WalletDetailActivity under the extras
     * "wallet_type", "wallet_title" and "type".
     */
    public final void openWalletDetail(WalletInfo.Wallet wallet) {

        pendingIntent = new Intent(NewWalletActivity.this, WalletDetailActivity.class);
        pendingIntent.putExtra("wallet_type", wallet.getField());
        pendingIntent.putExtra("wallet_title", wallet.getName());
        pendingIntent.putExtra("type", wallet.getType());
        startActivity(pendingIntent);
    }

    /**
     * 刷新ui
     */
    public final void refreshWalletViews() {

        // Shows exactly one layout chosen by the number of remaining wallets: 1 uses the single
        // item, 2 the walletNum3 grid, 3 the three fixed slots, and 4 or more the general grid.
        // Example: 5 wallets from the server leave 4, which shows mGridView. An empty list returns
        // before anything is hidden, so the previous layout stays.
        if (wallets == null || wallets.size() == 0) return;
        // The single item is made INVISIBLE so it keeps its space, while the other layouts are
        // GONE.
        walletItemOne.setVisibility(View.INVISIBLE);
        walletItemOneTitle.setVisibility(View.INVISIBLE);
        walletNum3.setVisibility(View.GONE);
        walletNum4.setVisibility(View.GONE);
        mGridView.setVisibility(View.GONE);

        if (wallets.size() == 1) {
            walletItemOne.setVisibility(View.VISIBLE);
            walletItemOneTitle.setVisibility(View.VISIBLE);
            walletItemOneTitle.setText(wallets.get(0).getName());
            walletItemOne.setText(wallets.get(0).getBalance());
        } else if (wallets.size() == 2) {
            walletNum3.setVisibility(View.VISIBLE);
            walletThreeAdapter.notifyDataSetChanged();
        } else if (wallets.size() == 3) {
            walletNum4.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithDefaults(this, wallets.get(0).getLogo(), walletNum4Walletlogo1);
            ImageLoader.loadImageWithDefaults(this, wallets.get(1).getLogo(), walletNum4Walletlogo2);
            ImageLoader.loadImageWithDefaults(this, wallets.get(2).getLogo(), walletNum4Walletlogo3);

            walletNum4Walletname1.setText(wallets.get(0).getName());
            walletNum4Walletname2.setText(wallets.get(1).getName());
            walletNum4Walletname3.setText(wallets.get(2).getName());

            // Each slot shows two balance parts, from getZBalance and getXBalance, in separate
            // text views.
            walletNum4Yue1.setText(wallets.get(0).getZBalance());
            walletNum4Yue2.setText(wallets.get(1).getZBalance());
            walletNum4Yue3.setText(wallets.get(2).getZBalance());

            walletNum4YueXiaoshu1.setText(wallets.get(0).getXBalance());
            walletNum4YueXiaoshu2.setText(wallets.get(1).getXBalance());
            walletNum4YueXiaoshu3.setText(wallets.get(2).getXBalance());
        } else {
            mGridView.setVisibility(View.VISIBLE);
            walletAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each bound id opens its own screen. Transfer goes through the approval check first. The
     * remittance page opens with a right-side link to its list page. The receipt screen is started
     * by class name through ActivityRouter.
     */
    @OnClick({R.id.zhanghuchongzhi, R.id.zhanghuzhuanzhang, R.id.huikuanguanli, R.id.bangdingyinhangka,
            R.id.chongzhimima, R.id.gerenshoukuan, R.id.dianzitihuoquan})
    public void onClick(View view) {
        if (view.getId() == R.id.zhanghuchongzhi) {
            pendingIntent = new Intent(this, Recharge.class);
            startActivity(pendingIntent);
        } else if (view.getId() == R.id.zhanghuzhuanzhang) {
            startTransfer();
        } else if (view.getId() == R.id.huikuanguanli) {

            Web.startWithRight(this, HttpMethods.BASE_SITE + "wap/#/wallet/remittance/add", getString(R.string.huikuangguanli),
                    HttpMethods.BASE_SITE + "wap/#/wallet/remittance/lists", getString(R.string.huikuangguanlijilv), null);
        } else if (view.getId() == R.id.bangdingyinhangka) {
            pendingIntent = new Intent(this, BindBank.class);
            startActivity(pendingIntent);
        } else if (view.getId() == R.id.chongzhimima) {
            pendingIntent = new Intent(this, ResetPayPwdActivity.class);
            startActivity(pendingIntent);
        } else if (view.getId() == R.id.dianzitihuoquan) {
            Web.start(this, HttpMethods.BASE_SITE + "/wap/#/ticket", getString(R.string.dianzitihuoquan), null);
        } else if (view.getId() == R.id.gerenshoukuan) {
            ActivityRouter.startActivity(this, "com.shop.app.mall.ReceiptCodeActivity");
        }
    }

    @Override
    public void succeed(Object object) {
        // The two checks are independent: value 5 reloads wallet info and value 4 re-checks
        // approval. Other values and other event types are ignored.
        if (object instanceof IdHolder) {
            IdHolder broadUtils = (IdHolder) object;
            if (broadUtils.value == 5) {
                requestWalletInfo();
            }
            if (broadUtils.value == 4) {
                checkApproveState();
            }
        }
    }
}
