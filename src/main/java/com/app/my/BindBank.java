/*
 * Shows the user's bank cards, but only after the user's approval state has been checked. initData
 * registers one observer on the view model's data stream and then requests user info. The approval
 * value in that reply decides between loading the card list and showing one of the authentication
 * panels. Card-list, delete and set-default replies all change the shared cards list in place and
 * then notify the adapter. Tapping a row or the footer opens AddBankCard, and the title bar's
 * right button switches edit mode through the editable flag.
 */
package com.app.my;

import app.bus.AppContext;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.ui.callback.ItemActionCallback;
import app.ui.widget.LoadingDialog;
import app.util.ToastUtil;

import androidx.lifecycle.Observer;

import app.ui.adapter.BankCardAdapter;
import app.livedata.sticky.EventPayload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.my.wallet.viewmodel.BankViewModel;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;
import common.app.pojo.BankCard;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class BindBank extends BaseActivity<BankViewModel> implements View.OnClickListener {

    public TitleBarView titleBar;

    public ListView listView;

    public Intent intent;

    public BankCardAdapter adapter;

    public View footView;

    public TextView approveSuggest, approveDetail;

    public View authenLayout;

    public Button authenButton;

    /**
     * Holds the mode the right title button switches to next: true means the next tap enters edit
     * mode. setEditMode flips it after every switch.
     */
    public boolean editable = true;

    /**
     * The observer and the row callbacks edit and index this one list, and notifyDataSetChanged is
     * then called on the adapter built from it.
     */
    public List<BankCard.Card> cards = new ArrayList<>();

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(R.id.title_bar);
        findViewById(R.id.shimingrenzheng).setOnClickListener(this);
        approveSuggest = findViewById(R.id.approve_suggest);
        approveDetail = findViewById(R.id.approve_detail);
        authenButton = findViewById(R.id.shimingrenzheng);
        authenLayout = findViewById(R.id.ll_authen);
        listView = findViewById(R.id.listview);
        footView = LayoutInflater.from(this).inflate(R.layout.bindbank_foot, null);
        footView.findViewById(R.id.bankcard).setOnClickListener(this);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Passes the current flag, so a tap enters edit mode when editable is true and
                // leaves edit mode when it is false.
                setEditMode(editable);
            }
        });
    }

    /**
     * Sets the title label, its colour and the adapter's mode, then flips editable. The adapter
     * receives editable's value from before the flip, so a call made with editable itself, as the
     * title button does, hands the adapter the same value as goEdit.
     */
    public final void setEditMode(boolean goEdit) {
        if (goEdit) {
            titleBar.setRightText(getString(R.string.bank_complete));
            titleBar.setRightTextColor(getResources().getColor(R.color.default_titlebar_right_color));
            adapter.setEditMode(editable);
            editable = false;
        } else {
            titleBar.setRightText(getString(R.string.bank_edit));
            titleBar.setRightTextColor(getResources().getColor(R.color.default_text_color));
            adapter.setEditMode(editable);
            editable = true;
        }
    }

    @Override
    public void preInit() {
        super.preInit();
    }

    @Override
    public void initData() {
        super.initData();

        getViewModel().getData().observe(this, new Observer<EventPayload>() {
            @Override
            public void onChanged(EventPayload payload) {
                // Replies are dispatched by tag only when code is 1; any other code just shows
                // payload.message as a toast.
                if (payload.code == 1) {
                    switch (payload.tag) {
                        case "delBankCard":
                            // extra is used as the position of the card to drop. When the last
                            // card is removed, edit mode is left so the title returns to its edit
                            // label.
                            cards.remove(payload.extra);
                            adapter.notifyDataSetChanged();
                            if (cards != null && cards.size() == 0) {
                                setEditMode(false);
                            }
                            break;
                        case "setDefaultBankCard":
                            // Keeps at most one default card: every flag is reset to "0" first,
                            // and then the card at position extra is set to "1".
                            clearDefaultFlags();
                            cards.get(payload.extra).setIs_default("1");
                            adapter.notifyDataSetChanged();
                            ToastUtil.showToast(R.string.caozuo_success);
                            break;
                        case "getBankCardList":
                            BankCard bankCard = (BankCard) payload.data;
                            List<BankCard.Card> list = bankCard.getList();
                            // A null or empty reply leaves the current cards on screen instead of
                            // clearing them.
                            if (list != null && list.size() > 0) {
                                cards.clear();
                                cards.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case "getUserInfo":
                            UserInfo userInfo = (UserInfo) payload.data;
                            String name = userInfo.getTruename();
                            Account account = AppContext.getInstance().getAccount();
                            if (account != null) {
                                // The true name is copied only when the account has no name and
                                // the true name is non-empty, so an existing name is never
                                // overwritten.
                                if (TextUtils.isEmpty(account.getName()) && !TextUtils.isEmpty(name)) {
                                    account.setName(name);
                                }
                            }
                            int approve = userInfo.getApprove_user();
                            // A value of 1 shows and loads the card list. The values -1, 0 and 2
                            // each show the authentication panel with their own texts, and only 0
                            // also disables its button. Any other value changes nothing.
                            switch (approve) {
                                case 1:
                                    showCardList();
                                    break;
                                case -1:
                                    showRejected();
                                    break;
                                case 0:
                                    showApproving();
                                    break;
                                case 2:
                                    showReview();
                                    break;
                            }
                            break;
                    }
                } else {
                    showToast(payload.message);
                }
            }
        });

        new LoadingDialog(this, getResources().getString(R.string.hold_on));

        // The user info is requested only after the observer above is registered, so its result is
        // received here.
        loadUserInfo();
        // The footer is attached before setAdapter at the end of this method.
        listView.addFooterView(footView);
        adapter = new BankCardAdapter(this, cards);
        adapter.setListener(new ItemActionCallback() {
            @Override
            public void setChecked(int position) {
                // Both row actions look the card up by position in cards and pass its id and that
                // position to the request, so the reply's extra can point back at the same row.
                setDefaultCard(cards.get(position).getId(), position);
            }

            @Override
            public void setEdit(int position) {

            }

            @Override
            public void setDelete(int position) {
                confirmDelete(cards.get(position).getId(), position);
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (cards == null || cards.size() == 0) {
                return;
            }
            // With no header, the footer row's position equals cards.size() (for example 3 with
            // three cards), so this check keeps a footer tap from indexing past the list.
            if (position >= cards.size()) {
                return;
            }
            intent = new Intent(this, AddBankCard.class);
            Bundle bundle = new Bundle();
            // The tapped card goes to AddBankCard as a Parcelable under the key "card".
            bundle.putParcelable("card", cards.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * Resets every card's default flag to "0"; it is called before a single card is marked "1".
     */
    public final void clearDefaultFlags() {
        int size = cards.size();

        for (int i = 0; i < size; i++) {
            cards.get(i).setIs_default("0");
        }
    }

    /**
     * Same panel as the other states, except that the authentication button is disabled here.
     */
    public final void showApproving() {
        authenLayout.setVisibility(View.VISIBLE);
        approveSuggest.setText(getString(R.string.user_approve_suggest_ing));
        approveDetail.setText(getString(R.string.user_approve_suggest_ing_d));
        authenButton.setEnabled(false);
    }

    /**
     * Shows the list and requests the cards; the reply arrives as "getBankCardList" in the
     * observer.
     */
    public final void showCardList() {
        titleBar.setRightText(getString(R.string.bank_edit));
        listView.setVisibility(View.VISIBLE);
        loadBankCards();
    }

    public final void loadUserInfo() {
        getViewModel().getUserInfo(true);
    }

    /**
     * 确认是否删除
     */
    public final void confirmDelete(String id, int position) {
        // The delete request is sent only from onConfirm; cancelling just closes the dialog.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.card_del_dialog_msg));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                deleteBankCard(id, position);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除银行卡
     */
    public final void deleteBankCard(String id, int position) {
        getViewModel().delBankCard(id, position, true);
    }

    public final void loadBankCards() {
        getViewModel().getBankCardList(true);
    }

    public final void showRejected() {
        authenLayout.setVisibility(View.VISIBLE);
        approveSuggest.setText(getString(R.string.user_approve_suggest_no));
        approveDetail.setText(getString(R.string.user_approve_suggest_no_d));
    }

    public final void showReview() {
        authenLayout.setVisibility(View.VISIBLE);
        approveSuggest.setText(getString(R.string.user_approve_suggest_obj));
        approveDetail.setText(getString(R.string.user_approve_suggest_obj_d));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankcard:
                intent = new Intent(this, AddBankCard.class);
                startActivity(intent);
                break;
            case R.id.shimingrenzheng:
                // Opens the authentication screen by its class name through the router.
                ActivityRouter.startActivity(this, "com.app.my.authentication.AuthenticationMVVM");
                break;
            default:
                break;
        }
    }

    @Override
    public void succeed(Object msgId) {
        if (msgId instanceof IdHolder) {
            IdHolder holder = (IdHolder) msgId;
            if (holder.value == 1) {
                loadBankCards();
            }
            if (holder.value == 4) {
                loadUserInfo();
            }
        }
    }

    /**
     * 设置默认银行卡
     */
    public final void setDefaultCard(String id, int position) {
        getViewModel().setDefaultBankCard(id, position, true);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_bindbank2;
    }
}
