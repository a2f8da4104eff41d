/*
 * Screen for changing the login password by entering the old password and the new one twice.
 * initViews binds the inputs, shows the current account name and reads the "verifySms" extra. The
 * update button runs validateInputs and then submitPassword, which sends the trimmed values to
 * DataRepository.updatePwd and handles the reply in a callback. The forgot-password button opens
 * the retrieve screen only when an account name exists; otherwise it asks the user to bind a
 * mobile number. pendingIntent holds whichever intent was started last.
 */
package com.app.my;

import app.bus.AppContext;
import app.bus.RxBus;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.ui.widget.LoadingDialog;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.model.DataRepository;
import com.jinxiufeiyi.app.R;

import common.app.base.model.http.bean.Result;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

/**
 * 登录密码页面
 *
 */
public class LoginPassword extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBarView;
    public LoadingDialog loadingDialog;
    public EditText oldPwdInput,newPwdInput,reNewPwdInput;
    /**
     * Read once when the activity is constructed. getAccountName reads AppContext again at click
     * time, so the two can differ if the account changes in between.
     */
    public Account account = AppContext.getInstance().getAccount();
    public TextView loginNumberView;
    public Intent pendingIntent;
    /**
     * Overwritten in initViews by the intent extra, which is null when the caller supplied none.
     * It is passed unchanged to updatePwd.
     */
    public String verifySmsCode = "";

    /**
     * Static accessors let outside code read or replace pendingIntent. The setter returns the
     * intent it stored.
     */
    public static Intent getPendingIntent(LoginPassword password) {
        return password.pendingIntent;
    }

    public static Intent setPendingIntent(LoginPassword password, Intent intent) {
        password.pendingIntent = intent;
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_loginpassword);
    }

    @Override
    public void initViews() {

        super.initViews();
        titleBarView = (TitleBarView) findViewById(R.id.title_bar);
        
        findViewById(R.id.wangjimima).setOnClickListener(this);
        oldPwdInput = (EditText) findViewById(R.id.oldPwd);
        newPwdInput = (EditText) findViewById(R.id.newPwd);
        reNewPwdInput = (EditText) findViewById(R.id.reNewPwd);
        findViewById(R.id.update).setOnClickListener(this);
        loadingDialog = new LoadingDialog(this,getResources().getString(R.string.hold_on));
        
        loginNumberView = (TextView) findViewById(R.id.login_number);
        // With no account loaded, the label keeps the text from its layout.
        if(account != null) {
            // Html.fromHtml turns the font tag into a colour span, so only the account value after
            // the prefix is highlighted.
            String loginText = getString(R.string.youaccount) + "：<font color=\"#3F8EF7\">" + account.getAccount() +"</font>\n";
            loginNumberView.setText(Html.fromHtml(loginText));
        }
        verifySmsCode = getIntent().getStringExtra("verifySms");
    }


    @Override
    public void initData() {

        super.initData();
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {

                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.wangjimima:
                String accountNumber = getAccountName();
                // An empty name means getAccountName has already shown the bind-mobile prompt, so
                // the click does nothing more.
                if(TextUtils.isEmpty(accountNumber)) {
                    return;
                }
                pendingIntent = RetrievePwdFragment.createIntentWithType(this, "1");
                startActivity(pendingIntent); // 跳转到找回登录密码的页面
                break;
            case R.id.update:
                if(validateInputs()) {
                    submitPassword();
                }
                break;
        }
    }

    /**
     * Confirm opens BindMobile and closes the dialog; cancel only closes it. The confirm label is
     * replaced before the dialog is shown.
     */
    public final void showBindMobilePrompt() {
        final ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.transfer_bind_mobile));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                pendingIntent = new Intent(LoginPassword.this, BindMobile.class);
                startActivity(pendingIntent);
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
     * Returns null when there is no account or its account field is empty, and in that case shows
     * the bind prompt as a side effect.
     */
    public final String getAccountName() {
        String accountNumber = null;
        Account account = AppContext.getInstance().getAccount();
        if(account != null && !TextUtils.isEmpty(account.account)) {
            accountNumber = account.account;
        }else {
            showBindMobilePrompt();
        }
        return accountNumber;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: any empty field,
     * then the two new entries differing, then a new password shorter than 6 characters. For
     * example, "abc12" typed twice passes the first two checks and fails the length check. Values
     * are trimmed first, so leading or trailing spaces neither fill a field nor count toward the
     * length.
     */
    public final boolean validateInputs() {
        String oldPwd = oldPwdInput.getText().toString().trim();
        String newPwd = newPwdInput.getText().toString().trim();
        String reNewPwd = reNewPwdInput.getText().toString().trim();
        // 校验密码不能为空
        if(TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(reNewPwd)) {
            showToast(getString(R.string.pwd_login_update_suggest));
            return false;
        }
        // 两次输入的密码不一致
        if(!newPwd.equals(reNewPwd)){
            showToast(getString(R.string.pwd_login_diff_suggest));
            return false;
        }
        // 密码小于6位
        if(newPwd.length() < 6) {
            showToast(getString(R.string.pwd_login_at_suggest));
            return false;
        }
        return true;
    }

    /**
     * The loading dialog is shown before the request and dismissed first thing in the callback,
     * whatever the outcome. On success the activity posts IdHolder(13) on RxBus for any
     * subscribers and finishes. On failure it toasts the server's info text. A null result only
     * dismisses the dialog.
     */
    public final void submitPassword() {
        Consumer<Result> callback = (result)-> {
            loadingDialog.dismiss();
            if(result != null) {
                if(result.isSuccess()) {
                    showToast(getString(R.string.pwd_update_success));
                    RxBus.getInstance().post(new IdHolder(13));
                    finish();
                }else {
                    showToast(result.getInfo());
                }
            }
        };
        loadingDialog.show();
        // The inputs are read and trimmed again here instead of reusing the values from
        // validateInputs. "pwd" and verifySmsCode are sent with the three passwords.
        DataRepository.getInstance().updatePwd(oldPwdInput.getText().toString().trim(),newPwdInput.getText().toString().trim(),reNewPwdInput.getText().toString().trim(),"pwd",verifySmsCode,callback);
    }
}
