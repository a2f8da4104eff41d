/*
 * Lets the user pay one order from a mix of internal wallets and one external payment channel,
 * then reports the outcome and navigates onward. onCreate reads the order extras. loadPayRule
 * fetches the pay rule and turns each rule group's details into PayWallet rows, adding a synthetic
 * "thirdPayRule" group for the external methods. init then inflates those rows into
 * walletItemsByRule. A pay tap runs validatePayInput, which fills selectedWallets, payType and
 * noPwdNeeded; verifyPayPassword then calls submitPayment, which posts the order and launches the
 * channel named by payType using the returned payParams. The result returns through payCallback,
 * onActivityResult, or the waitingPayResult flag checked in onResume, and showPaySuccess chooses
 * the next screen from fromPage.
 */
package common.app.mall;

import app.bus.AppContext;
import app.bus.DrawableResIds;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.mall.ui2.CodeVerifyListener;
import app.mall.ui2.SmsCodeDialog;
import app.mall.ui2.WxPayResultListener;
import app.pay.PayCallback;
import app.pay.adapay.AdaPayHelper;
import pay.alipay.AlipayLauncher;
import pay.tianfu.TianFuPayLauncher;
import pay.unionpay.UnionPayLauncher;
import pay.webpay.WebPayLauncher;
import app.pay.wechat.WeChatPay;
import app.pay.verify.UserVerifier;
import app.share.ConfirmDialog;
import app.ui.widget.LoadingDialog;
import app.ui.widget.PayPasswordDialog;
import app.util2.ImageLoader;
import base.lib.util.crypto.PasswordUtil;

import pay.hm.cashier.HmCashier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.hmpaytypelibrary.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;
import common.app.my.Web;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;
import common.app.ui.view.TitleBarView;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Handles the pay button itself through View.OnClickListener; wallet rows use their own lambdas
 * set up in init.
 */
public class PaymentOptions extends BaseActivity implements View.OnClickListener {
    /**
     * Pre-pay configuration returned by getPrePayConf; it stays null until the request succeeds,
     * and validatePayInput refuses to continue while it is null.
     */
    public OrderPayRule payRule;
    public LinearLayout walletLayout, desLayout, specialLayout;
    public Button payButton;
    /**
     * Rule groups to render, in display order: the server's conf_all entries followed by at most
     * one synthetic third-party group; loadPayRule rebuilds it before each init.
     */
    public List<OrderPayRule.Conf> confList = new ArrayList<OrderPayRule.Conf>();
    /**
     * Rebuilt from the checked boxes on every validatePayInput call and read by submitPayment to
     * build the request, so it must not be edited between those two calls.
     */
    public List<WalletItem> selectedWallets = new ArrayList<PaymentOptions.WalletItem>();
    /**
     * Rows grouped by rule_id; onWalletChecked treats one group as a single-choice set for its
     * cancellable rows, and validation walks every group.
     */
    public Map<String, List<WalletItem>> walletItemsByRule = new HashMap<String, List<WalletItem>>();
    public static String EXTRA_ID = "id";
    public static String EXTRA_ORDER_TYPE = "orderType";
    public static String EXTRA_MONEY = "money";
    public static String EXTRA_FROM_PAGE = "fromPage";
    /**
     * payType and payWayName are only filled when a third-party row is selected; validatePayInput
     * sets both back to null for wallet-only payments, and submitPayment branches on payType.
     */
    public String orderId, amount, orderType = "orders", payType, payWayName;
    /**
     * Possible fromPage values; showCancelDialog and showPaySuccess compare against them to decide
     * the result code and the next screen.
     */
    public static String PAGE_LIVE = "live", PAGE_ORDERS = "ordersPage", PAGE_RED = "red", PAGE_QUICK = "quickPage", PAGE_OFFLINE = "offlinePage", PAGE_ZHONGCHOU = "zhongchouPage", PAGE_USER_QUICK = "userQuickPage", PAGE_SAOMAGOU = "saomagouPage", PAGE_TIYANQUAN = "tiyanquan", PAGE_RUZHU = "ruzhu";
    public String fromPage;

    /**
     * Response of payOrder; its out_trade_no is the key for every status query, so queryPayStatus
     * and the polling handler need it to be set first.
     */
    public PayParams payParams;
    /**
     * Counts status requests made by the handler built in the constructor; once it exceeds 8 the
     * screen gives up and finishes.
     */
    public int pollCount = 0;
    /**
     * shutdownScheduler only acts when this is non-null.
     */
    public ScheduledExecutorService scheduler;
    /**
     * 商圈是否仅支持线上支付，如果为true，选择积分类型需要将其他余额取消
     */
    public boolean onlineOnly = false;
    /**
     * Shared repository for the pre-pay rule, order payment and pay-status requests.
     */
    public CommonDataRepository dataRepository = CommonDataRepository.getInstance();
    /**
     * Set in onCreate and used by dispatchTouchEvent to hide the keyboard.
     */
    public InputMethodManager inputMethodManager3;
    /**
     * Fixed-size views over whiteListArray and blackListArray created in onCreate; with the empty
     * arrays shown, every size check on them is false, so the exclusivity logic stays idle.
     */
    public List<String> whiteList;
    public List<String> blackList;
    /**
     * Set by hasRenZheng and read by hasSetPayPwd in the JdKuaiJie branch of verifyPayPassword, so
     * its value comes from the latest verification report.
     */
    public boolean hasRealNameAuth;
    public String[] whiteListArray = new String[0];
    public String[] blackListArray = new String[0];
    /**
     * Created in initViews; showLoading and dismissLoading dereference it without a null check.
     */
    public LoadingDialog loadingDialog;
    /**
     * True only when a third-party row is selected with no normal wallet; in that case
     * showPwdAlert hands an empty password straight on instead of opening the password dialog.
     */
    public Boolean noPwdNeeded = false;
    public TitleBarView titleBar;
    public TextView descTextView;
    /**
     * From the "noSendProduct" extra; chooses pd 4 instead of 2 when opening the orders list after
     * success.
     */
    public boolean noSendProduct = false;
    /**
     * Guards the polling handler so that only one pay-status request is in flight; it is cleared
     * when a request starts and set again when its callback arrives.
     */
    public boolean polling = true;
    /**
     * Passed as the "wallet_type" extra to the Consumption screen after a PAGE_USER_QUICK payment.
     */
    public String walletType = "money";
    /**
     * Shared by every SDK launcher in submitPayment. Success is not trusted on its own: it
     * re-checks the order with the server through queryPayStatus, while failure only shows a toast
     * and hides the loading dialog.
     */
    public PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess(String s) {
            shutdownScheduler();
            // true marks the first attempt, which allows one delayed retry if the server has not
            // yet recorded the payment.
            queryPayStatus(true);
        }

        @Override
        public void onFail(String msg) {
            shutdownScheduler();
            showToast(getString(StringRes.recharge_fail));
            dismissLoading();
        }
    };

    /**
     * Asks before leaving an unpaid order. The confirm path depends on fromPage: PAGE_ORDERS
     * returns -1, the value of RESULT_OK, and finishes; RUZHU, RED and LIVE just finish; ZHONGCHOU
     * and QUICK open a follow-up screen and fall through.
     */
    public final void showCancelDialog() {

        final ConfirmDialog dialog = new ConfirmDialog(this, getString(StringRes.surefangqipay));
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ORDERS)) {
                    PaymentOptions.this.setResult(-1);
                    PaymentOptions.this.finish();
                    return;
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_RUZHU)) { // 取消入住支付
                    PaymentOptions.this.finish();
                    return;
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_RED)) {
                    PaymentOptions.this.finish();
                    return;
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_LIVE)) {
                    PaymentOptions.this.finish();
                    return;
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ZHONGCHOU)) {
                    Web.start(PaymentOptions.this, HttpMethods.BASE_SITE + "wap/#/crowdfund/order/detail/" + orderId, getString(StringRes.app_string_168), null);
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_QUICK)) {
                    intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.my.quickpayrecord.QuikPayRecordActivity");
                    startActivity(intent);
                }
                // Reached after the ZHONGCHOU or QUICK branches as well as for unmatched pages, so
                // fromPage PAGE_QUICK with orderType "orders" opens both the quick-pay record and
                // the orders list (pd 1).
                if (orderType.equals("orders")) {
                    intent = ActivityRouter.getIntent(PaymentOptions.this, "com.shop.app.my.Orders");
                    intent.putExtra("pd", 1);
                    startActivity(intent);
                }

                PaymentOptions.this.finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    public final void showLoading() {
        // Checking isShowing prevents a second show call when several requests overlap.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down hides the soft keyboard, which closes it when the user taps outside a
        // wallet amount field; the event is still passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager3.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Turns confList into views: each group with at least one wallet becomes a block of rows in
     * walletLayout, and its WalletItems are registered under the group's rule_id. It must run
     * after loadPayRule has filled confList, and walletItemsByRule is cleared first so that only
     * the new rows count.
     */
    public final void init() {
        // The server total replaces the amount passed in by the intent, both in the button label
        // and in the amount field.
        if (payRule != null && payRule.number_all != null) {
            if (!TextUtils.isEmpty(payRule.number_all)) {
                amount = payRule.number_all;
                payButton.setText(getString(StringRes.app_string_697) + " ¥" + amount);
            }
        }
        walletItemsByRule.clear();
        for (int i = 0; i < confList.size(); i++) {
            OrderPayRule.Conf conf = confList.get(i);
            View view = LayoutInflater.from(this).inflate(LayoutRes.pay_wallet_list, null);
            TextView ruleNameTextView = (TextView) view.findViewById(IdRes.rule_name);
            TextView ruleNumTextView = (TextView) view.findViewById(IdRes.rule_num);
            ruleNameTextView.setText(conf.title);
            if (!TextUtils.isEmpty(conf.number)) {
                // Deductible groups prefix the amount with the dikou string; the others show the
                // number alone.
                if (conf.is_deduct == 1) {
                    ruleNumTextView.setText(getString(StringRes.dikou) + conf.number);
                } else {
                    ruleNumTextView.setText("" + conf.number);
                }
            }
            LinearLayout walletListLayout = (LinearLayout) view.findViewById(IdRes.ll_wallet_list);
            List<WalletItem> walletItems = new ArrayList<WalletItem>();
            if (conf.wallets != null && conf.wallets.size() != 0) {
                for (int j = 0; j < conf.wallets.size(); j++) {
                    OrderPayRule.PayWallet wallet = conf.wallets.get(j);
                    // Copies the group amount onto each wallet; validatePayInput uses it as the
                    // voucher total, and WalletInputWatcher parses it as totalNo.
                    wallet.number = conf.number;
                    View walletView = LayoutInflater.from(this).inflate(LayoutRes.pay_wallet_item, null);
                    TextView nameTextView = (TextView) walletView.findViewById(IdRes.name);
                    ImageView imgImageView = (ImageView) walletView.findViewById(IdRes.img);
                    TextView guanxiTextView = (TextView) walletView.findViewById(IdRes.guanxi);
                    TextView useLimitTextView = (TextView) walletView.findViewById(IdRes.use_limit);
                    CheckBox checkBox = (CheckBox) walletView.findViewById(IdRes.select);
                    EditText inputEditText = (EditText) walletView.findViewById(IdRes.input);
                    LinearLayout inputLayout = (LinearLayout) walletView.findViewById(IdRes.ll_input);
                    // A tap anywhere on the row flips the box first and then reports the new
                    // state, so onWalletChecked always sees the state after the click.
                    walletView.setOnClickListener(v -> {
                        CheckBox cb = (CheckBox) v.findViewById(IdRes.select);
                        cb.setChecked(!cb.isChecked());
                        onWalletChecked(cb, (OrderPayRule.PayWallet) cb.getTag(), cb.isChecked());
                    });
                    WalletItem item = new WalletItem();
                    item.checkBox = checkBox;
                    item.inputView = inputEditText;
                    item.wallet = wallet;
                    nameTextView.setText(wallet.name);
                    guanxiTextView.setText(wallet.memo);
                    if (!TextUtils.isEmpty(wallet.editMemo)) {
                        useLimitTextView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(wallet.maxPayNum)) {
                            // Rounds the limit half-up to two places, so a maxPayNum of "12.345"
                            // is shown as 12.35.
                            useLimitTextView.setText(getString(StringRes.wallet_to_max_use, new BigDecimal(wallet.maxPayNum).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                        }
                        inputEditText.setHint(wallet.editMemo);
                    } else {
                        useLimitTextView.setVisibility(View.GONE);
                    }
                    // Editable wallets (isEdit 1) show the amount input, whose text
                    // WalletInputWatcher copies into wallet.input.
                    if (wallet.isEdit == 1) {
                        useLimitTextView.setVisibility(View.GONE);
                        inputLayout.setVisibility(View.VISIBLE);
                    } else {
                        inputLayout.setVisibility(View.GONE);
                    }
                    // Status 0 marks a default wallet that starts checked; onWalletChecked and
                    // resetWalletChecks keep it checked.
                    if (wallet.status == 0) {
                        checkBox.setChecked(true);
                    }
                    String iconUrl = wallet.logo;
                    if (!TextUtils.isEmpty(iconUrl)) {
                        ImageLoader.loadImageWithDefaults(this, iconUrl, imgImageView);
                    } else {
                        // Without a logo, the icon is chosen by type prefix, so wallet.type must
                        // be non-null here; unknown types get the bank-card icon.
                        String type = wallet.type;
                        if (type.startsWith("WeiXin")) {
                            ImageLoader.loadResourceImage(this, DrawableResIds.weixin, imgImageView);
                        } else if (type.startsWith("ZhiFuBao")) {
                            ImageLoader.loadResourceImage(this, DrawableResIds.alipay, imgImageView);
                        } else if (type.startsWith("UnionPay")) {
                            ImageLoader.loadResourceImage(this, DrawableResIds.unionpay, imgImageView);
                        } else {
                            ImageLoader.loadResourceImage(this, DrawableResIds.bangdingyinhangka, imgImageView);
                        }
                    }
                    // The wallet is kept as the box's tag so both click listeners can recover it
                    // from the view alone.
                    checkBox.setTag(wallet);
                    // The framework has already toggled the box before this listener runs, so
                    // isChecked is the new state.
                    checkBox.setOnClickListener(v -> {
                        if (v instanceof CheckBox) {
                            CheckBox cb = (CheckBox) v;
                            onWalletChecked(cb, (OrderPayRule.PayWallet) v.getTag(), cb.isChecked());
                        }
                    });
                    inputEditText.addTextChangedListener(new WalletInputWatcher(wallet, inputEditText));
                    walletListLayout.addView(walletView);
                    walletItems.add(item);
                }
                // Groups that share a rule_id are merged into one list, so the single-choice
                // behaviour in onWalletChecked spans all of them.
                if (walletItemsByRule.containsKey(conf.rule_id)) {
                    walletItemsByRule.get(conf.rule_id).addAll(walletItems);
                } else {
                    walletItemsByRule.put(conf.rule_id, walletItems);
                }

                // 20-pixel spacer placed above each group block. Groups without wallets never
                // reach this point, so they get neither a block nor a map entry.
                View v = new View(this);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                walletLayout.addView(v);
                walletLayout.addView(view);
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(IdRes.title_bar);
        descTextView = findViewById(IdRes.descTextView);
        desLayout = findViewById(IdRes.lDes);
        specialLayout=findViewById(IdRes.lJingPinZhuanQu);
        // The button label is only set when both an amount and a bound button exist.
        if (!TextUtils.isEmpty(amount) && null != payButton) {
            payButton.setText(getString(StringRes.app_string_697) + " ¥" + amount);
        }
        loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));
        // Hides the description block for PAGE_TIYANQUAN payments.
        if (null != fromPage && fromPage.equals(PAGE_TIYANQUAN)) {
            desLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The title bar's back arrow goes through the same confirmation as the system back key.
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                showCancelDialog();
            }

            @Override
            public void rightClick() {
            }
        });
        // Starts the rule request; the rows only appear once its callback has run init.
        loadPayRule();
    }

    /**
     * Checks the current selection before any request is sent, showing a toast or dialog and
     * returning false on the first problem. As side effects it refills selectedWallets, sets or
     * clears payType and payWayName, and decides noPwdNeeded, all of which submitPayment and
     * verifyPayPassword rely on.
     */
    public final boolean validatePayInput() {
        if (payRule == null) {
            showToast(getString(StringRes.pay_check_rule_error));
            return false;
        }
        // Cleared on each call, so repeated taps on pay do not pile up stale selections.
        selectedWallets.clear();
        if (walletItemsByRule == null || walletItemsByRule.size() == 0) {
            showToast(getString(StringRes.pay_check_rule_error));
            return false;
        }
        // HashMap iteration has no fixed order, so selectedWallets is not in display order.
        for (Map.Entry<String, List<WalletItem>> item : walletItemsByRule.entrySet()) {
            List<WalletItem> children = item.getValue();
            if (children != null && children.size() != 0) {
                for (WalletItem _item : children) {
                    if (_item.checkBox.isChecked()) {
                        selectedWallets.add(_item);
                    }
                }
            }
        }
        if (selectedWallets == null || selectedWallets.size() == 0) {
            showToast(getString(StringRes.pay_check_no));
            return false;
        }

        if (TextUtils.isEmpty(payRule.number_all)) {
            showToast(getString(StringRes.pay_check_money_error));
            return false;
        }
        // Thousands separators are stripped before parsing, so "1,234.50" becomes 1234.50; any
        // other non-numeric text throws NumberFormatException.
        BigDecimal totalNo = new BigDecimal(payRule.number_all.replace(",", ""));
        BigDecimal electVoucherNo = new BigDecimal(0);
        BigDecimal balanceNo = new BigDecimal(0);
        BigDecimal canUseNo = new BigDecimal(0);
        boolean hasThirdpay = false, hasNormal = false, hasElectVoucher = false;
        // Sorts the selection into third-party, voucher and normal wallets; when several vouchers
        // are checked, the last one seen sets electVoucherNo.
        for (WalletItem item : selectedWallets) {
            OrderPayRule.PayWallet wallet = item.wallet;
            if (wallet.isThird) {
                hasThirdpay = true;
                payType = wallet.type;
                payWayName =wallet.name;
            } else if (wallet.isElectVoucher) {
                electVoucherNo = new BigDecimal(item.wallet.number);
                hasElectVoucher = true;
            } else {
                hasNormal = true;
            }
        }
        // Balance checks only run for wallet-only payments; once a third-party row is chosen, none
        // of the wallet limits below are checked.
        if (!hasThirdpay) {
            for (WalletItem item : selectedWallets) {
                BigDecimal money = new BigDecimal(item.wallet.balance);
                BigDecimal rate = new BigDecimal(item.wallet.ratio);
                // canUseNo adds each balance converted by its ratio; divide with rounding mode 1
                // (ROUND_DOWN) keeps the balance's scale, so "100.00" over ratio "3" adds 33.33. A
                // ratio of zero throws ArithmeticException.
                canUseNo = canUseNo.add(money.divide(rate, 1));
                if (item.wallet.isEdit == 1) {
                    // An editable wallet with no input is only refused when the balance reaches a
                    // non-zero minimum; with a zero minimum it counts as 0, and a balance below
                    // the minimum leaves money at the full balance.
                    if (TextUtils.isEmpty(item.wallet.input)) {
                        BigDecimal maxPayNum = new BigDecimal(item.wallet.maxPayNum);
                        BigDecimal minPayNum = new BigDecimal(item.wallet.minPayNum);
                        if (money.compareTo(minPayNum) >= 0) {
                            if (minPayNum.compareTo(new BigDecimal(0)) != 0) {
                                showToast(getString(StringRes.pay_check_uninput));
                                return false;
                            } else {
                                money = new BigDecimal(0);
                            }
                        }
                    } else {
                        // With input present the typed amount replaces the balance, and it must
                        // fall within minPayNum and maxPayNum when either is positive; for
                        // example, min 10, max 50 and input 60 show the limit toast.
                        BigDecimal input = new BigDecimal(item.wallet.input);
                        money = input;
                        BigDecimal maxPayNum = new BigDecimal(item.wallet.maxPayNum);
                        BigDecimal minPayNum = new BigDecimal(item.wallet.minPayNum);
                        if (minPayNum.compareTo(new BigDecimal(0)) > 0 || maxPayNum.compareTo(new BigDecimal(0)) > 0) {
                            if (input.compareTo(minPayNum) < 0 || input.compareTo(maxPayNum) > 0) {
                                showToast(String.format(getString(StringRes.wallet_limit_sug), minPayNum.toString(), maxPayNum.toString()));
                                return false;
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(item.wallet.maxPayNum)) {
                    // A non-editable wallet with a positive maxPayNum counts as that maximum
                    // rather than its balance.
                    BigDecimal maxPayNum = new BigDecimal(item.wallet.maxPayNum);
                    if (maxPayNum.compareTo(new BigDecimal(0)) > 0)
                        money = maxPayNum;
                }
                // balanceNo is what the chosen wallets will actually contribute after inputs and
                // limits, while canUseNo is their raw converted balance.
                balanceNo = balanceNo.add(money.divide(rate, 1));
            }
        }

        if (!hasThirdpay) {
            payType = null;
            payWayName = null;
            // When only vouchers are selected, the required total becomes the voucher group's
            // number instead of the order total.
            boolean isElectVoucherSefficient = hasElectVoucher && !hasNormal;
            if (isElectVoucherSefficient) {
                totalNo = electVoucherNo;
            }
            // First check: the converted balances must cover the total. The single-button dialog
            // opens the route com.app.my.Recharge unless the payment is voucher-only, where a
            // recharge would not help.
            if (totalNo.compareTo(canUseNo) > 0) {
                final ConfirmDialog balanceDialog = new ConfirmDialog(this, getString(StringRes.pay_check_balance));
                balanceDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (isElectVoucherSefficient) {
                            balanceDialog.dismiss();
                        } else {
                            ActivityRouter.startActivity(PaymentOptions.this, "com.app.my.Recharge");
                            balanceDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {
                        balanceDialog.dismiss();
                    }
                });
                balanceDialog.hideNoButton();
                balanceDialog.show();
                return false;
            }
            // Second check: the amounts after inputs and limits must also cover the total; for
            // example, balance 100 against a total of 80 passes the first check, but an input of
            // 50 fails here.
            if (totalNo.compareTo(balanceNo) > 0) {
                final ConfirmDialog realBalanceDialog = new ConfirmDialog(this, getString(StringRes.pay_check_realbalance));
                realBalanceDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        realBalanceDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        realBalanceDialog.dismiss();

                    }
                });
                realBalanceDialog.hideNoButton();
                realBalanceDialog.show();
                return false;
            }
        }
        // The password is skipped only for a third-party payment with no normal wallet; for
        // example, third party alone gives true, and third party plus a balance wallet gives
        // false.
        if (hasNormal || !hasThirdpay) {
            noPwdNeeded = false;
        } else {
            noPwdNeeded = true;
        }
        return true;
    }

    /**
     * Fetches the pre-pay rule for orderType and orderId and converts it into confList, then calls
     * init. Internal wallet rows come from each group's conf_detail, and external methods from
     * pay_method become one extra group whose rows are all cancellable (status 1).
     */
    @SuppressLint("StringFormatInvalid")
    public final void loadPayRule() {
        showLoading();
        dataRepository.getPrePayConf(orderType, orderId, result -> {
            // The loading dialog is dismissed before the result is examined, so every outcome
            // below starts with it hidden.
            dismissLoading();
            if (result != null && result.isSuccess()) {
                payRule = result.getData();
                if (payRule != null) {
                    descTextView.setText(String.format(getString(StringRes.order_pay_suggest), payRule.auto_recive_day));
                    // A rule returned for another order type closes the screen instead of paying
                    // the wrong kind of order.
                    if (!TextUtils.isEmpty(orderType) && !TextUtils.isEmpty(payRule.tname) && !orderType.equals(payRule.tname)) {
                        showToast(getString(StringRes.pay_order_tbname_error));
                        finish();
                        return;
                    }
                    List<RechargeWay.PayWal> payMethods = payRule.pay_method;
                    if (payMethods != null && payMethods.size() > 0) {
                        // onlineOnly only changes when pay_method is non-empty; otherwise it keeps
                        // its earlier value, false on first load.
                        if (payRule.online_only == 0) {
                            onlineOnly = false;
                        } else {
                            onlineOnly = true;
                        }
                    }
                    confList.clear();

                    //sell_type 16 ： 精品专区
                    final List<OrderPayRule.Conf> confes = payRule.conf_all;
                    if (null != confes && confes.size() > 0){
                        // Only the first group's sell_type decides whether the special section is
                        // shown and whether the description gets the "（2）" prefix.
                        if (confes.get(0).sell_type == 16){
                            specialLayout.setVisibility(View.VISIBLE);
                            descTextView.setText("（2）"+String.format(getString(StringRes.order_pay_suggest), payRule.auto_recive_day));
                        }else {
                            specialLayout.setVisibility(View.GONE);
                        }
                        for (OrderPayRule.Conf confe : confes) {
                            List<OrderPayRule.PayWallet> walMoneys = new ArrayList<>();
                            List<OrderPayRule.ConfDetail> confDetails = confe.conf_detail;
                            if (confDetails != null && confDetails.size() > 0) {
                                for (OrderPayRule.ConfDetail ceder : confDetails) {
                                    // Each detail becomes a PayWallet carrying its group's
                                    // rule_id, so onWalletChecked can find the group's siblings
                                    // through walletItemsByRule.
                                    OrderPayRule.PayWallet walletBean = new OrderPayRule.PayWallet();
                                    walletBean.ruleId = confe.rule_id;
                                    walletBean.isElectVoucher = confe.is_elect_voucher == 1;
                                    walletBean.type = ceder.wallet_en;
                                    walletBean.name = ceder.wallet_cn;
                                    walletBean.logo = ceder.logo;
                                    // Memo text is filled from the balance, ratio and wallet name
                                    // of the detail.
                                    walletBean.memo = String.format(getString(StringRes.wallet_balance), ceder.balance, ceder.ratio, ceder.wallet_cn);
                                    String useMinMessage = "";
                                    // A limit that is not a number is treated as absent; the
                                    // message stays empty instead of failing the whole load.
                                    try {
                                        if (!TextUtils.isEmpty(ceder.limit_min)) {
                                            if (new BigDecimal(ceder.limit_min).compareTo(new BigDecimal(0)) > 0) {
                                                useMinMessage = String.format(getString(StringRes.wallet_to_min_use), ceder.limit_min);
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                    }
                                    String useMaxMessage = "";
                                    try {
                                        if (!TextUtils.isEmpty(ceder.limit_max)) {
                                            if (new BigDecimal(ceder.limit_max).compareTo(new BigDecimal(0)) > 0) {
                                                useMaxMessage = String.format(getString(StringRes.wallet_to_max_use), ceder.limit_max);
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                    }
                                    // Maximum text first, then minimum; it is empty when neither
                                    // limit is positive, and init only sets an input hint when it
                                    // is not empty.
                                    walletBean.editMemo = useMaxMessage + useMinMessage;

                                    walletBean.balance = ceder.balance;
                                    walletBean.ratio = ceder.ratio;
                                    walletBean.minPayNum = ceder.limit_min;
                                    walletBean.maxPayNum = ceder.limit_max;
                                    walletBean.isEdit = ceder.is_edit;
                                    walletBean.status = ceder.status;
                                    walletBean.isThird = false;
                                    walMoneys.add(walletBean);
                                }
                            }
                            if (walMoneys.size() > 0) {
                                // Groups with no details keep whatever wallets list they already
                                // carried.
                                confe.wallets = walMoneys;
                            }

                        }
                    }
                    if (confes != null && confes.size() > 0) {
                        //confList  多加了一个第三方
                        confList.addAll(confes);
                    }

                    List<OrderPayRule.PayWallet> thirdPayWallets = new ArrayList<>();
                    if (payMethods != null && payMethods.size() > 0) {
                        for (int j = 0; j < payMethods.size(); j++) {
                            RechargeWay.PayWal way = payMethods.get(j);
                            OrderPayRule.PayWallet walletBean = new OrderPayRule.PayWallet();
                            // The fixed rule id "thirdPayRule" groups every external method
                            // together, so checking one unchecks the others, since all have status
                            // 1.
                            walletBean.ruleId = "thirdPayRule";
                            walletBean.type = way.type;
                            walletBean.name = way.name;
                            walletBean.memo = way.memo;
                            walletBean.logo = way.logo;
                            walletBean.status = 1;
                            walletBean.isThird = true;
                            thirdPayWallets.add(walletBean);
                        }
                        if (thirdPayWallets.size() > 0) {
                            OrderPayRule.Conf conf = new OrderPayRule.Conf();
                            conf.rule_id = "thirdPayRule";
                            conf.title = getString(StringRes.third_pay_wallet);
                            conf.wallets = thirdPayWallets;
                            confList.add(conf);
                        }
                    }
                    // Rows are built only after confList is complete, including the third-party
                    // group.
                    init();
                }
            } else {
                showResult(result);
            }
        });

    }

    public final void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Applies the white and black lists across all groups. It counts checked boxes in map order,
     * and from the second checked one onward a type found in blackList resets every box to its
     * default.
     */
    public final void checkExclusiveWallet() {
        if (whiteList.size() > 0 || blackList.size() > 0) {
            if (walletItemsByRule == null || walletItemsByRule.isEmpty())
                return;
            int count = 0;
            boolean isClear = false;
            for (Map.Entry<String, List<WalletItem>> item : walletItemsByRule.entrySet()) {
                List<WalletItem> children = item.getValue();
                if (children != null && children.size() > 0) {
                    for (WalletItem _item : children) {
                        if (_item.checkBox.isChecked()) {
                            count++;
                            if (count > 1 && whiteList.size() > 0) {
                                whiteList.contains(_item.wallet.type);
                            }
                            // A single checked wallet is never reset; for example, two checked
                            // rows where the second one found has a blacklisted type trigger
                            // resetWalletChecks.
                            if (count > 1 && blackList.size() > 0) {
                                if (blackList.contains(_item.wallet.type)) {
                                    isClear = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isClear)
                        break;
                }
            }
            if (isClear) {
                resetWalletChecks();
            }
        }
    }

    /**
     * Links one rendered row to its checkbox, amount field and PayWallet; validatePayInput reads
     * the box and the wallet to build the selection.
     */
    public class WalletItem {
        public CheckBox checkBox;
        public EditText inputView;
        public OrderPayRule.PayWallet wallet;
    }

    @SuppressLint("HandlerLeak")
    public PaymentOptions() {
        // A Handler created here uses the Looper of the thread that builds the activity.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Past 8 attempts, a message shows the not-paid toast and finishes; the polling
                // check below still runs for that message.
                if (pollCount > 8) {
                    dismissLoading();
                    showToast(getString(StringRes.nopay));
                    finish();
                }
                if (polling) {
                    pollCount++;
                    polling = false;
                    // Each query depends on payParams, so messages must only arrive after payOrder
                    // has returned.
                    dataRepository.getPayStatus(payParams.out_trade_no, result -> {
                        polling = true;
                        if (result != null && result.isSuccess()) {
                            shutdownScheduler();
                            showPaySuccess();
                        }
                    });
                }
            }
        };
    }

    /**
     * Opens a WeChat mini program for a cashier OrderInfo. The app id, the original id and the
     * path come from info, and the query carries the trade number, need_code, the access token
     * when an account is logged in, and the pay name.
     */
    public void launchWxMiniProgram(final Context context, final OrderInfo info, final String out_order_no, final int needcode, final String target_zhi_fu) {
        String appId = info.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = info.getGhOriId();
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        final Account account = AppContext.getInstance().getAccount();
        if (null != account) {
            // Values are joined without URL encoding; for example, out_order_no "A1", needcode 0
            // and no account give "<path>?out_trade_no=A1&need_code=0&pay_name=<name>".
            req.path = info.getPathUrl() + "?out_trade_no=" + out_order_no + "&need_code=" + needcode + "&guid=" + account.getAccessToken() + "&pay_name=" + target_zhi_fu;
        } else {
            req.path = info.getPathUrl() + "?out_trade_no=" + out_order_no + "&need_code=" + needcode + "&pay_name=" + target_zhi_fu;
        }
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = Integer.parseInt(info.getMiniProgramType());
        // Integer.parseInt just above throws if getMiniProgramType is not a number, so the request
        // is never sent in that case.
        api.sendReq(req);
    }

    /**
     * Set before handing off to an external app; onResume consumes it once to ask the user whether
     * the payment went through.
     */
    public boolean waitingPayResult;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("PaymentOptions1", "onresult" + requestCode + data);
        // Results without data are ignored, even when resultCode is OK.
        if (data == null) {
            return;
        }
        if (RESULT_OK == resultCode) {
            // Request code 100 carries an OrderInfo and continues into a mini program using
            // payParams, which must already hold the payOrder response.
            if (requestCode == 100) {
                final OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                if (orderInfo != null) {
                    launchWxMiniProgram(this, orderInfo, payParams.out_order_no, payParams.needcode, payParams.target_zhi_fu);
                }
            } else {
                // Every other OK result is passed to UnionPayLauncher.
                UnionPayLauncher.handleResult(data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order id is the only extra that is required; without it the screen finishes before
        // any layout is set.
        orderId = getIntent().getStringExtra(EXTRA_ID);
        amount = getIntent().getStringExtra(EXTRA_MONEY);
        orderType = getIntent().getStringExtra(EXTRA_ORDER_TYPE);
        fromPage = getIntent().getStringExtra(EXTRA_FROM_PAGE);
        if (TextUtils.isEmpty(orderId)) {
            showToast(getString(StringRes.pay_order_null));
            finish();
            return;
        }
        noSendProduct = getIntent().getBooleanExtra("noSendProduct", false);
        // orderType defaults to "orders", so later equals calls on it never see null.
        if (TextUtils.isEmpty(orderType)) {
            orderType = "orders";
        }
        initLayout(LayoutRes.activity_paymentoptions);
        payButton = (Button) findViewById(IdRes.pay);
        payButton.setOnClickListener(this);
        walletLayout = (LinearLayout) findViewById(IdRes.ll_wallet);
        inputMethodManager3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Arrays.asList wraps the arrays without copying, so these lists have fixed size.
        whiteList = Arrays.asList(whiteListArray);
        blackList = Arrays.asList(blackListArray);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scheduler when the activity is destroyed.
        shutdownScheduler();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title bar's back arrow instead of
        // finishing at once.
        showCancelDialog();
    }


    public final void shutdownScheduler() {
        if (null != scheduler)
            scheduler.shutdown();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.pay) {
            // Validation must come first because it sets payType and noPwdNeeded, which
            // verifyPayPassword reads.
            if (!validatePayInput()) {
                return;
            }
            verifyPayPassword();
        }
    }

    /**
     * Shared by every navigation path in this class and overwritten each time.
     */
    public Intent intent;

    /**
     * Collects the password (or an empty one when noPwdNeeded), posts the selected wallets with
     * payOrder, and then launches the channel for payType. The first matching branch wins, and a
     * wallet-only payment reaches showPaySuccess directly.
     */
    public final void submitPayment() {
        showPwdAlert(pwd -> {
            // Even an empty password from showPwdAlert is passed through PasswordUtil.encrypt.
            String encryptPwd = PasswordUtil.encrypt(pwd);
            Map<String, String> params = new HashMap<String, String>();
            params.put("payname", orderType);
            params.put("payids", payRule.ids);
            params.put("pay_pwd_set", encryptPwd);
            StringBuffer electVoucher = new StringBuffer();
            for (WalletItem item : selectedWallets) {
                OrderPayRule.PayWallet wallet = item.wallet;
                if (!wallet.isThird) {
                    // The key depends on status: a cancellable row (status 1) sends
                    // "wallet_check_<ruleId>", and others send "wallet_<type>_check_<ruleId>"; for
                    // example, type "A", rule "7", status 0 gives "wallet_A_check_7" = "A".
                    String accountField = item.wallet.status == 1 ? "wallet_check_" + item.wallet.ruleId
                            : "wallet_" + item.wallet.type + "_check_" + item.wallet.ruleId;
                    params.put(accountField, item.wallet.type);
                    if (item.wallet.isEdit == 1) {
                        // Editable wallets always send an amount, "0" when nothing was typed.
                        params.put("wallet_" + item.wallet.type + "_luru_" + item.wallet.ruleId, !TextUtils.isEmpty(item.wallet.input) ? item.wallet.input : "0");
                    }
                    if (item.wallet.isElectVoucher) {
                        // Voucher types are joined with commas; the trailing comma is cut before
                        // sending, so "V1,V2," becomes "V1,V2".
                        electVoucher.append(item.wallet.type + ",");
                    }
                } else {
                    // The one selected third-party type is sent as pay_check.
                    params.put("pay_check", wallet.type);
                }
            }
            if (!TextUtils.isEmpty(electVoucher)) {
                params.put("pay_use_assets", electVoucher.substring(0, electVoucher.length() - 1));
            }
            showLoading();
            dataRepository.payOrder(params, result -> {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                if (result != null && result.isSuccess()) {
                    payParams = result.getData();
                    // The Sand cashier types need jsondata; the user then leaves the app, so
                    // waitingPayResult makes onResume ask for the outcome.
                    if (!TextUtils.isEmpty(payType) && (payType.equals("SandKuaiJie") || payType.equals("SandAppAli") || payType.equals("SandWxApp")) && payParams != null && !TextUtils.isEmpty(payParams.jsondata)) {
                        Log.e("PaymentOptions1", "" + payParams.jsondata);
                        waitingPayResult = true;
                        PayUtil.CashierPaySingle(this, payParams.jsondata, new WxPayResultListener(this));
                    } else if (!TextUtils.isEmpty(payType) && (payType.equals("SandHmAppAli") || payType.equals("SandHmKuaiJie") || payType.equals("HmpayCashApp")) && payParams != null && !TextUtils.isEmpty(payParams.jsondata)) {
                        waitingPayResult = true;
                        // The Hm cashier types also hand off jsondata and rely on the onResume
                        // confirmation.
                        HmCashier.pay(PaymentOptions.this, payParams.jsondata);
                        Log.e("PaymentOptions1", payParams.jsondata);
                    } else if (!TextUtils.isEmpty(payType) && payType.equals("HmpayCashWxLiteH5") && payParams != null && !TextUtils.isEmpty(payParams.payurl)) {
                       // This H5 type needs payurl and reports back through payCallback instead of
                       // the onResume flag.
                       WebPayLauncher.getInstance(PaymentOptions.this).pay(payParams, payCallback);
                    } else if (!TextUtils.isEmpty(payType) && payType.equals("JdWxApp") && payParams != null && !TextUtils.isEmpty(payParams.gh_ori_id)) {
                        // JdWxApp, AdapayWxApp and AdapayTaoKeWxApp all open a mini program from
                        // gh_ori_id, wx_app_id and path_url; only JdWxApp takes miniProgramType
                        // from the server, while the other two send 0.
                        waitingPayResult = true;
                        String appId = payParams.wx_app_id;
                        IWXAPI api = WXAPIFactory.createWXAPI(PaymentOptions.this, appId);
                        api.registerApp(appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // 填小程序原始id
                        req.userName = payParams.gh_ori_id;
                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                        final Account account = AppContext.getInstance().getAccount();
                        if (null != account) {
                            req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&guid=" + account.getAccessToken()  + "&pay_name=" + payParams.target_zhi_fu;
                        } else {
                            req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&pay_name=" + payParams.target_zhi_fu;
                        }

                        //可选打开 开发版，体验版和正式版
                        req.miniprogramType = payParams.miniProgramType;
                        api.sendReq(req);
                    } else if (!TextUtils.isEmpty(payType) && payType.equals("AdapayWxApp") && payParams != null && !TextUtils.isEmpty(payParams.gh_ori_id)) {
                        waitingPayResult = true;
                        String appId = payParams.wx_app_id;
                        IWXAPI api = WXAPIFactory.createWXAPI(PaymentOptions.this, appId);
                        api.registerApp(appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // 填小程序原始id
                        req.userName = payParams.gh_ori_id;
                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                        final Account account = AppContext.getInstance().getAccount();
                        if (null != account) {
                            req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&guid=" + account.getAccessToken() + "&pay_name=" + payParams.target_zhi_fu;
                        } else {
                            req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&pay_name=" + payParams.target_zhi_fu;
                        }

                        //可选打开 开发版，体验版和正式版
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    } else if (!TextUtils.isEmpty(payType) && payType.equals("AdapayTaoKeWxApp") && payParams != null && !TextUtils.isEmpty(payParams.gh_ori_id)) {
                        waitingPayResult = true;
                        String appId = payParams.wx_app_id;
                        IWXAPI api = WXAPIFactory.createWXAPI(PaymentOptions.this, appId);
                        api.registerApp(appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // 填小程序原始id
                        req.userName = payParams.gh_ori_id;
                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                        final Account account = AppContext.getInstance().getAccount();
                        if (null != account) {
                            req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&guid=" + account.getAccessToken() + "&pay_name=" + payParams.target_zhi_fu;
                        } else {
                            req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&pay_name=" + payParams.target_zhi_fu;
                        }

                        //可选打开 开发版，体验版和正式版
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    } else if (!TextUtils.isEmpty(payType) && payType.equals("JdZfbApp") && payParams != null && !TextUtils.isEmpty(payParams.url)) {
                        waitingPayResult = true;
                        try {
                            // The returned url is URL-encoded and passed as the qrcode parameter
                            // of an alipayqr intent; if no app can open it, the exception is only
                            // logged.
                            String encodePayUrl = URLEncoder.encode(payParams.url);
                            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + encodePayUrl);
                            Intent testIntent = new Intent(Intent.ACTION_VIEW, uri);  //Intent.ACTION_VIEW
                            startActivity(testIntent);
                        } catch (Exception e) {
                            Log.v("fesfsefsefsf", e.getMessage());
                            e.printStackTrace();
                        }
                    } else if (payType !=null && payType.equals("JdKuaiJie")) {
                        // JdKuaiJie continues in SmsCodeDialog, with the loading dialog left
                        // showing while the code is entered.
                        showLoading();
                        //jindong
                        final SmsCodeDialog dialog = SmsCodeDialog.newInstance();
                        dialog.setListener(new CodeVerifyListener(this));
                        dialog.showSafely(getSupportFragmentManager(), "showsms");
                    } else if (!TextUtils.isEmpty(payType) && payParams != null && !TextUtils.isEmpty(payParams.out_trade_no)) {
                        payParams.payWayName = payWayName;
                        if (payType.equals("ZhiFuBaoApp")) {
                            //支付宝支付
                            AlipayLauncher.create(PaymentOptions.this, payCallback).pay(payParams);

                        } else if (payType.equals("WeiXinApp")) {
                            //微信支付
                            WeChatPay.getInstance(PaymentOptions.this).pay(payParams, payCallback);
                        } else if (payType.equals("UnionPayApp")) {
                            //银联支付
                            UnionPayLauncher.getInstance(PaymentOptions.this).pay(payParams, payCallback);
                        } else if (payType.equals("Tianfubao")) {
                            TianFuPayLauncher.getInstance(PaymentOptions.this).pay(payParams, payCallback);
                        } else if (payType.equals("WeiXinApplets")) {
                            //微信小程序
                            WeChatPay.getInstance(PaymentOptions.this).launchMiniProgram(payParams, payCallback);
                        }else if (payType.equals("AdapayWxApp")) {
                            //adapay微信小程序
                            WeChatPay.getInstance(PaymentOptions.this).launchMiniProgram(payParams, payCallback);
                        } else if (payType.equals("AdapayTaoKeAliApp")) {
                            // AdapayTaoKeAliApp reuses the web launcher by copying pay_info into
                            // url first.
                            payParams.url = payParams.pay_info;
                            WebPayLauncher.getInstance(PaymentOptions.this).pay(payParams, payCallback);


                        } else if (payType.equals("AdapayAliApp")) {
                            //adapay支付宝支付
                            AdaPayHelper.getInstance(PaymentOptions.this).pay(PaymentOptions.this, payParams, payCallback);


                        } else {
                            // Unknown types can still pay through a browser page when the server
                            // sent pay_link; otherwise the method is reported as unsupported.
                            if (!TextUtils.isEmpty(payParams.pay_link))//传了网址就跳浏览器
                            {
                                //打开浏览器
                                WebPayLauncher.getInstance(PaymentOptions.this).pay(payParams, payCallback);
                            } else {
                                showToast(getString(StringRes.recharge_pay_way_error));
                                dismissLoading();
                            }
                        }
                    } else {
                        // Reached when no third-party type was chosen, or when the response lacks
                        // the field its payType branch needs.
                        showPaySuccess();

                    }
                } else {
                    // A failed payOrder shows the server result and leaves the screen open for
                    // another try.
                    dismissLoading();
                    showResult(result);
                }
            });

        });
    }

    public final void showPwdAlert(PayPasswordDialog.PwdCompleteListener callback) {
        // With no password needed the callback runs at once, so submitPayment goes straight to the
        // request.
        if (noPwdNeeded)
            callback.onPwdComplete("");
        else
            PayPasswordDialog.create(this).showDialog(callback);
    }

    /**
     * Confirms the order through getPayStatus. The first failure schedules one retry after 2000
     * ms; the second failure shows the server info, or recharge_fail when there is no result, and
     * finishes.
     */
    public final void queryPayStatus(final boolean isFirstQuery) {
        showLoading();
        dataRepository.getPayStatus(payParams.out_trade_no, result -> {
            if (result != null && result.isSuccess()) {
                showPaySuccess();
            } else {
                if (isFirstQuery) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPayStatus(false);
                        }
                    }, 2000);
                } else {
                    dismissLoading();
                    showToast(result != null ? result.getInfo() : getString(StringRes.recharge_fail));
                    finish();
                }
            }

        });
    }

    public final void showPaySuccess() {
        // Always hides the loading dialog and finishes at the end, whatever the page; only the
        // next screen differs.
        dismissLoading();
        showToast(getString(StringRes.pay_success));
        // LIVE, ORDERS, RUZHU and RED only return RESULT_OK to the caller, without opening another
        // screen.
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_LIVE)) {
            setResult(RESULT_OK);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ORDERS)) {
            setResult(RESULT_OK);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_RUZHU)) { //支付入驻费成功后不需要跳转页面
            setResult(RESULT_OK);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_RED)) {
            setResult(RESULT_OK);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_QUICK)) {
            intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.my.quickpayrecord.QuikPayRecordActivity");
            startActivity(intent);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_USER_QUICK)) {
            intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.my.Consumption");
            intent.putExtra("wallet_type", walletType);
            intent.putExtra("wallet_title", getString(StringRes.app_string_169));
            startActivity(intent);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_OFFLINE)) {
            // For PAGE_OFFLINE, orderType "quick_order" opens the quick-pay record; any other type
            // opens the offline coupons web page.
            if ("quick_order".equals(orderType)) {
                intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.my.quickpayrecord.QuikPayRecordActivity");
            } else {
                intent = Web.createIntent(PaymentOptions.this, HttpMethods.BASE_SITE + "/wap/#" + "/offline/coupons?orderStatus=1", getString(StringRes.app_string_170), null);
            }
            startActivity(intent);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ZHONGCHOU)) {
            Web.start(PaymentOptions.this, HttpMethods.BASE_SITE + "/wap/#" + "/crowdfund/order/list", getString(StringRes.common_string_72), null);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_SAOMAGOU)) {
            Web.start(PaymentOptions.this, HttpMethods.BASE_SITE + "/wap/#" + "/offline/takeout/order/list", getString(StringRes.offline_order), null);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_TIYANQUAN)) {
            ActivityRouter.startActivity(PaymentOptions.this, "com.app.yipinlife.ui.activity.MyTiYanQuanActivity");
        } else if (orderType.equals("orders")) {
            intent = ActivityRouter.getIntent(PaymentOptions.this, "com.shop.app.my.Orders");
            if (noSendProduct) {
                intent.putExtra("pd", 4);
            } else {
                intent.putExtra("pd", 2);
            }
            startActivity(intent);
        }
        PaymentOptions.this.finish();
    }

    /**
     * Shown by onResume after returning from an external app. Yes treats the payment as done
     * without asking the server, and no reports failure through payCallback; both end the screen.
     */
    public final void showConfirmPayDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(PaymentOptions.this, getString(StringRes.surepay));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                showPaySuccess();
                PaymentOptions.this.finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                // Passing null only triggers the failure toast and loading dismissal in
                // payCallback.
                if (payCallback != null)
                    payCallback.onFail(null);
                PaymentOptions.this.finish();
            }
        });
        dialog.setYesText(getString(StringRes.app_string_36));
        dialog.setNoText(getString(StringRes.app_string_37));
        dialog.show();
    }

    /**
     * Shown when JdKuaiJie verification reports no real-name status; confirming opens the screen
     * named by the route string.
     */
    public final void showBindBankDialog() {

        final ConfirmDialog tooltipsdialog = new ConfirmDialog(PaymentOptions.this, "请先绑定银行卡");
        tooltipsdialog.setYesText("去绑定");
        tooltipsdialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.yipinlife.ui.activity.BindJingDongBankActivity");
                startActivity(intent);
                tooltipsdialog.dismiss();
            }

            @Override
            public void onCancel() {
                tooltipsdialog.dismiss();
            }
        });
        tooltipsdialog.show();
    }

    /**
     * Chooses how to verify before submitPayment. JdKuaiJie needs both the real-name flag and a
     * set pay password; a no-password payment submits directly; every other case submits only once
     * UserVerifier reports a pay password.
     */
    public final void verifyPayPassword() {
        // Checked before noPwdNeeded, so a JdKuaiJie payment always goes through account
        // verification, even though it is third-party.
        if (payType != null && payType.equals("JdKuaiJie")) {
            final UserVerifier verifier = new UserVerifier(this);
            verifier.verifyAccount(new UserVerifier.PayPwdCallback() {
                @Override
                public void hasRenZheng(int anthStatus, boolean hasRenZheng) {
                    hasRealNameAuth = hasRenZheng;
                }

                @Override
                public void hasSetPayPwd(boolean hasSetPayPassword) {
                    // Without real-name status the bank-binding prompt appears; with it but no pay
                    // password, nothing more happens here.
                    if (hasRealNameAuth) {
                        if (hasSetPayPassword) {
                            submitPayment();
                        }
                    } else {
                        showBindBankDialog();
                    }
                }
            }, true);
        } else if (noPwdNeeded) {
            submitPayment();

        } else {
            final UserVerifier verifier = new UserVerifier(this);
            verifier.verifyAccount(new UserVerifier.PayPwdCallback() {
                @Override
                public void hasRenZheng(int anthStatus, boolean hasRenZheng) {
                }

                @Override
                public void hasSetPayPwd(boolean hasSetPayPassword) {
                    // When no pay password is reported, this callback does not submit.
                    if (hasSetPayPassword) {
                        submitPayment();
                    }
                }
            }, true);
        }
    }

    /**
     * Keeps the check state consistent after the user toggles a row. On check, cancellable rows in
     * the same group are cleared so that only the tapped one stays checked; default rows (status
     * 0) cannot be unchecked.
     */
    public final void onWalletChecked(CheckBox checkBox, OrderPayRule.PayWallet wallet, boolean checked) {
        if (checked) {
            // onlineOnly resets every group to its defaults, so only the tapped row plus the
            // status-0 rows remain checked.
            if (onlineOnly)// 如果仅支持线上支付
            {
                resetWalletChecks();
            } else {
                List<WalletItem> walletItems = walletItemsByRule.get(wallet.ruleId);
                if (walletItems != null && walletItems.size() > 0) {
                    for (WalletItem item : walletItems) {
                        // For example, a group with A and B at status 1 and C at status 0:
                        // checking B leaves A off, B on and C on. Statuses other than 0 and 1 are
                        // left alone.
                        switch (item.wallet.status) {
                            case 0:
                                //默认选中并不能取消
                                item.checkBox.setChecked(true);
                                break;
                            case 1:
                                //默认选中可以取消
                                item.checkBox.setChecked(false);
                                break;
                        }
                    }
                }
                // The tapped box is checked again after its own group reset cleared it.
                checkBox.setChecked(true);
                // The exclusivity check runs for a type missing from a non-empty whitelist, or
                // whenever a blacklist exists.
                if ((whiteList.size() > 0 && !whiteList.contains(wallet.type)) || blackList.size() > 0) {
                    checkExclusiveWallet();
                }
            }
            // WeiXinApp can only stay checked if the app is installed; otherwise the box is
            // unchecked with a toast.
            if (wallet.isThird && wallet.type.equals("WeiXinApp") &&
                    !WeChatPay.getInstance(PaymentOptions.this).checkInstalled().installed) {
                checkBox.setChecked(false);
                showToast(getString(StringRes.pay_wx_fail));
            } else {
                checkBox.setChecked(true);
            }
        } else {
            // Default wallets cannot be deselected: the box is re-checked and a hint is shown.
            if (wallet.status == 0) {
                checkBox.setChecked(true);
                showToast(getString(StringRes.wallet_type_sug));
            }
            if (whiteList.size() > 0 && whiteList.contains(wallet.type)) {
                checkExclusiveWallet();
            }
        }
    }

    /**
     * Restores every group's defaults, with status 0 checked and status 1 unchecked; rows with
     * other statuses are untouched.
     */
    public final void resetWalletChecks() {
        if (walletItemsByRule == null || walletItemsByRule.isEmpty())
            return;
        for (Map.Entry<String, List<WalletItem>> it : walletItemsByRule.entrySet()) {
            List<WalletItem> walletItems = it.getValue();
            if (walletItems != null && walletItems.size() > 0) {
                for (WalletItem item : walletItems) {
                    switch (item.wallet.status) {
                        case 0:
                            //默认选中并不能取消
                            item.checkBox.setChecked(true);
                            break;
                        case 1:
                            //默认选中可以取消
                            item.checkBox.setChecked(false);
                            break;
                    }
                }
            }
        }

    }

    /**
     * Copies each edit of a wallet's amount field into wallet.input, which validatePayInput and
     * submitPayment read. Over-balance or over-limit text is pushed back into the field; setText
     * fires this watcher again with the corrected value.
     */
    public class WalletInputWatcher implements TextWatcher {
        public OrderPayRule.PayWallet wallet;
        public EditText inputText;

        public WalletInputWatcher(OrderPayRule.PayWallet wallet, EditText inputText) {
            this.wallet = wallet;
            this.inputText = inputText;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any parse failure, including of the wallet's own number, balance or maxPayNum, lands
            // in the catch below.
            try {
                BigDecimal zeroNo = new BigDecimal("0");
                BigDecimal totalNo = new BigDecimal(wallet.number);
                // maxNo is the wallet balance, the hard ceiling for any typed amount.
                BigDecimal maxNo = new BigDecimal(wallet.balance);
                // minNo holds maxPayNum, the per-wallet upper limit checked below.
                BigDecimal minNo = new BigDecimal(wallet.maxPayNum);
                BigDecimal input = new BigDecimal(s.toString());
                if (minNo.compareTo(totalNo) > 0) {
                }
                // More than the balance resets the field to "0"; the re-entry of this watcher then
                // stores "0".
                if (input.compareTo(maxNo) > 0) {
                    showToast(getString(StringRes.noenoughmoney));
                    inputText.setText("0");
                    return;
                }
                // More than a positive maxPayNum keeps only the text before this edit; for
                // example, with max 50, typing "6" after "5" gives "56", so the field goes back to
                // "5".
                if (minNo.compareTo(new BigDecimal(0)) > 0 && input.compareTo(minNo) > 0) {
                    showToast(String.format(getString(StringRes.wallet_limit_sug), wallet.minPayNum, wallet.maxPayNum));
                    inputText.setText(s.subSequence(0, start));
                    inputText.setSelection(start);
                    wallet.input = s.subSequence(0, start).toString();
                } else {
                    wallet.input = s.toString();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Unparsable text such as "" or "." stores only the text before the edit; clearing
                // the field from position 0 stores "".
                wallet.input = s.subSequence(0, start).toString();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the dialog appears, so returning to the screen again does not
        // ask twice.
        if (waitingPayResult) {
            waitingPayResult = false;
            showConfirmPayDialog();
        }
    }

    /**
     * Same mini program launch as launchWxMiniProgram, but for the OrderInfo type of the
     * paytypelibrary cashier.
     */
    public void launchWxMiniProgramPay(final Context context, final com.pay.paytypelibrary.base.OrderInfo info, final String out_order_no, final int needcode, final String target_zhi_fu) {
        String appId = info.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = info.getGhOriId();
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        final Account account = AppContext.getInstance().getAccount();
        if (null != account) {
            req.path = info.getPathUrl() + "?out_trade_no=" + out_order_no + "&need_code=" + needcode + "&guid=" + account.getAccessToken()  + "&pay_name=" + target_zhi_fu;
        } else {
            req.path = info.getPathUrl() + "?out_trade_no=" + out_order_no + "&need_code=" + needcode + "&pay_name=" + target_zhi_fu;
        }

        //可选打开 开发版，体验版和正式版
        req.miniprogramType = Integer.parseInt(info.getMiniProgramType());
        api.sendReq(req);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A returning intent's payCode query value is only logged; no payment state changes here.
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            Log.e("PaymentOptions1", "payCode:" + payCode);
        }
    }
}
