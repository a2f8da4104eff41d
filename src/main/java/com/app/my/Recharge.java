/*
 * Runs the wallet top-up screen: the user picks a wallet and a payment method, enters an amount,
 * slides a bar to confirm and ticks the agreement. Then an order is created and handed to the
 * payment channel that matches the method's type string. On start, initData binds the adapters and
 * loads the recharge rules, which fill the wallet and payment-method lists. Submit runs
 * validateAndBuildWay and then startPayment. startPayment stores payParams, which checkPayStatus
 * and onActivityResult read later. Channels that leave the app set waitingForReturn, so onResume
 * asks the user to confirm the payment when they come back.
 */
package com.app.my;

import app.bus.AppContext;
import app.bus.RxBus;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.mall.ui2.SmsCodeDialog;
import app.pay.PayCallback;
import app.pay.adapay.AdaPayHelper;
import pay.alipay.AlipayLauncher;
import pay.tianfu.TianFuPayLauncher;
import pay.unionpay.UnionPayLauncher;
import pay.webpay.WebPayLauncher;
import app.pay.wechat.WeChatPay;
import app.util2.Logger;
import app.ui.widget.LoadingDialog;

import feature.hmpay.helper.HmPayHelper;
import app.ui.callback2.PaySuccessListener;
import app.ui.callback2.TradeVerifyCallback;
import app.ui.adapter.PayWayAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.my.recharge_history.RechargeHistoryListActivity;
import com.jinxiufeiyi.app.R;
import com.pay.hmpaytypelibrary.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.model.CommonDataRepository;
import common.app.my.agreement.AgreementWeb;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;
import common.app.ui.view.TitleBarView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Recharge extends BaseActivity implements View.OnClickListener {
    public Button submitButton;
    public TitleBarView titleBar;
    public TextView tipText;
    public TextView payWayText;
    public EditText numberEdit;
    public CheckBox agreeCheckBox;
    public SeekBar seekBar;
    public PayWayAdapter payWayAdapter;
    public Spinner walletSpinner;
    public ArrayAdapter<String> walletAdapter;
    public LoadingDialog loadingDialog;

    /**
     * Wallets loaded from the rules; kept index-for-index with walletNames, because the spinner
     * position picked from walletNames is used as an index into this list.
     */
    public List<Wallet.WalletItem> items = new ArrayList<>();
    /**
     * Payment methods shown by payWayAdapter, which is built over this same list, so the dialog
     * sees changes after notifyDataSetChanged.
     */
    public List<RechargeWay.PayWal> payWays = new ArrayList<>();
    public List<String> walletNames = new ArrayList<>();

    /**
     * Shared by the SDK and web launchers: on success the status is queried with one retry, and on
     * failure a toast is shown and the loading dialog is closed.
     */
    public PayCallback payCallback;

    public String payType;
    public String walletType;
    public String payWayName;
    public String walletKey;
    public RechargeWay rechargeWay;
    public Intent rechargeIntent;
    public String walletNum;
    /**
     * Read from the "type" extra; 1 switches the title bar texts and is passed on to the history
     * screen.
     */
    public int type;

    public CommonDataRepository dataRepository;

    /**
     * Set only by showCheckResult; the agreement checkbox listener reads it so that submit is
     * enabled only when both the slider check has passed and the box is ticked.
     */
    public boolean checkPassed = false;
    /**
     * Filled by startPayment from the order response; checkPayStatus and onActivityResult read its
     * trade numbers, so they need an order to have been created first.
     */
    public PayParams payParams;

    public Recharge() {
        dataRepository = CommonDataRepository.getInstance();

        payCallback = new PayCallback() {
            @Override
            public void onSuccess(String result) {
                checkPayStatus(true);
            }

            @Override
            public void onFail(String message) {
                showToast(getString(R.string.recharge_fail));
                dismissLoading();
            }
        };
    }

    /**
     * Checks isShowing so a second call while loading does not show the dialog again.
     * loadingDialog is created in initViews, so this must not be called before that.
     */
    public final void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public final void init() {
        // Selects the first loaded wallet. After the rules load, this replaces any wallet taken
        // from the intent or matched in the spinner loop.
        if (items != null && items.size() > 0) {
            walletType = items.get(0).key;
            walletKey = items.get(0).title;
        }
    }

    public final void loadRechargeRules() {
        showLoading();
        // The loading dialog is closed as soon as the response arrives, whether or not it
        // succeeded.
        dataRepository.getRecharRule(result -> {
            dismissLoading();
            if (result != null && result.isSuccess()) {
                RechargeWay.RecharRule rechRule = result.getData();
                if (rechRule != null) {
                    // All three lists are cleared before refilling, so a repeated load does not
                    // duplicate entries.
                    items.clear();
                    walletNames.clear();
                    payWays.clear();
                    Map<String, String> mapWallets = rechRule.wallet;
                    Iterator<String> iter = mapWallets.keySet().iterator();
                    if (iter != null) {
                        while (iter.hasNext()) {
                            String k = iter.next().toString();
                            String v = mapWallets.get(k);
                            // The map key becomes the item's key (sent as wallet_type), and the
                            // value becomes its title (shown in the spinner and sent as
                            // wallet_key).
                            Wallet.WalletItem item = new Wallet.WalletItem(k, v, null);
                            items.add(item);
                            walletNames.add(v);
                        }
                    }
                    // Preselects the wallet passed in the intent. The loop stops at the first
                    // match and leaves the selection unchanged if no key matches.
                    if (!TextUtils.isEmpty(walletType)) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).key.equals(walletType)) {
                                walletSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                    if (rechRule.payList != null && rechRule.payList.size() > 0) {
                        payWays.addAll(rechRule.payList);
                    }
                    // The adapters share the list objects filled above, so notifying them is
                    // enough to redraw the spinner and the method list.
                    walletAdapter.notifyDataSetChanged();
                    payWayAdapter.notifyDataSetChanged();
                    init();
                }
            } else {
                showResult(result);
            }
        });
    }

    /**
     * Both branches show the message in white; only the button state differs. On success, submit
     * is enabled only if the agreement is already ticked. On failure, it is always disabled.
     */
    public final void showCheckResult(boolean success, String message) {
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(message);
        if (success) {
            if (agreeCheckBox.isChecked()) {
                submitButton.setEnabled(true);
            }
            tipText.setTextColor(Color.WHITE);
        } else {
            tipText.setTextColor(Color.WHITE);
            submitButton.setEnabled(false);
        }
        checkPassed = success;
    }

    public final boolean validateAndBuildWay() {
        String number = numberEdit.getText().toString().trim();
        // All three values are required: an empty amount, a missing wallet or no chosen method
        // stops submission with one generic toast.
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(walletType) || TextUtils.isEmpty(payType)) {
            showToast(getString(R.string.recharge_check_null));
            return false;
        }
        // A new RechargeWay is built on each submit. startPayment sends it to the server, and
        // checkPayStatus later reads its wallet fields for the next screen.
        rechargeWay = new RechargeWay();
        rechargeWay.setNumber(number);
        rechargeWay.setType(payType);
        rechargeWay.setPayWayName(payWayName);
        rechargeWay.setWallet_type(walletType);
        rechargeWay.setWallet_key(walletKey);
        return true;
    }

    public final void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * 跳转支付售卖
     */
    public void launchWxMiniProgram(Context context, OrderInfo orderInfo, String out_order_no, int need_code, String pay_name) {
        // Registers the order's app id with the SDK, then sends a launch request for the mini
        // program identified by the order's original id.
        String wxAppId = orderInfo.getWxAppId();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxAppId);
        wxapi.registerApp(wxAppId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        Account account = AppContext.getInstance().getAccount();
        if (account != null) {
            // The query string carries the trade number, need_code and pay_name, plus guid set to
            // the access token only when an account is logged in. For example, path "p", order
            // "A1", need_code 1, pay_name "n" and no account give
            // "p?out_trade_no=A1&need_code=1&pay_name=n".
            req.path = orderInfo.getPathUrl() + "?out_trade_no=" + out_order_no + "&need_code=" + need_code + "&guid=" + account.getAccessToken() + "&pay_name=" + pay_name;
        } else {
            req.path = orderInfo.getPathUrl() + "?out_trade_no=" + out_order_no + "&need_code=" + need_code + "&pay_name=" + pay_name;
        }
        // The mini program type arrives as a string, and a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        wxapi.sendReq(req);
    }

    public final void startPayment() {
        showLoading();
        // The channel is chosen from the RechargeWay type, checked in order. The first groups also
        // require a specific payParams field to be non-empty, and fall through to the next checks
        // when it is empty.
        dataRepository.createPayNo(rechargeWay, result -> {
            if (result != null && result.isSuccess()) {
                payParams = result.getData();
                if (payParams == null) {
                    // Returns without dismissing the loading dialog when the response has no data.
                    return;
                }
                // Copies the method's display name into the order params so that the launchers
                // receive it with the order.
                payParams.payWayName = rechargeWay.getPayWayName();
                if (!TextUtils.isEmpty(rechargeWay.getType())
                        && (rechargeWay.getType().equals("SandKuaiJie") || rechargeWay.getType().equals("SandAppAli") || rechargeWay.getType().equals("SandWxApp"))
                        && payParams != null && !TextUtils.isEmpty(payParams.jsondata)) {
                    // Set before handing off to an external cashier, so the next onResume shows
                    // the confirm dialog.
                    waitingForReturn = true;
                    PayUtil.CashierPaySingle(Recharge.this, payParams.jsondata, new PaySuccessListener(Recharge.this));

                } else if (!TextUtils.isEmpty(rechargeWay.getType())
                        && (rechargeWay.getType().equals("SandHmAppAli") || rechargeWay.getType().equals("SandHmKuaiJie") || rechargeWay.getType().equals("HmpayCashApp"))
                        && payParams != null && !TextUtils.isEmpty(payParams.jsondata)) {
                    waitingForReturn = true;
                    HmPayHelper.launch(this, payParams.jsondata);
                } else if (!TextUtils.isEmpty(rechargeWay.getType()) && rechargeWay.getType().equals("HmpayCashWxLiteH5") && payParams != null && !TextUtils.isEmpty(payParams.payurl)) {
                    // Opens the web payment page. This branch does not set waitingForReturn; the
                    // result comes back through payCallback.
                    WebPayLauncher.getInstance(Recharge.this).pay(payParams, payCallback);
                } else if (!TextUtils.isEmpty(rechargeWay.getType()) && rechargeWay.getType().equals("AdapayTaoKeWxApp") && payParams != null && !TextUtils.isEmpty(payParams.gh_ori_id)) {
                    // Builds the mini-program request inline from payParams. The program type is
                    // fixed to 0 here, while the JdWxApp branch below takes it from the params.
                    waitingForReturn = true;
                    String wxAppId = payParams.wx_app_id;
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(Recharge.this, wxAppId);
                    wxapi.registerApp(wxAppId);

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = payParams.gh_ori_id;
                    Account account = AppContext.getInstance().getAccount();
                    if (account != null) {
                        req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&guid=" + account.getAccessToken() + "&pay_name=" + payParams.target_zhi_fu;
                    } else {
                        req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&pay_name=" + payParams.target_zhi_fu;
                    }
                    req.miniprogramType = 0;
                    wxapi.sendReq(req);
                } else if (!TextUtils.isEmpty(rechargeWay.getType()) && rechargeWay.getType().equals("JdWxApp") && payParams != null && !TextUtils.isEmpty(payParams.gh_ori_id)) {
                    waitingForReturn = true;
                    String wxAppId = payParams.wx_app_id;
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(Recharge.this, wxAppId);
                    wxapi.registerApp(wxAppId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = payParams.gh_ori_id;
                    Account account = AppContext.getInstance().getAccount();
                    if (account != null) {
                        req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&guid=" + account.getAccessToken() + "&pay_name=" + payParams.target_zhi_fu;
                    } else {
                        req.path = payParams.path_url + "?out_trade_no=" + payParams.out_order_no + "&need_code=" + payParams.needcode + "&pay_name=" + payParams.target_zhi_fu;
                    }
                    req.miniprogramType = payParams.miniProgramType;

                    wxapi.sendReq(req);
                } else if (!TextUtils.isEmpty(rechargeWay.getType()) && rechargeWay.getType().equals("JdZfbApp") && payParams != null && !TextUtils.isEmpty(payParams.url)) {
                    waitingForReturn = true;
                    try {
                        // The order URL is URL-encoded into the qrcode parameter of a
                        // custom-scheme URI and opened with ACTION_VIEW.
                        Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(payParams.url));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.v("fesfsefsefsf", e.getMessage());
                        e.printStackTrace();
                    }
                } else if (rechargeWay.getType() != null && rechargeWay.getType().equals("JdKuaiJie")) {
                    // Keeps the loading dialog up while the SMS code dialog collects the
                    // verification code through TradeVerifyCallback.
                    showLoading();
                    //弹框输入验证码
                    SmsCodeDialog smsCodeDialog = SmsCodeDialog.newInstance();
                    smsCodeDialog.setListener(new TradeVerifyCallback(Recharge.this));
                    smsCodeDialog.showSafely(getSupportFragmentManager(), "showsms");
                } else {
                    // Remaining types go to SDK or web launchers that report back through
                    // payCallback instead of through onResume.
                    if (rechargeWay.getType().equals("ZhiFuBaoApp")) {
                        AlipayLauncher.create(Recharge.this, payCallback).pay(payParams);
                    } else if (rechargeWay.getType().equals("WeiXinApp")) {
                        WeChatPay.getInstance(Recharge.this).pay(payParams, payCallback);
                    } else if (rechargeWay.getType().equals("AdapayAliApp")) {//支付宝支付
                        AdaPayHelper.getInstance(Recharge.this).pay(Recharge.this, payParams, payCallback);
                    } else if (rechargeWay.getType().equals("AdapayWxApp")) {//微信支付
                        WeChatPay.getInstance(Recharge.this).launchMiniProgram(payParams, payCallback);
                    } else if (rechargeWay.getType().equals("AdapayTaoKeAliApp")) {
                        // pay_info is copied into url before the web launcher is called with the
                        // same params.
                        payParams.url = payParams.pay_info;
                        WebPayLauncher.getInstance(Recharge.this).pay(payParams, payCallback);
                    } else if (rechargeWay.getType().equals("UnionPayApp")) {
                        UnionPayLauncher.getInstance(Recharge.this).pay(payParams, payCallback);
                    } else if (rechargeWay.getType().equals("Tianfubao")) {
                        TianFuPayLauncher.getInstance(Recharge.this).pay(payParams, payCallback);
                    } else if (!TextUtils.isEmpty(payParams.pay_link)) {
                        WebPayLauncher.getInstance(Recharge.this).pay(payParams, payCallback);
                    } else {
                        showToast(getString(R.string.recharge_pay_way_error));
                        dismissLoading();
                    }
                }
            } else {
                dismissLoading();
                showResult(result);
            }
        });
    }

    /**
     * Set by the branches that leave the app, and cleared in onResume before the confirm dialog is
     * shown, so the dialog appears once per launch.
     */
    public boolean waitingForReturn;

    public final void showConfirmPayDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(Recharge.this, getString(R.string.surepay));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                checkPayStatus(true);
                finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                if (payCallback != null) {
                    payCallback.onFail(null);
                }
                finish();
            }
        });
        dialog.setYesText(getString(R.string.app_string_36));
        dialog.setNoText(getString(R.string.app_string_37));
        dialog.show();
    }

    public final void showPayWayDialog() {
        // Builds a bottom sheet over the shared payWayAdapter: full width, content height, no
        // padding, transparent background, with the dialog animation style.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.xuanzechongzhifangshi, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(payWayAdapter);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, layoutParams);
        WindowManager.LayoutParams p = null;
        Window window = dialog.getWindow();
        p = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        p.windowAnimations = R.style.dialogAnim;
        window.setAttributes(p);
        dialog.show();
        view.findViewById(R.id.close).setOnClickListener(clicked -> dialog.dismiss());
        // Choosing a method stores its type and name, and resets the slider and check state, so
        // the user must slide again for the new method.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            payWayText.setText(payWays.get(position).name);
            payType = payWays.get(position).type;
            payWayName = payWays.get(position).name;
            seekBar.setProgress(0);
            showCheckResult(false, getString(R.string.recharge_check));
            dialog.dismiss();
        });
    }

    /**
     * 跳转支付售卖
     */
    public void launchWxMiniProgramFromBase(Context context, com.pay.paytypelibrary.base.OrderInfo orderInfo, String out_order_no, int need_code, String pay_name) {
        // Same launch as launchWxMiniProgram, but it takes the OrderInfo type from the other pay
        // library.
        String wxAppId = orderInfo.getWxAppId();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxAppId);
        wxapi.registerApp(wxAppId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        Account account = AppContext.getInstance().getAccount();
        if (account != null) {
            req.path = orderInfo.getPathUrl() + "?out_trade_no=" + out_order_no + "&need_code=" + need_code + "&guid=" + account.getAccessToken() + "&pay_name=" + pay_name;
        } else {
            req.path = orderInfo.getPathUrl() + "?out_trade_no=" + out_order_no + "&need_code=" + need_code + "&pay_name=" + pay_name;
        }
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        wxapi.sendReq(req);
    }

    /**
     * Queries the order by payParams.out_trade_no. With loop true, one failed query schedules one
     * more query 2000 ms later with loop false, so there are at most two queries and only the
     * second one shows the failure text.
     */
    public final void checkPayStatus(boolean loop) {
        dataRepository.getPayStatus(payParams.out_trade_no, result -> {
            dismissLoading();
            if (result != null && result.isSuccess()) {
                showToast(getString(R.string.recharge_success));
                // Broadcasts an IdHolder with value 5 on the bus, then opens Consumption for the
                // wallet that was recharged, using the fields stored in rechargeWay.
                RxBus.getInstance().post(new IdHolder(5));
                rechargeIntent = new Intent(Recharge.this, Consumption.class);
                rechargeIntent.putExtra("wallet_type", rechargeWay.getWallet_type());
                rechargeIntent.putExtra("wallet_title", rechargeWay.getWallet_key());
                startActivity(rechargeIntent);
            } else {
                if (loop) {
                    new Handler().postDelayed(() -> {
                        checkPayStatus(false);
                    }, 2000);
                } else {
                    // Shows the server's info text, or a network error when there was no response
                    // at all.
                    showToast(result != null ? result.getInfo() : getString(R.string.network_error));
                }
            }
        });
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        // type comes from onCreate, so the purchase title and history text appear only when the
        // screen was opened with type 1.
        if (type == 1) {
            titleBar.setText(getString(R.string.goumai));
            titleBar.setRightText(getString(R.string.goumaijilu));
        }
        seekBar = (SeekBar) findViewById(R.id.sb);
        tipText = (TextView) findViewById(R.id.tv);
        payWayText = (TextView) findViewById(R.id.pay_way);
        numberEdit = (EditText) findViewById(R.id.number);
        agreeCheckBox = (CheckBox) findViewById(R.id.agress);
        // A wallet_num extra pre-fills the amount. When it is non-empty, the wallet spinner is
        // also disabled.
        numberEdit.setText(walletNum);
        findViewById(R.id.zhifufangshi).setOnClickListener(this);
        findViewById(R.id.agreenment).setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.tijiao);
        submitButton.setOnClickListener(this);

        walletSpinner = (Spinner) findViewById(R.id.wallet_type);
        if (!TextUtils.isEmpty(walletNum)) {
            walletSpinner.setEnabled(false);
        }
        // Created here, so showLoading and dismissLoading depend on initViews having run.
        loadingDialog = new LoadingDialog(this,
                getResources().getString(R.string.hold_on));
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                rechargeIntent = new Intent(Recharge.this, RechargeHistoryListActivity.class);
                rechargeIntent.putExtra("type", type);
                startActivity(rechargeIntent);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, anything below max minus 20 snaps back to 0. With a max of 100,
                // releasing at 79 resets the slider, while 80 or more goes on to check the chosen
                // method.
                if (seekBar.getProgress() < seekBar.getMax() - 20) {
                    seekBar.setProgress(0);
                    showCheckResult(false, getString(R.string.recharge_check));
                } else {
                    if (TextUtils.isEmpty(payType)) {
                        seekBar.setProgress(0);
                        showCheckResult(false, getString(R.string.recharge_check_way));
                    } else {
                        // For WeiXinApp, the slider passes only when the WeChat SDK reports the
                        // app as installed.
                        if (payType.equals("WeiXinApp") && !WeChatPay.getInstance(Recharge.this).checkInstalled().installed) {
                            seekBar.setProgress(0);
                            showCheckResult(false, getString(R.string.recharge_wx_fail));
                        } else {
                            // A passed check pins the slider at 100 and shows the success text,
                            // which enables submit only if the agreement is ticked.
                            seekBar.setProgress(100);
                            showCheckResult(true, getString(R.string.recharge_check_over));
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, the success text appears only above max minus 20 and is hidden
                // below it, as a hint before release.
                if (seekBar.getProgress() > seekBar.getMax() - 20) {
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setTextColor(Color.WHITE);
                    tipText.setText(getString(R.string.recharge_check_over));
                } else {
                    tipText.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Unticking always disables submit. Ticking re-enables it only when the slider check has
        // already passed.
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (checkPassed) {
                    submitButton.setEnabled(true);
                }
            } else {
                submitButton.setEnabled(false);
            }
        });

        // Binds the spinner directly to walletNames, so entries appear only after
        // loadRechargeRules fills the list.
        walletAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, walletNames);
        walletAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        walletSpinner.setAdapter(walletAdapter);
        walletSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads items at the same index, which relies on items and walletNames being
                // filled in the same order.
                walletType = items.get(position).key;
                walletKey = items.get(position).title;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        payWayAdapter = new PayWayAdapter(this, payWays);
        // Called last because its callback notifies walletAdapter and payWayAdapter, which must
        // exist by then.
        loadRechargeRules();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhifufangshi:
                showPayWayDialog();
                break;
            case R.id.agreenment:
                Intent intent = new Intent(Recharge.this, AgreementWeb.class);
                intent.putExtra("type", "recharge");
                intent.putExtra("title", getString(R.string.recharge_agreement));
                startActivity(intent);
                break;
            case R.id.tijiao:
                // Payment starts only if the amount, wallet and method are all present; otherwise
                // validation shows a toast and nothing is sent.
                if (validateAndBuildWay()) {
                    startPayment();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are stored in fields before the layout is set; initViews and initData read them
        // to pre-fill the amount, lock the spinner, pick titles and preselect the wallet.
        walletType = getIntent().getStringExtra("wallet_type");
        walletKey = getIntent().getStringExtra("wallet_title");
        walletNum = getIntent().getStringExtra("wallet_num");
        type = getIntent().getIntExtra("type", 0);
        Logger.logMessage("logN", walletType + "    " + walletKey);
        initLayout(R.layout.activity_recharge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the dialog is shown, so returning again does not show a second dialog for
        // the same launch.
        if (waitingForReturn) {
            waitingForReturn = false;
            showConfirmPayDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Results without data are ignored, whatever the request or result code.
        if (result == null)
            return;
        if (resultCode == RESULT_OK) {
            // Request 100 with an OrderInfo launches the mini program using the trade numbers of
            // the current payParams. Any other request code with RESULT_OK is passed to
            // UnionPayLauncher.
            if (requestCode == 100) {
                OrderInfo orderInfo = (OrderInfo) result.getSerializableExtra("orderInfo");
                if (orderInfo != null) {
                    launchWxMiniProgram(Recharge.this, orderInfo, payParams.out_order_no, payParams.needcode, payParams.target_zhi_fu);
                }
            } else {
                UnionPayLauncher.handleResult(result);
            }
        }
    }
}
