/*
 * Lets the user add a bank card or, for banks whose name matches certain resource strings, an
 * account-type entry, and also edit an existing card. preInit reads an optional "card" parcelable
 * and a "returnResult" flag. initData subscribes to BankViewModel's LiveData, fills the form when
 * a card was passed in, and requests the bank list. Picking a bank in the dialog sets bankId and
 * switches the form between bank and account layouts. The chosen layout is recorded in
 * accountLabel's text, which buildCard later reads to validate and assemble the card. A successful
 * "addBankCard" event posts IdHolder(1) on RxBus, sets RESULT_OK if requested, and finishes.
 */
package com.app.my;

import app.bus.AppContext;
import app.bus.RxBus;
import app.region.IdHolder;
import app.share.DialogHolder;
import app.ui.adapter.BankSelectAdapter;
import app.ui.callback.ItemActionCallback;
import app.ui.widget.LoadingDialog;
import app.util.ToastUtil;
import app.util2.ClickThrottle;
import app.util2.ImageLoader;
import base.lib.util.crypto.PasswordUtil;
import app.livedata.sticky.EventPayload;

import androidx.lifecycle.Observer;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.my.wallet.viewmodel.BankViewModel;
import com.app.pojo.Bank;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;
import common.app.pojo.BankCard;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AddBankCard extends BaseActivity<BankViewModel> implements View.OnClickListener {

    public TitleBarView titleBar;
    public Button addButton;
    public EditText bankNameEdit;
    public EditText bankAddressEdit;
    public EditText bankCardEdit;
    public TextView bankText;
    public TextView accountLabel;
    public LinearLayout openBankLayout;
    public LinearLayout branchAddressLayout;
    public TextView cardNameText;
    public TextView cardNameTips;
    public ImageView bankImage;
    public TextView bankDetailName;
    public TextView bankDetailStatus;
    public LinearLayout bankDetailLayout;
    public TextView bindHint;
    public LinearLayout payPwdLayout;
    public TextView payPwdText;
    /**
     * Banks received from the "getBankList" event. The picker dialog indexes into this list by
     * position.
     */
    public List<Bank> bankList = new ArrayList<Bank>();
    /**
     * Id of the selected bank. It is set by the picker or taken from the passed-in card, and
     * buildCard refuses to submit while it is empty.
     */
    public String bankId = null;
    /**
     * Id of the card being edited. It stays null for a new card and is sent as an empty string.
     */
    public String cardId = null;
    public BankCard.Card card;
    /**
     * Read once when the activity object is created. It is only used to prefill the holder name
     * for a new card, and is skipped when null.
     */
    public Account account = AppContext.getInstance().getAccount();
    /**
     * When true, a successful save sets RESULT_OK before finishing, so a caller started for a
     * result can react.
     */
    public boolean returnResult = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_addbankcard;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(R.id.title_bar);
        findViewById(R.id.yinhangleixing).setOnClickListener(this);
        cardNameText = findViewById(R.id.bankcardname);
        addButton = findViewById(com.mobile.auth.R.id.add);
        bankText = findViewById(R.id.bank);
        bankDetailLayout = findViewById(R.id.bank_detil);
        cardNameTips = findViewById(R.id.bankcardname_tips);
        bindHint = findViewById(R.id.bangdingchikaren);
        bankDetailName = findViewById(R.id.bank_detilname);
        bankDetailStatus = findViewById(R.id.bank_detilstatus);
        bankImage = findViewById(R.id.bankImg);
        bankNameEdit = findViewById(R.id.bankname);
        bankAddressEdit = findViewById(R.id.bankaddress);
        bankCardEdit = findViewById(R.id.bankcard);
        openBankLayout = findViewById(R.id.kaihuhang);
        branchAddressLayout = findViewById(R.id.zhihangdizhi);
        accountLabel = findViewById(R.id.zhanghao);
        addButton.setOnClickListener(this);
        payPwdLayout= findViewById(R.id.pay_pwd_layout);
        payPwdText=findViewById(R.id.pay_pwd);
        // The pay password row is hidden, so buildCard usually finds the field empty and sends no
        // password.
        payPwdLayout.setVisibility(View.GONE);
    }
    /**
     * Shows bankList in a dialog, with selectBank (the current bankId) passed to the adapter as
     * the current choice. Only the checked callback acts; the edit and delete callbacks do
     * nothing.
     */
    public final void myDialog(String selectBank) {
        final View view = LayoutInflater.from(this).inflate(
                R.layout.yinhangkalist, null);
        final DialogHolder dialog = new DialogHolder(this, view, "");
        dialog.show();
        ListView listview = view.findViewById(R.id.listview);
        BankSelectAdapter adapter = new BankSelectAdapter(this, bankList, selectBank);
        adapter.setSelectionTarget(new ItemActionCallback() {
            @Override
            public void setEdit(int position) {
            }

            @Override
            public void setDelete(int position) {
            }

            @Override
            public void setChecked(int position) {
                String name = bankList.get(position).getName();
                // A name containing either resource string switches to account mode: the
                // opening-bank and branch rows are hidden and the label becomes R.string.account.
                // buildCard detects account mode by comparing against that same label text.
                if (name.indexOf(getString(R.string.app_string_379)) != -1 || name.indexOf(getString(R.string.app_string_380)) != -1) {
                    openBankLayout.setVisibility(View.GONE);
                    branchAddressLayout.setVisibility(View.GONE);
                    accountLabel.setText(getString(R.string.account));
                    bankCardEdit.setHint(getString(R.string.your_account));
                    cardNameTips.setText(R.string.bankcardname_tips_wechat);
                } else {
                    openBankLayout.setVisibility(View.VISIBLE);
                    branchAddressLayout.setVisibility(View.VISIBLE);
                    accountLabel.setText(getString(R.string.bank_account));
                    bankCardEdit.setHint(getString(R.string.your_bank_card));
                    cardNameTips.setText(R.string.bankcardname_tips_bank);
                    // Bank mode restricts the card field to numeric input.
                    bankCardEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                bankText.setText(name);
                // Stores the chosen bank's id for buildCard, then closes the dialog.
                bankId = bankList.get(position).getId();
                dialog.dismiss();
            }
        });

        listview.setAdapter(adapter);
    }

    @Override
    public void preInit() {
        super.preInit();
        // A "card" extra means edit mode in initData. returnResult defaults to false when the flag
        // is absent.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                card = bundle.getParcelable("card");
            }
            returnResult = getIntent().getBooleanExtra("returnResult", false);
        }

    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().getData().observe(this, new Observer<EventPayload>() {
            @Override
            public void onChanged(EventPayload event) {
                // Code 1 means success and is dispatched on the event tag. Any other code shows
                // the event's message.
                if (event.code==1){
                    if ("addBankCard".equals(event.tag)){
                        RxBus.getInstance().post(new IdHolder(1));
                        if (returnResult) {
                            setResult(Activity.RESULT_OK);
                        }
                        finish();
                    }else if ("getBankList".equals(event.tag)){
                        // Unchecked cast: the ViewModel is expected to send a List<Bank> for this
                        // tag. An empty or null list leaves bankList unchanged.
                        List<Bank> list = (List<Bank> ) event.data;
                        if (list != null && list.size() > 0) {
                            bankList.addAll(list);
                            // In edit mode bankId is already known, so its name is looked up in
                            // the freshly loaded list and shown. For example, a card with bank_id
                            // 5 shows the name of the list entry whose id is 5.
                            if (!TextUtils.isEmpty(bankId)) {
                                String bankName = null;
                                for (Bank b : bankList) {
                                    if (b.getId().equals(bankId)) {
                                        bankName = b.getName();
                                        break;
                                    }
                                }
                                if (!TextUtils.isEmpty(bankName)) {
                                    bankText.setText(bankName);
                                }
                            }
                        }
                    }
                }else {
                    showToast(event.message);
                }
            }
        });
        // The new-card layout is the default; the branch below reverses it when editing.
        bankDetailLayout.setVisibility(View.GONE);
        bindHint.setVisibility(View.VISIBLE);
        if (card != null) {
            bindHint.setVisibility(View.GONE);
            bankDetailLayout.setVisibility(View.VISIBLE);
            bankId = card.getBank_id();
            cardId = card.getId();
            bankNameEdit.setText(card.getBankname());
            bankAddressEdit.setText(card.getBankaddress());
            bankCardEdit.setText(card.getBankcard());
            titleBar.setText(getString(R.string.bank_detail));
            addButton.setText(getString(R.string.pwd_login_update));
            ImageLoader.loadImageWithDefaults(this, card.getImage(), bankImage);
            bankDetailName.setText(card.getBankname());
            cardNameText.setText(card.getBankuser());
            // This edit-mode check tests app_string_377 and app_string_378, the same pair
            // buildCard uses. Matching names get the account layout, and the status row is hidden.
            if (card.getBankname().indexOf(getString(R.string.app_string_377)) != -1 || card.getBankname().indexOf(getString(R.string.app_string_378)) != -1) {
                openBankLayout.setVisibility(View.GONE);
                branchAddressLayout.setVisibility(View.GONE);
                accountLabel.setText(getString(R.string.account));
                cardNameTips.setText(R.string.bankcardname_tips_wechat);
                bankCardEdit.setHint(getString(R.string.your_account));
                bankDetailStatus.setVisibility(View.GONE);
            } else {
                cardNameTips.setText(getString(R.string.app_3_7_string_3));
                openBankLayout.setVisibility(View.VISIBLE);
                branchAddressLayout.setVisibility(View.VISIBLE);
                accountLabel.setText(getString(R.string.bank_account));
                cardNameTips.setText(R.string.bankcardname_tips_bank);
                bankCardEdit.setHint(getString(R.string.your_bank_card));
                bankCardEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        } else {
            // For a new card, the holder name is prefilled from the logged-in account.
            if (account != null) {
                cardNameText.setText(account.getName());
            }
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The title bar's right button opens the same bank picker as the bank type row.
                myDialog(bankId);
            }
        });
        LoadingDialog loadingDialog = new LoadingDialog(this, this.getResources().getString(R.string.post_on));
        LoadingDialog loadingBankListDialog2 = new LoadingDialog(this, getString(R.string.hold_on));
        loadBankList();
    }

    public final void loadBankList() {
        // The result arrives asynchronously through the observer registered above, under the
        // "getBankList" tag.
        getViewModel().getBankList(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add button submits the card, the bank type row opens the picker, and other views are
        // ignored.
        if (id != com.mobile.auth.R.id.add) {
            if (id == R.id.yinhangleixing) {
                myDialog(bankId);
            }
        } else {
            submitCard();
        }

    }

    public final void submitCard() {
        // Returns early when ClickThrottle reports a fast repeated click, so one burst of taps
        // sends at most one request.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // buildCard returns null after showing its own toast, so nothing is sent for invalid
        // input.
        BankCard.Card card = buildCard();
        if (card!=null){
            getViewModel().addBankCard(card,true);
        }
    }

    public final BankCard.Card buildCard() {
        String bankUser = cardNameText.getText().toString().trim();
        String bankName = bankNameEdit.getText().toString().trim();
        String branchAddress = bankAddressEdit.getText().toString().trim();
        String bankCard = bankCardEdit.getText().toString().trim();
        String payPwd=payPwdText.getText().toString().trim();
        // In account mode the hidden bank name and branch fields are not used. Both take the
        // selected bank's name, so the emptiness check below passes.
        if (getString(R.string.account).equals(accountLabel.getText().toString().trim())) {
            bankName = bankText.getText().toString().trim();
            branchAddress = bankName;
        }
        // Unless the bank name contains either account-type string, the card field must hold at
        // least 16 characters; 15 is rejected and 16 passes. The length is that of the untrimmed
        // field.
        if (bankName.indexOf(getString(R.string.app_string_377)) == -1 && bankName.indexOf(getString(R.string.app_string_378)) == -1 && bankCardEdit.length() < 16) {
            ToastUtil.showToast("银行卡卡号错误");
            return null;
        }
        // Every field is required, including a selected bankId.
        if (TextUtils.isEmpty(bankUser) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(branchAddress) || TextUtils.isEmpty(bankCard)
                || TextUtils.isEmpty(bankId)) {
            showToast(getString(R.string.bank_check_error));
            return null;
        }
        BankCard.Card card = new BankCard.Card();
        card.setBankname(bankName);
        card.setBankaddress(branchAddress);
        card.setBankcard(bankCard);
        card.setTruename(bankUser);
        card.setBank_id(bankId);
        // A new card sends an empty id, while an edited card keeps its original id.
        card.setId(cardId == null ? "" : cardId);
        if (!TextUtils.isEmpty(payPwd)){
            // The pay password is included only when typed, and it is sent encrypted with
            // PasswordUtil rather than as plain text.
            card.setPaypwd(PasswordUtil.encrypt(payPwd));
        }
        return card;
    }
}
