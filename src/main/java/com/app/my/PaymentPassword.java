/*
 * Lets the user set or change the payment password. UserVerifier reports whether one is already
 * set, and that toggles the old-password field and whether checkInput requires it. On submit, the
 * three trimmed fields, the "pay" type and the SMS code from the "verifySms" extra go to
 * DataRepository.updatePwd, and the screen closes on success. The forgot-password link opens the
 * retrieve flow only when the account has a value, and otherwise offers to bind a mobile number.
 */
package com.app.my;

import app.bus.AppContext;
import app.pay.verify.UserVerifier;
import app.share.ConfirmDialog;
import app.ui.widget.LoadingDialog;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.model.DataRepository;
import com.jinxiufeiyi.app.R;

import common.app.base.model.http.bean.Result;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

/**
 * 支付密码
 */
public class PaymentPassword extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public EditText oldPwdEdit;
    public EditText newPwdEdit;
    public EditText confirmPwdEdit;
    public TextView loginNumberText;
    public Account account;
    public LinearLayout oldPayPwdLayout;
    public Intent nextIntent;
    public LoadingDialog loadingDialog;
    /**
     * Stays false until the verifier callback reports a password already set, so until then an
     * empty old password is accepted.
     */
    public boolean hasOldPwd = false;
    /**
     * Overwritten in initViews with the "verifySms" extra, which is null when the extra is absent.
     */
    public String verifyCode = "";

    /**
     * Confirming opens BindMobile and closes the dialog, and cancelling only closes it.
     */
    public final void showBindMobileDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this,
                getString(R.string.transfer_bind_mobile));

        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                nextIntent = new Intent(PaymentPassword.this, BindMobile.class);
                startActivity(nextIntent);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });

        dialog.setYesText(getString(R.string.to_bind));
        dialog.show();
    }

    /**
     * Checks run in order: required fields, then equality, then length. For example, "12345" typed
     * twice passes the first two checks but fails the six-character minimum. The old password is
     * required only when hasOldPwd is true.
     */
    public final boolean checkInput() {
        String oldPwd = oldPwdEdit.getText().toString().trim();
        String newPwd = newPwdEdit.getText().toString().trim();
        String cfNewPwd = confirmPwdEdit.getText().toString().trim();

        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(cfNewPwd)
                || (hasOldPwd && TextUtils.isEmpty(oldPwd))) {
            showToast(getString(R.string.pwd_login_update_suggest));
            return false;
        }

        if (!newPwd.equals(cfNewPwd)) {
            showToast(getString(R.string.pwd_login_diff_suggest));
            return false;
        }

        if (newPwd.length() < 6) {
            showToast(getString(R.string.pwd_login_at_suggest));
            return false;
        }

        return true;
    }

    /**
     * Serves as a gate: it returns null and shows the bind-mobile dialog when there is no account
     * or its account value is empty.
     */
    public final String getAccountName() {
        Account account = AppContext.getInstance().getAccount();
        if (account == null || TextUtils.isEmpty(account.account)) {
            showBindMobileDialog();

            return null;
        }

        return account.account;
    }

    public final void updatePassword() {
        loadingDialog.show();
        // The old-password field is sent even when its layout is hidden, in which case it is
        // normally empty.
        DataRepository.getInstance().updatePwd(oldPwdEdit.getText().toString().trim(),
                newPwdEdit.getText().toString().trim(),
                confirmPwdEdit.getText().toString().trim(),
                "pay",
                verifyCode,
                (Consumer<Result>) result -> {
                    loadingDialog.dismiss();
                    // A null result only dismisses the dialog, with no message.
                    if (result != null) {
                        if (result.isSuccess()) {
                            showToast(getString(R.string.pwd_update_success));
                            finish();
                        } else {
                            showToast(result.getInfo());
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_paymentpassword);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Cached only to build the account label below. With no account, an empty id is shown.
        account = AppContext.getInstance().getAccount();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        oldPwdEdit = (EditText) findViewById(R.id.oldPwd);
        newPwdEdit = (EditText) findViewById(R.id.newPwd);
        confirmPwdEdit = (EditText) findViewById(R.id.reNewPwd);
        oldPayPwdLayout = (LinearLayout) findViewById(R.id.old_pay_pwd_layout);

        findViewById(R.id.set).setOnClickListener(this);
        findViewById(R.id.wangjimima).setOnClickListener(this);

        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));

        loginNumberText = (TextView) findViewById(R.id.login_number);
        String id = account != null ? account.getAccount() : "";
        // The id is wrapped in a font tag, so Html.fromHtml renders it in its own color after the
        // localized prefix.
        String text = getString(R.string.youaccount) + "<font color=\"#3F8EF7\">" + id + "</font>\n";

        loginNumberText.setText(Html.fromHtml(text));

        verifyCode = getIntent().getStringExtra("verifySms");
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

            }
        });

        new UserVerifier(this)
                .verifyAccount(new UserVerifier.PayPwdCallback() {
                    @Override
                    public void hasRenZheng(int level, boolean applyPlatform) {

                    }

                    @Override
                    public void hasSetPayPwd(boolean hasSet) {
                        // Shows and requires the old password only when one already exists. Until
                        // this callback arrives, the layout keeps its XML visibility while
                        // hasOldPwd stays false.
                        if (hasSet) {   // 已经设置了密码，是修改密码
                            oldPayPwdLayout.setVisibility(View.VISIBLE);
                            hasOldPwd = true;
                        } else {
                            oldPayPwdLayout.setVisibility(View.GONE);
                            hasOldPwd = false;
                        }
                    }
                }, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set:
                if (checkInput()) {
                    updatePassword();
                }
                break;
            case R.id.wangjimima:
                // getAccountName shows the bind dialog itself when it returns null, so this branch
                // only has to skip the navigation.
                if (!TextUtils.isEmpty(getAccountName())) {
                    nextIntent = RetrievePwdFragment.createIntentWithType(this, "2");
                    startActivity(nextIntent);
                }
                break;
            default:
                break;
        }
    }
}
