/*
 * Collects a destination address and an amount for the wallet type passed in the launching Intent
 * and sends them through MallRepository.getSupplyInfo. initView reads the "wallet_type" extra and
 * closes the screen when it is missing. It then makes the title bar's right button open the
 * history list and hooks up the submit button. The button handler checks both inputs, and
 * isSubmitting blocks a second request until handleNext or onError clears it. A status of 1 opens
 * the history screen for the same wallet type, and onDestroy disposes the request held in
 * subscriptionManager.
 */
package com.app.my.wallet.walletdetail;

import app.net.error.ErrorObserver;
import app.mall.api.MallRepository;
import app.bus.ui.helper.ActivityHelper;
import app.ui.widget.LoadingDialog;
import app.util.ToastUtil;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

public class WalletOutActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.new_userid)
    public EditText newUserid;
    @BindView(R.id.number)
    public EditText number;
    @BindView(R.id.go)
    public Button go;
    public String walletType;
    public LoadingDialog progressDialog;
    /**
     * Set by the click handler and cleared on every exit: either failed input check, a server
     * answer or an error; a path that left it true would leave the button dead.
     */
    public boolean isSubmitting = false;
    public MallRepository walletModel = new MallRepository();
    /**
     * Handed to ErrorObserver so the running request can be cancelled from onDestroy.
     */
    public CompositeDisposable subscriptionManager = new CompositeDisposable();

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_wallet_out;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Must run before any bound field is touched; titleBar and go are null until then.
        ButterKnife.bind(this);
        walletType = getIntent().getStringExtra("wallet_type");
        getIntent().getStringExtra("wallet_title");
        // An empty or absent wallet type closes the screen before any listener is attached, since
        // both the request and the history screen need it.
        if (TextUtils.isEmpty(walletType)) {
            finish();
            return;
        }
        // On every API level except 22 the status bar is made transparent and the title bar is
        // padded down by the status bar height so its content is not drawn under it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(this);
            titleBar.setPadding(0, ActivityHelper.getStatusBarHeight(this), 0, 0);
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

                Intent intent = new Intent(WalletOutActivity.this, WalletOutHitoryListActivity.class);
                intent.putExtra("wallet_type", walletType);
                startActivity(intent);
            }
        });


        progressDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));

        go.setOnClickListener(clicked -> {
            String am = newUserid.getText().toString().trim();
            String nu = number.getText().toString().trim();
            // The flag is raised before the input checks, so taps that arrive while a request is
            // pending do nothing.
            if (isSubmitting) {
                return;
            }
            isSubmitting = true;
            if (TextUtils.isEmpty(am)) {
                ToastUtil.showToast(R.string.mudidizhi_hint);
                isSubmitting = false;

                return;
            }
            if (TextUtils.isEmpty(nu)) {
                ToastUtil.showToast(R.string.num_hint);
                isSubmitting = false;

                return;
            }
            submitWithdraw(am, nu);
        });
    }

    public final void submitWithdraw(String address, String num) {
        progressDialog.show();
        // TreeMap keeps the keys in sorted order: address, amount, coin_symbol.
        Map<String, Object> params = new TreeMap<>();
        params.put("coin_symbol", walletType);
        params.put("address", address);
        params.put("amount", num);
        // Results are delivered on the main thread because both callbacks touch the dialog and
        // start activities.
        walletModel.getSupplyInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this, subscriptionManager) {

                    @Override
                    public void handleNext(BaseEntity data) {
                        isSubmitting = false;
                        progressDialog.dismiss();
                        // Only status 1 counts as success; any other status shows the server's
                        // info text and keeps the screen open so the user can edit and resend.
                        if (data.getStatus() == 1) {
                            ToastUtil.showToast(R.string.caozuo_success);
                            Intent intent = new Intent(WalletOutActivity.this, WalletOutHitoryListActivity.class);
                            intent.putExtra("wallet_type", walletType);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(data.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The observer's shared error handling runs first, then the flag and
                        // dialog are reset so the button works again.
                        super.onError(e);
                        isSubmitting = false;
                        progressDialog.dismiss();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending request so its callbacks cannot reach the dialog of a
        // destroyed screen.
        if (subscriptionManager != null) {
            subscriptionManager.dispose();
        }
    }
}
