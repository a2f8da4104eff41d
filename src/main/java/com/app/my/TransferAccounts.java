/*
 * Lets a logged-in user move an amount out of a wallet, either to themselves or to another user
 * id. initData wires the widgets, then loadTransferRule fetches the rule sets, keeps those that
 * offer at least one target, and fills both spinners through bankNames and userNames, which back
 * the adapters. Choosing a set or a target updates selectedSet and transferType, which
 * updateTaxHint and validateInput read. The Go button runs validateInput, which builds
 * transferInfo, then for another user a recipient lookup and confirmation dialog, then the
 * pay-password path unless the set has need_pwd 0, and finally submitTransfer.
 */
package com.app.my;

import app.bus.RxBus;
import app.util.ToastUtil;
import app.pay.verify.UserVerifier;
import app.region.IdHolder;
import app.ui.widget.LoadingDialog;
import app.ui.widget.PayPasswordDialog;
import base.lib.util.crypto.PasswordUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.model.DataRepository;
import com.app.pojo.TransferFeeBean;
import com.app.yipinlife.ui.dialog.TransferTishiDialog;
import com.jinxiufeiyi.app.R;

import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransferAccounts extends BaseActivity implements View.OnClickListener
{
    public EditText remarkEdit;
    public EditText numberEdit;
    public EditText taxEdit;
    public EditText newUserIdEdit;
    public TextView wordCountView;
    public Spinner transferWaySpinner;
    public Spinner transferTypeSpinner;
    public LinearLayout transferUserLayout;

    public TitleBarView titleBar;
    public Intent pendingIntent;
    public LoadingDialog loadingDialog;

    public DataRepository repository = DataRepository.getInstance();

    /**
     * flagToMe is compared against each set's tome and toyou flags, while valueTransferMe and
     * valueTransferYou are the SpinnerItem values that tell the two targets apart and end up in
     * transferType.
     */
    public String flagToMe = "1";
    public String valueTransferMe = "1";
    public String valueTransferYou = "2";
    /**
     * Holds only the sets kept by loadTransferRule, in the same order as bankNames, so a
     * transferWaySpinner position is also an index into this list.
     */
    public List<TransferFeeBean.TransferSet> transferSets = new ArrayList<>();
    /**
     * Null until rules have loaded; most methods return early while it is null.
     */
    public TransferFeeBean.TransferSet selectedSet;
    /**
     * Built by validateInput and completed with the encrypted password in submitTransfer, so
     * validateInput must succeed before submitTransfer runs.
     */
    public TransferFeeBean.TransferInfo transferInfo;

    /**
     * Backing lists of the two spinner adapters; they are cleared and refilled in place so the
     * adapters pick up the new entries after notifyDataSetChanged.
     */
    public List<String> bankNames = new ArrayList<>();
    public List<String> userNames = new ArrayList<>();
    public ArrayAdapter<String> transferSetAdapter;
    public ArrayAdapter<String> transferUserAdapter;
    /**
     * Value of the chosen target option; validateInput rejects it while empty.
     */
    public String transferType;

    /**
     * Plain password from the dialog, or "" when the set needs none; it is encrypted only in
     * submitTransfer.
     */
    public String payPassword;

    /**
     * Refreshes the amount hint and the fee hint for the current set; called after the set
     * changes.
     */
    public final void init()
    {
        if(selectedSet == null)
            return;

        String balance = selectedSet.balance;
        String bankName = selectedSet.bankName;

        this.numberEdit.setHint(selectedSet.hint_num);
        updateTaxHint();
    }

    /**
     * The position maps onto selectedSet.transferUsers, whose order matches userNames; the
     * recipient-id row is hidden for a self transfer and shown for another user.
     */
    public final void selectTransferType(int position)
    {
        if(selectedSet == null)
            return;

        TransferFeeBean.SpinnerItem spinnerItem = selectedSet.transferUsers.get(position);
        if(spinnerItem.value.equals(valueTransferMe))
            transferUserLayout.setVisibility(View.GONE);

        if(spinnerItem.value.equals(valueTransferYou))
            transferUserLayout.setVisibility(View.VISIBLE);

        transferType = spinnerItem.value;
    }

    /**
     * Fills both spinners from transferSets, making the first set current and showing the
     * recipient row according to its first target option.
     */
    public final void bindTransferSets()
    {
        if(transferSets.size() <= 0)
            return;

        bankNames.clear();
        for(TransferFeeBean.TransferSet transferSet : transferSets)
            bankNames.add(transferSet.bankToBankName);

        // transferSets is non-empty here, so index 0 exists.
        selectedSet = transferSets.get(0);
        if(selectedSet == null)
            return;

        List<TransferFeeBean.SpinnerItem> userItems = selectedSet.transferUsers;
        userNames.clear();
        for(TransferFeeBean.SpinnerItem spinnerItem : userItems)
            userNames.add(spinnerItem.name);

        // Each kept set has at least one option because loadTransferRule drops sets with none, so
        // index 0 exists.
        TransferFeeBean.SpinnerItem spinnerItem = selectedSet.transferUsers.get(0);
        if(spinnerItem.value.equals(valueTransferMe))
            transferUserLayout.setVisibility(View.GONE);

        if(spinnerItem.value.equals(valueTransferYou))
            transferUserLayout.setVisibility(View.VISIBLE);

        transferSetAdapter.notifyDataSetChanged();
        transferUserAdapter.notifyDataSetChanged();

        // Moves the set spinner to its first entry to match selectedSet.
        transferWaySpinner.setSelection(0, true);
    }

    public final void loadTransferRule()
    {
        // The loading dialog is dismissed first in the callback, so it closes even when the result
        // is null.
        loadingDialog.show();
        repository.getTransferRule(result ->
        {
            loadingDialog.dismiss();
            if(result == null)
                return;

            if(result.isSuccess())
            {
                // The list is cleared only on a successful response, so a failed call leaves the
                // previous sets in place.
                transferSets.clear();
                TransferFeeBean transferFeeBean = result.getData();
                if(transferFeeBean != null)
                {
                    List<TransferFeeBean.TransferSet> transferSetList = transferFeeBean.set;
                    Map<String, String> walletMap = transferFeeBean.wallet;
                    for(TransferFeeBean.TransferSet item : transferSetList)
                    {
                        // Balance is looked up in the wallet map by the set's bank key; a missing
                        // key gives null, which validateInput treats as no balance limit.
                        item.balance = walletMap.get(item.bank);
                        // need_pwd comes once per response and is copied onto every set so onClick
                        // can read it from selectedSet.
                        item.need_pwd = transferFeeBean.need_pwd;

                        List<TransferFeeBean.SpinnerItem> userItems = new ArrayList<>();
                        // Example: tome "1" and toyou "0" give a single "me" option; both "1" give
                        // "me" first, then "you".
                        if(item.tome.equals(flagToMe))
                        {
                            TransferFeeBean.SpinnerItem spinnerItem = new TransferFeeBean.SpinnerItem();
                            spinnerItem.name = getString(R.string.wallet_transfer_me);
                            spinnerItem.value = valueTransferMe;
                            userItems.add(spinnerItem);
                        }
                        if(item.toyou.equals(flagToMe))
                        {
                            TransferFeeBean.SpinnerItem spinnerItem = new TransferFeeBean.SpinnerItem();
                            spinnerItem.name = getString(R.string.wallet_transfer_you);
                            spinnerItem.value = valueTransferYou;
                            userItems.add(spinnerItem);
                        }
                        // A set with neither option has no target to transfer to, so it is not
                        // offered.
                        if(userItems.size() > 0)
                        {
                            item.transferUsers = userItems;
                            transferSets.add(item);
                        }
                    }
                    // Spinners are rebound only when at least one set survived the filter.
                    if(transferSets.size() > 0)
                        bindTransferSets();
                }
            }
            else
                showToast(result.getInfo());
        });
    }

    /**
     * The position indexes transferSets through the shared order with bankNames.
     */
    public final void selectTransferSet(int position)
    {
        selectedSet = transferSets.get(position);
        if(selectedSet == null)
            return;

        List<TransferFeeBean.SpinnerItem> userItems = selectedSet.transferUsers;
        userNames.clear();
        for(TransferFeeBean.SpinnerItem spinnerItem : userItems)
            userNames.add(spinnerItem.name);
        transferUserAdapter.notifyDataSetChanged();
        transferTypeSpinner.setSelection(0);

        // Always takes option 0, and the type spinner is moved to the first entry to match.
        TransferFeeBean.SpinnerItem spinnerItem = userItems.get(0);
        if(spinnerItem.value.equals(valueTransferMe))
            transferUserLayout.setVisibility(View.GONE);

        if(spinnerItem.value.equals(valueTransferYou))
            transferUserLayout.setVisibility(View.VISIBLE);

        transferType = spinnerItem.value;

        // Recomputes the hints because the amount and fee rules belong to the new set.
        init();
    }

    /**
     * An empty entry shows a toast and submits nothing; a non-empty one is stored and submitted at
     * once.
     */
    public final void showPayPasswordDialog()
    {
        PayPasswordDialog.create(TransferAccounts.this)
                .showDialog(new PayPasswordDialog.PwdCompleteListener()
                {
                    @Override
                    public void onPwdComplete(String password)
                    {
                        if(!TextUtils.isEmpty(password))
                        {
                            TransferAccounts.this.payPassword = password;
                            submitTransfer();
                        }
                        else
                            showToast(getString(R.string.pay_pwd_null));
                    }
                });
    }

    /**
     * Needs transferInfo from a successful validateInput. The password is encrypted even when it
     * is "" for sets without a password.
     */
    public final void submitTransfer()
    {
        String _pwd = PasswordUtil.encrypt(payPassword);
        transferInfo.pass2 = _pwd;

        loadingDialog.show();
        repository.addTransferInfo(transferInfo, result ->
        {
            loadingDialog.dismiss();
            if(result == null)
                return;

            if(result.isSuccess())
            {
                // Rules are reloaded so the balances shown match the wallet after the transfer.
                loadTransferRule();
                // Posts IdHolder(5) on the bus so other listeners learn that a transfer
                // succeeded.
                RxBus.getInstance().post(new IdHolder(5));
                pendingIntent = new Intent(TransferAccounts.this, TransferAccountsData.class);
                startActivity(pendingIntent);
            }
            else
                showToast(result.getInfo());
        });
    }

    /**
     * The fee hint is amount × tax / 100, raised to taxlow and then lowered to taxtop, with each
     * bound applied only when it is above zero. Example: amount 250 and tax 2 give 500 / 100 = 5;
     * with taxlow 10 the hint shows 10. Dividing by 100 always gives an exact decimal, so divide
     * without a scale does not throw here.
     */
    public final void updateTaxHint()
    {
        if(selectedSet == null)
            return;

        String limitNumber, taxRateVal, taxMinVal, taxMaxVal;

        try {
            limitNumber = this.numberEdit.getText().toString();
            taxRateVal = selectedSet.tax;
            taxMinVal = selectedSet.taxlow;
            taxMaxVal = selectedSet.taxtop;


            // With no amount entered, the set's default fee hint is shown instead of a figure.
            if (TextUtils.isEmpty(limitNumber))
                this.taxEdit.setHint(selectedSet.hint_tax);
            else {
                BigDecimal count = new BigDecimal(limitNumber);
                BigDecimal taxRate = new BigDecimal(taxRateVal);
                BigDecimal trueTax = count.multiply(taxRate).divide(new BigDecimal(100));
                BigDecimal minTax = new BigDecimal(taxMinVal);
                BigDecimal maxTax = new BigDecimal(taxMaxVal);
                if (minTax.compareTo(new BigDecimal(0)) > 0) {
                    if (trueTax.compareTo(minTax) < 0)
                        trueTax = minTax;
                }
                if (maxTax.compareTo(new BigDecimal(0)) > 0) {
                    if (trueTax.compareTo(maxTax) > 0)
                        trueTax = maxTax;
                }
                taxEdit.setHint(String.format(getString(R.string.wallet_transfer_tax_val), trueTax.toPlainString()));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast; transferInfo is built only
     * after every check passes.
     */
    public final boolean validateInput()
    {
        if(selectedSet == null || TextUtils.isEmpty(selectedSet.id) || selectedSet.transferUsers == null)
        {
            showToast(getString(R.string.wallet_transfer_ch_error));
            return false;
        }
        if(TextUtils.isEmpty(transferType))
        {
            showToast(getString(R.string.wallet_transfer_ch_type));
            return false;
        }

        String newUserId = this.newUserIdEdit.getText().toString();
        // A recipient id is required only for the other-user target.
        if(transferType.equals(valueTransferYou) && TextUtils.isEmpty(newUserId))
        {
            showToast(getString(R.string.wallet_transfer_ch_user));
            return false;
        }

        String haveMin, haveMax, rulePlace;
        String numberStr = this.numberEdit.getText().toString();
        if(TextUtils.isEmpty(numberStr))
        {
            showToast(getString(R.string.wallet_transfer_ch_num));
            return false;
        }
        BigDecimal number;
        try
        {
            number = new BigDecimal(numberStr);
        }
        catch(NumberFormatException e)
        {
            showToast(getString(R.string.wallet_transfer_ch_num));
            return false;
        }
        String intnumStr = selectedSet.intnum;
        // A positive intnum requires the amount to be a multiple of it; zero or less turns the
        // check off. Example: intnum 100 and amount 250 leave remainder 50 and are rejected, while
        // 300 passes.
        BigDecimal intnumber = new BigDecimal(intnumStr);
        if(intnumber.compareTo(new BigDecimal(0)) > 0)
        {
            BigDecimal[] judge = number.divideAndRemainder(intnumber);
            if (judge[1].compareTo(new BigDecimal(0)) != 0)
            {
                showToast(String.format(getString(R.string.wallet_transfer_ch_part), intnumStr));
                return false;
            }
        }

        haveMin = selectedSet.minnum;
        haveMax = selectedSet.maxnum;
        rulePlace = selectedSet.balance;

        // The wallet balance is the upper limit only when it is known.
        if(!TextUtils.isEmpty(rulePlace))
        {
            BigDecimal rule = new BigDecimal(rulePlace);
            if(number.compareTo(rule) > 0)
            {
                showToast(String.format(getString(R.string.wallet_transfer_limit), rulePlace));
                return false;
            }
        }
        // The minimum is inclusive: an amount equal to minnum passes.
        if(!TextUtils.isEmpty(haveMin))
        {
            BigDecimal min = new BigDecimal(haveMin);
            if(number.compareTo(min) < 0)
            {
                showToast(String.format(getString(R.string.wallet_transfer_ch_minnum), haveMin));
                return false;
            }
        }
        // maxnum is parsed separately so that a value that does not parse is skipped instead of
        // failing validation; a maximum of zero or less means no maximum.
        BigDecimal max = null;
        if(!TextUtils.isEmpty(haveMax))
        {
            try
            {
                max = new BigDecimal(haveMax);
            }
            catch(NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(haveMax) && max != null)
        {
            if(max.compareTo(new BigDecimal(0)) > 0 && number.compareTo(new BigDecimal(haveMax)) > 0)
            {
                showToast(String.format(getString(R.string.wallet_transfer_ch_maxnum), haveMax));
                return false;
            }
        }

        String remark = this.remarkEdit.getText().toString();

        // A fresh object is built on every pass, holding the trimmed text of the amount rather
        // than the parsed number.
        transferInfo = new TransferFeeBean.TransferInfo();
        transferInfo.number = numberStr.trim();
        transferInfo.transfer_set = selectedSet.id;
        transferInfo.transfer_to = transferType.trim();
        transferInfo.new_userid = newUserId.trim();
        transferInfo.remark = remark.trim();

        return true;
    }

    /**
     * Looks up the views and creates the loading dialog that initData and the network callbacks
     * use.
     */
    @Override
    public void initViews() {
        super.initViews();

        titleBar = findViewById(R.id.title_bar);

        remarkEdit = findViewById(R.id.beizhu);
        wordCountView = findViewById(butterknife.R.id.text);

        findViewById(R.id.go).setOnClickListener(this);

        transferWaySpinner = findViewById(R.id.trans_way);
        transferTypeSpinner = findViewById(R.id.trans_type);
        transferUserLayout = findViewById(R.id.ll_transferUser);
        newUserIdEdit = findViewById(R.id.new_userid);
        numberEdit = findViewById(R.id.number);
        taxEdit = findViewById(R.id.tax_value);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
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
				pendingIntent = new Intent(TransferAccounts.this, TransferAccountsData.class);
                startActivity(pendingIntent);
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher()
        {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The counter shows 45 minus the current length, between two string resources;
                // "abc" gives 42.
                int whichSize = 45-s.length();
                wordCountView.setText(getString(R.string.app_string_433)+String.valueOf(whichSize)+getString(R.string.app_string_434));
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        // The fee hint is recomputed after every edit of the amount.
        numberEdit.addTextChangedListener(new TextWatcher()
        {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) { updateTaxHint(); }
        });
        transferWaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                TransferAccounts.this.selectTransferSet(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        transferTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                TransferAccounts.this.selectTransferType(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The adapters wrap bankNames and userNames directly, which is why those lists are
        // refilled in place.
        transferSetAdapter = new ArrayAdapter<>(TransferAccounts.this, R.layout.simple_spinner_item, bankNames);
        transferSetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        transferWaySpinner.setAdapter(transferSetAdapter);

        transferUserAdapter = new ArrayAdapter<>(TransferAccounts.this, R.layout.simple_spinner_item, userNames);
        transferUserAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        transferTypeSpinner.setAdapter(transferUserAdapter);

        // Rules are fetched last because bindTransferSets notifies the adapters created just
        // above.
        loadTransferRule();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.go:
                if(!validateInput())
                    return;

                // For another user, the recipient is looked up first so the confirmation dialog
                // can show their nickname and real name with the amount; a failed lookup shows the
                // error text.
                if(transferType.equals(valueTransferYou))
                {
                    CommonApiRepository.getInstance()
                            .getOtherUserInfo(newUserIdEdit.getText().toString(), new ApiNetResponse<UserInfo>(null){
                                @Override
                                public void onFaile(String e, UserInfo content, Throwable exception) {
                                    super.onFaile(e, content, exception);
                                    ToastUtil.showToast(""+e);
                                }

                                @Override
                                public void onSuccess(UserInfo content) {
                                    // The dialog is shown only while the activity is not
                                    // finishing, since the lookup completes asynchronously.
                                    if(TransferAccounts.this != null && !TransferAccounts.this.isFinishing()){
                                        TransferTishiDialog.newInstance().setJine(numberEdit.getText().toString())
                                                .setNickname(content.getNickname())
                                                .setTruename(content.getTruename())
                                                .setOnConfirmListener(new TransferTishiDialog.OnConfirmListener() {
                                                    @Override
                                                    public void comfirm() {
                                                        // A need_pwd of 0 submits at once with an empty
                                                        // password; otherwise UserVerifier checks whether a
                                                        // pay password is set, and only then is it asked
                                                        // for.
                                                        if(selectedSet != null && selectedSet.need_pwd == 0)
                                                        {
                                                            TransferAccounts.this.payPassword = "";
                                                            TransferAccounts.this.submitTransfer();
                                                        } else
                                                        {
                                                            new UserVerifier(TransferAccounts.this)
                                                                    .verifyAccount(new UserVerifier.PayPwdCallback() {
                                                                        @Override
                                                                        public void hasSetPayPwd(boolean hasPayPwd) {
                                                                            if(hasPayPwd)
                                                                                showPayPasswordDialog();
                                                                        }
                                                                        @Override
                                                                        public void hasRenZheng(int authStatus, boolean hasAuth) { }
                                                                    },true);
                                                        }
                                                    }
                                                })
                                                .showDialog(TransferAccounts.this.getSupportFragmentManager(), "transfer");
                                    }

                                }
                            });
                }
                else
                {
                    // A self transfer skips the recipient lookup and the confirmation dialog but
                    // follows the same password rule.
                    if(selectedSet != null && selectedSet.need_pwd == 0)
                    {
                        this.payPassword = "";
                        this.submitTransfer();
                    } else
                    {
                        new UserVerifier(this)
                                .verifyAccount(new UserVerifier.PayPwdCallback() {
                                    @Override
                                    public void hasSetPayPwd(boolean hasPayPwd) {
                                        if(hasPayPwd)
                                            showPayPasswordDialog();
                                    }
                                    @Override
                                    public void hasRenZheng(int authStatus, boolean hasAuth) { }
                                },true);
                    }
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_transferaccounts);
    }

    /**
     * The screen is shown only to logged-in users.
     */
    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
