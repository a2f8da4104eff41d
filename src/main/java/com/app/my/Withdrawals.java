/*
 * A withdrawal screen. On start it reads the wallet type from the launching intent and fetches the
 * list of withdrawable wallet types. It then fetches the rule set for the chosen type, which fills
 * the limit and tax hints and the bank card list. Each change to the typed amount recomputes the
 * net amount after tax from that rule set. Tapping request validates the input and verifies the
 * account through UserVerifier, then either submits directly or first asks for the pay password;
 * the rule set in info and the chosen walletType and bankCardId are state shared by all these
 * steps.
 */
package com.app.my;

import app.bus.RxBus;
import app.pay.verify.UserVerifier;
import app.ui.widget.LoadingDialog;
import app.ui.widget.PayPasswordDialog;
import app.region.IdHolder;
import app.share.ConfirmDialog;

import app.ui.callback2.WithdrawalsDialogCallback;
import app.ui.adapter.BankCardAdapter2;
import app.ui.callback2.WithdrawalsFinishCallback;
import base.lib.util.crypto.PasswordUtil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.model.DataRepository;
import com.app.pojo.WithdrawalsInfo;
import com.google.gson.annotations.SerializedName;
import com.jinxiufeiyi.app.R;

import common.app.base.model.http.bean.Result;
import common.app.mall.BaseActivity;
import common.app.pojo.BankCard;
import common.app.ui.view.TitleBarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class Withdrawals extends BaseActivity implements View.OnClickListener {

    public TextView taxHint, walletLimit, realWallet, bankName;
    public EditText walletInput, remarkInput;
    public Intent intent;
    /**
     * Cards offered in the bank card picker, refilled from each loaded rule set and indexed by
     * list position when a card is picked.
     */
    public List<BankCard.Card> bankCards = new ArrayList<>();
    public Dialog dialog;
    /**
     * Id of the card picked in the bank card dialog; checkInput refuses to submit while it is
     * empty.
     */
    public String bankCardId;
    public LoadingDialog loadingDialog;
    public TitleBarView titleBar;
    /**
     * Rule set for the current wallet type, replaced on each successful loadWithdrawRule; it stays
     * null until the first load succeeds, and most methods check for that.
     */
    public WithdrawalsInfo info;
    public Spinner walletTypeSpinner;
    public DataRepository dataRepository = DataRepository.getInstance();
    /**
     * Wallet flag sent with every rule request and submission; initViews overwrites this default
     * with the intent extra, and loadWalletTypes falls back to the first listed type when it is
     * empty.
     */
    public String walletType = "money";
    /**
     * Pay password as typed in the password dialog; submitWithdraw encrypts it before it goes into
     * the request.
     */
    public String payPassword;
    /**
     * Screen mode from the "type" extra; the value 1 switches the title bar texts, and the value
     * is passed on to the record list.
     */
    public int type;
    /**
     * Kept in the same order as walletTypeNames, so a spinner position indexes straight into this
     * list.
     */
    public List<WalletType> walletTypes;
    public ArrayAdapter<String> walletTypeAdapter;
    public List<String> walletTypeNames = new ArrayList<>();

    /**
     * Shows the shared loading dialog only if it is not already up, since loadWalletTypes and
     * loadWithdrawRule can each call this in turn.
     */
    public final void showLoading() {
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    /**
     * Fills the screen from info: the limit text from the balance, the hint texts and the card
     * list. Clearing the amount field means a reload after a type change or a submit starts from
     * an empty amount, so the closing calculateRealAmount call blanks the net amount.
     */
    public final void init() {
        if (info != null && !TextUtils.isEmpty(info.wallet)) {
            walletLimit.setText(String.format(getString(R.string.wallet_limit_desc), info.wallet));
            // the displayed limit is capped by the configured maximum
            if (!TextUtils.isEmpty(info.set.maxnum) &&
                    new BigDecimal(info.wallet).subtract(new BigDecimal(info.set.maxnum)).doubleValue() > 0 &&
                    new BigDecimal(info.set.maxnum).doubleValue() > 0) {
                // Only applies when maxnum is positive and below the balance; for example, a
                // balance of 500 with maxnum 200 shows 200, while maxnum 0 leaves 500.
                walletLimit.setText(String.format(getString(R.string.wallet_limit_desc), info.set.maxnum));
            }
        }
        numHint.setText(info.set.hint_num);
        taxHint.setText(info.set.hint_tax);
        walletInput.setText("");
        if (info != null) {
            List<BankCard.Card> bank = info.bank;
            // The card list is replaced only when the response holds at least one card; an empty
            // or missing list keeps the cards already shown.
            if (bank != null && bank != null && bank.size() > 0) {
                bankCards.clear();
                bankCards.addAll(bank);
            }
        }
        calculateRealAmount(walletInput.getText().toString().trim());
    }

    public TextView numHint;

    /**
     * Fetches the rule set for walletType asynchronously. On success it stores the rule set in
     * info and runs init. On a failure with a message it shows a one-button confirm dialog driven
     * by WithdrawalsDialogCallback, and a null response or a failure without a message only hides
     * the loading dialog.
     */
    public final void loadWithdrawRule() {
        showLoading();
        dataRepository.getWithdrawsRule(walletType,
                (Result<WithdrawalsInfo> data) -> {
                    dismissLoading();
                    if (data != null) {
                        if (data.isSuccess()) {
                            info = data.getData();
                            if (info != null) init();
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.getInfo())) {
                                ConfirmDialog dialog = new ConfirmDialog(this, data.getInfo());
                                dialog.setListener(new WithdrawalsDialogCallback(this, dialog));
                                dialog.hideNoButton();
                                dialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the net amount for the typed text. Blank text clears it, and nothing is written when
     * info or its tax rate is missing. The tax is the amount times set.tax divided by 100, then
     * clamped to taxlow and taxtop, and each bound counts only when it is greater than zero.
     */
    public final void calculateRealAmount(String input) {
        try {
            String str = input.trim();
            if (TextUtils.isEmpty(str)) {
                realWallet.setText("");
                return;
            }
            BigDecimal amount = new BigDecimal(str);
            if (info != null) {
                if (info.set != null && !TextUtils.isEmpty(info.set.tax)) {
                    // Dividing by 100 only moves the decimal point, so this unscaled divide always
                    // has an exact result.
                    BigDecimal mTax = amount.multiply(new BigDecimal(info.set.tax)).divide(new BigDecimal(100));
                    BigDecimal tax_low = new BigDecimal(0), tax_top = new BigDecimal(0), zero = new BigDecimal(0);
                    if (!TextUtils.isEmpty(info.set.taxlow)) tax_low = new BigDecimal(info.set.taxlow);
                    if (!TextUtils.isEmpty(info.set.taxtop)) tax_top = new BigDecimal(info.set.taxtop);

                    // clamp the tax between the configured lower and upper bounds, if set
                    boolean mHasTaxLow = tax_low.compareTo(zero) > 0;
                    boolean mHasTaxTop = tax_top.compareTo(zero) > 0;
                    if (mHasTaxLow && mTax.compareTo(tax_low) < 0) mTax = tax_low;
                    if (mHasTaxTop && mTax.compareTo(tax_top) > 0) mTax = tax_top;

                    // Taxtype "1" deducts the tax and shows 0.00 if the result would be negative;
                    // any other taxtype shows the amount itself. Example: an amount of 100 at rate
                    // 5 gives a tax of 5, a taxlow of 10 raises it to 10, and 90 is shown.
                    if ("1".equals(info.set.taxtype)) {
                        BigDecimal subtract = amount.subtract(mTax);
                        if (subtract.compareTo(zero) < 0) {
                            realWallet.setText("0.00");
                        } else {
                            realWallet.setText(subtract.toPlainString());
                        }
                    } else {
                        realWallet.setText(amount.toPlainString());
                    }
                }
            }
        } catch (NumberFormatException e) {
            // Text that is not a decimal number, such as ".", ends up here; as the text watcher
            // calls this on every edit, each invalid edit shows the toast again.
            e.printStackTrace();
            showToast(getString(R.string.wallet_input_type_sug));
        }
    }

    public final void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Builds the request from the current fields and the encrypted pay password, then posts it. On
     * success it shows a toast, reloads the rule set, posts IdHolder(5) on RxBus, opens
     * WithdrawalsList for the same wallet type and finishes this activity. On failure it shows the
     * server message in a one-button dialog handled by WithdrawalsFinishCallback, or a generic
     * toast when there is no message.
     */
    public final void submitWithdraw() {
        WithdrawalsInfo.Info request = new WithdrawalsInfo.Info();
        String pwd = PasswordUtil.encrypt(payPassword);
        request.number = walletInput.getText().toString();
        request.bankcardid = bankCardId;
        request.pass2 = pwd;
        request.wallet_type = walletType;
        request.remark = remarkInput.getText().toString().trim();
        showLoading();
        dataRepository.addWithdraws(request,
                data -> {
                    dismissLoading();
                    if (data != null) {
                        if (data.isSuccess()) {
                            showToast(getString(R.string.wallet_request_success));
                            loadWithdrawRule();
                            RxBus.getInstance().post(new IdHolder(5));
                            intent = new Intent(this, WithdrawalsList.class);
                            intent.putExtra("wallet_type", walletType);
                            startActivity(intent);
                            finish();
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.getInfo())) {
                                ConfirmDialog dialog = new ConfirmDialog(this, data.getInfo());
                                dialog.hideNoButton();
                                dialog.setListener(new WithdrawalsFinishCallback(this, dialog));
                                dialog.show();
                            } else {
                                showToast(getString(R.string.withdraw_fail));
                            }
                        }
                    }
                });
    }

    /**
     * Builds a fresh bottom dialog listing bankCards on each call and stores it in the dialog
     * field, so the close button, the add button and row clicks can all dismiss it. The add button
     * also opens AddBankCard.
     */
    public final void showBankCardDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.xuanzeyinhangka, null);
        view.findViewById(R.id.close).setOnClickListener(clicked -> dialog.dismiss());
        view.findViewById(com.mobile.auth.R.id.add).setOnClickListener(v -> {
            dialog.dismiss();
            intent = new Intent(this, AddBankCard.class);
            startActivity(intent);
        });
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(new BankCardAdapter2(this, bankCards));
        // Picking a row stores that card's id and labels the selector with the name and the last
        // four digits, so number 12345678 shows as "Name(5678)". Numbers of four characters or
        // fewer are shown whole, and an empty number leaves the label unchanged although the id is
        // still taken.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            bankCardId = bankCards.get(position).getId();
            String bankcard = bankCards.get(position).getBankcard();
            if (!TextUtils.isEmpty(bankcard)) {
                if (bankcard.length() > 4) {
                    bankName.setText(bankCards.get(position).getName() + "(" + bankcard.substring(bankcard.length() - 4) + ")");
                } else {
                    bankName.setText(bankCards.get(position).getName() + "(" + bankcard + ")");
                }
            }
            dialog.dismiss();
        });
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, layout);
        Window window = dialog.getWindow();
        // Padding and background of the decor view are cleared so the inflated layout spans the
        // window edge to edge with no default frame behind it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The dialog sits at the bottom at full width and uses the dialogAnim window animation.
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.dialogAnim;
        window.setAttributes(lp);
        dialog.show();
    }

    //支付密码弹层
    public final void showPayPwdDialog() {
        // A non-empty entry is kept in payPassword and submitted at once; an empty one only shows
        // a toast.
        PayPasswordDialog dialog = PayPasswordDialog.create(this);
        dialog.showDialog(new PayPasswordDialog.PwdCompleteListener() {
            @Override
            public void onPwdComplete(String pwd) {
                if (!TextUtils.isEmpty(pwd)) {
                    payPassword = pwd;
                    submitWithdraw();
                } else {
                    showToast(getString(R.string.pay_pwd_null));
                }
            }
        });
    }

    /**
     * Fetches the withdrawable wallet types under "takecash". For a non-empty list it keeps the
     * current walletType or takes the first type's flag, then starts loadWithdrawRule, which keeps
     * the loading dialog up and hides it when done, and rebuilds the spinner names. An empty list
     * or a failure hides the loading dialog here instead, and a failure also passes the result to
     * showResult.
     */
    public final void loadWalletTypes() {
        showLoading();
        dataRepository.getWithdraItems("takecash",
                (Result<List<WalletType>> data) -> {
                    if (data != null && data.isSuccess()) {
                        walletTypes = data.getData();
                        walletTypeNames.clear();
                        if (walletTypes != null && walletTypes.size() > 0) {
                            if (TextUtils.isEmpty(walletType)) {
                                walletType = walletTypes.get(0).walletFlag;
                            }
                            loadWithdrawRule();
                            for (WalletType item : walletTypes) {
                                walletTypeNames.add(item.walletName);
                            }
                        } else {
                            dismissLoading();
                        }
                        // Names are cleared before the size check, so an empty successful response
                        // also empties the spinner.
                        walletTypeAdapter.notifyDataSetChanged();
                    } else {
                        dismissLoading();
                        showResult(data);
                    }
                });
    }

    /**
     * Validates in order and stops at the first failure with a toast. The amount must be
     * non-empty, a decimal number and above zero, not above the balance info.wallet, not below
     * set.minnum, and not above set.maxnum when maxnum is positive; a card and a wallet type must
     * also be set. With balance 500, minnum 10 and maxnum 200, an entry of 300 passes the balance
     * check but fails the maximum.
     */
    public final boolean checkInput() {
        String money = walletInput.getText().toString();
        if (TextUtils.isEmpty(money)) {
            showToast(getString(R.string.wallet_check_error));
            return false;
        }

        BigDecimal amount;
        try {
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            showToast(getString(R.string.wallet_input_type_sug));
            return false;
        }
        if (amount.compareTo(new BigDecimal(0)) <= 0) {
            showToast(getString(R.string.wallet_check_limit_min));
            return false;
        }

        if (info != null && !TextUtils.isEmpty(info.wallet)) {
            if (amount.compareTo(new BigDecimal(info.wallet)) > 0) {
                showToast(String.format(getString(R.string.wallet_check_limit), info.wallet));
                return false;
            }
        }

        if (info != null && info.set != null && !TextUtils.isEmpty(info.set.minnum)) {
            if (amount.compareTo(new BigDecimal(info.set.minnum)) < 0) {
                showToast(String.format(getString(R.string.wallet_check_min), info.set.minnum));
                return false;
            }
        }

        if (info != null && info.set != null && !TextUtils.isEmpty(info.set.maxnum)) {
            BigDecimal secMaxAmount = new BigDecimal(info.set.maxnum);
            if (secMaxAmount.compareTo(new BigDecimal(0)) > 0) {
                if (amount.compareTo(secMaxAmount) > 0) {
                    showToast(String.format(getString(R.string.wallet_check_max), info.set.maxnum));
                    return false;
                }
            }
        }

        if (TextUtils.isEmpty(bankCardId)) {
            showToast(getString(R.string.wallet_check_bank));
            return false;
        }
        if (TextUtils.isEmpty(walletType)) {
            showToast(getString(R.string.wallet_check_type));
            return false;
        }
        return true;
    }

    /**
     * Does nothing until a rule set has loaded. When pass2 is missing, empty or "1", the pay
     * password dialog runs first and submits once a password is entered.
     */
    public final void submitOrAskPayPwd() {
        if (info == null) return;
        if (info.set != null && !TextUtils.isEmpty(info.set.pass2) && !info.set.pass2.equals("1")) {
            // a non-empty pass2 other than "1" submits without asking for the pay password
            submitWithdraw();
        } else {
            showPayPwdDialog();
        }
    }

    @Override
    public void initViews() {
        // Binds the views, wires the listeners and then starts loadWalletTypes. The spinner
        // adapter is created before that load because the load's callback calls
        // notifyDataSetChanged on it.
        super.initViews();
        walletType = getIntent().getStringExtra("wallet_type");
        type = getIntent().getIntExtra("type", 0);

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        taxHint = (TextView) findViewById(R.id.shuoming);
        numHint = (TextView) findViewById(R.id.shuoming_num);
        findViewById(R.id.xuanze).setOnClickListener(this);
        findViewById(R.id.request).setOnClickListener(this);
        walletLimit = (TextView) findViewById(R.id.wallet_limit);
        realWallet = (TextView) findViewById(R.id.real_wallet);
        bankName = (TextView) findViewById(R.id.bankname);
        walletInput = (EditText) findViewById(R.id.wallet);
        remarkInput = (EditText) findViewById(R.id.ed_desc);
        walletTypeSpinner = (Spinner) findViewById(R.id.wallet_type);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));

        if (type == 1) {
            titleBar.setText(getString(R.string.duihuan));
            titleBar.setRightText(getString(R.string.duihuanjilu));
        }

        String tmp_wallet_type = getIntent().getStringExtra("wallet_type");
        // With no wallet_type extra the wallet type row is made visible so a type can be picked;
        // otherwise the row keeps its layout visibility.
        if (!TextUtils.isEmpty(tmp_wallet_type)) {
            walletType = tmp_wallet_type;
        } else {
            findViewById(R.id.tixian_wallet).setVisibility(View.VISIBLE);
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                intent = new Intent(Withdrawals.this, WithdrawalsList.class);
                intent.putExtra("wallet_type", walletType);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        walletInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the net amount on every change to the amount text.
                calculateRealAmount(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        walletTypeAdapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_item, walletTypeNames);
        walletTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        walletTypeSpinner.setAdapter(walletTypeAdapter);
        // Choosing a different non-empty flag resets the limit text to its default and reloads the
        // rule set for that type; picking the current type again does nothing.
        walletTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = walletTypes.get(position).walletFlag;
                if (!TextUtils.isEmpty(item) && !walletType.equals(item)) {
                    walletType = item;
                    walletLimit.setText(R.string.wallet_limit_desc_default);
                    loadWithdrawRule();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        loadWalletTypes();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.request:
                // Only valid input reaches account verification, and submission continues only
                // when the verifier reports that a pay password has been set.
                if (!checkInput()) return;
                new UserVerifier(this).verifyAccount(new UserVerifier.PayPwdCallback() {
                    @Override
                    public void hasSetPayPwd(boolean hasSet) {
                        if (hasSet) {
                            submitOrAskPayPwd();
                        }
                    }

                    @Override
                    public void hasRenZheng(int enableState, boolean renzheng) {

                    }
                }, true);
                break;
            case R.id.xuanze:
                showBankCardDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_withdrawals);
    }

    @Override
    public void succeed(Object obj) {
        // Only IdHolder events are handled: value 1 reloads the wallet types, and with no wallet
        // type set the spinner moves to its first entry.
        if (obj instanceof IdHolder) {
            IdHolder idHolder = (IdHolder) obj;
            if (idHolder.value == 1) {
                loadWalletTypes();
            }
            if (TextUtils.isEmpty(walletType)) {
                walletTypeSpinner.setSelection(0);
            }
        }
    }

    /**
     * Gson-mapped entry of the wallet type list: walletFlag is the key sent as walletType, and
     * walletName is the label shown in the spinner.
     */
    public static class WalletType {
        @SerializedName("wallet_flag")
        public String walletFlag;
        @SerializedName("wallet_name")
        public String walletName;
    }
}
