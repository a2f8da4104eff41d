/*
 * Changes the logged-in user's login password. The screen shows the account's user name. On update
 * it checks the three password fields, then sends the encrypted values, type "pwd" and the
 * "verifySms" extra to the view model's resetLoginPwd. The answer arrives through the observed
 * resetResult. A non-null bean stores its guid as the account's access token, shows a toast, posts
 * IdHolder(13) on RxBus and closes the screen. A null bean only shows a failure toast. The
 * forgot-password link opens the retrieve flow with type "1" only when the account has a non-empty
 * account name, and otherwise offers to bind a mobile number.
 */
package com.app.my.reset_paw;

import app.bus.RxBus;
import app.bus.AppContext;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.util.ToastUtil;
import base.lib.util.crypto.PasswordUtil;
import app.resetpwd.viewmodel.ResetPwdViewModel;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.my.BindMobile;
import com.app.pojo.ResetPwdResultBean;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

public class ResetLoginPwdMvvm extends BaseActivity<ResetPwdViewModel> implements View.OnClickListener {

    /**
     * Shared by both outgoing navigations and holds only the last intent started.
     */
    public Intent jumpIntent;

    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.oldPwd)
    public TextView oldPwd;
    @BindView(R.id.newPwd)
    public TextView newPwd;
    @BindView(R.id.reNewPwd)
    public TextView reNewPwd;
    @BindView(R.id.wangjimima)
    public TextView wangjimima;
    @BindView(R.id.update)
    public TextView update;

    /**
     * Replaced in preInit by the "verifySms" extra, which is null when the caller did not pass
     * one.
     */
    public String verifySms = "";

    @Override
    public void initView(View view) {
        super.initView(view);
        // With no logged-in account, a placeholder string is shown instead of a user name.
        if(AppContext.getInstance().getAccount() != null) {
            userName.setText(AppContext.getInstance().getAccount().userName);
        }
        else {
            userName.setText(getString(R.string.zanweidenglu));
        }
        update.setOnClickListener(this);
        wangjimima.setOnClickListener(this);

        // The observer is registered once here, and every later emission of resetResult goes
        // through it.
        observePwdResult();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_reset_login_pwd_mvvm;
    }

    @Override
    public void preInit() {
        super.preInit();
        verifySms = getIntent().getStringExtra("verifySms");
    }


    public final void observePwdResult() {
        getViewModel().observe(getViewModel().resetResult, new Observer<ResetPwdResultBean>() {
            @Override
            public void onChanged(ResetPwdResultBean resetPwdResultBean) {
                // A null result counts as a failed change, and the screen stays open.
                if (resetPwdResultBean != null) {
                    // The guid returned by the server becomes the account's stored access token.
                    AppContext.getInstance().getAccount().setAccessToken(resetPwdResultBean.getGuid());
                    ToastUtil.showToast(getString(R.string.pwd_update_success));
                    // Posts IdHolder(13) so that RxBus subscribers waiting for that id are
                    // notified.
                    RxBus.getInstance().post(new IdHolder(13));
                    finish();
                } else {
                    ToastUtil.showToast(getString(R.string.xiugaishibai));
                }
            }
        });
    }

    public final void showBindMobileDialog() {
        // Confirm opens BindMobile and closes the dialog, and cancel only closes it.
        final ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.transfer_bind_mobile));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                jumpIntent = new Intent(ResetLoginPwdMvvm.this, BindMobile.class);
                startActivity(jumpIntent);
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

    public final void submitPwdChange() {
        // TreeMap sends the keys in sorted order: newPwd, oldPwd, rePwd, type, verify_sms.
        Map<String, Object> params = new TreeMap<>();
        // Each field is trimmed before encryption, matching the trimmed values that validateInput
        // checked.
        params.put("oldPwd", PasswordUtil.encrypt(oldPwd.getText().toString().trim()));
        params.put("newPwd", PasswordUtil.encrypt(newPwd.getText().toString().trim()));
        params.put("rePwd", PasswordUtil.encrypt(reNewPwd.getText().toString().trim()));
        params.put("type", "pwd");
        params.put("verify_sms", verifySms);

        // Nothing is returned here. The outcome arrives through resetResult in observePwdResult.
        getViewModel().resetLoginPwd(params);

    }

    /**
     * 获取当前账号，没有时提示去绑定手机
     */
    public final String getAccountName() {
        // Returns null, after showing the bind-mobile dialog, when there is no account or its
        // account field is empty.
        Account account = AppContext.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.account)) {
            return account.account;
        } else {
            showBindMobileDialog();
        }
        return null;
    }

    /**
     * Checks run in order and stop at the first failure with a single toast: empty old, empty new,
     * empty repeat, mismatch, then length. "abc"/"abd" reports the mismatch, while "abc"/"abc"
     * passes that check and fails the length check.
     */
    public final boolean validateInput() {
        String oldPasswordStr = oldPwd.getText().toString().trim();
        String newPasswordStr = newPwd.getText().toString().trim();
        String reNewPasswordStr = reNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPasswordStr)) {
            ToastUtil.showToast(getString(R.string.pwd_login_old_hint));
            return false;
        }
        if (TextUtils.isEmpty(newPasswordStr)) {
            ToastUtil.showToast(getString(R.string.pwd_login_new));
            return false;
        }
        if (TextUtils.isEmpty(reNewPasswordStr)) {
            ToastUtil.showToast(getString(R.string.app_string_741) + getString(R.string.pwd_pay_repay));
            return false;
        }
        if (!newPasswordStr.equals(reNewPasswordStr)) {
            ToastUtil.showToast(getString(R.string.pwd_login_diff_suggest));
            return false;
        }

        // Length is measured after trimming, so "  12345  " counts as 5 characters and is
        // rejected.
        if (newPasswordStr.length() < 6) {
            ToastUtil.showToast(getString(R.string.pwd_login_at_suggest));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update :
                if(validateInput()) {
                    submitPwdChange();
                }
                break;
            case R.id.wangjimima :
                // getAccountName already shows the bind-mobile dialog when it returns null, so
                // nothing else is done here.
                if (!TextUtils.isEmpty(getAccountName())) {
                    jumpIntent = RetrievePwdFragment.createIntentWithType(this, "1");
                    startActivity(jumpIntent);
                }
                break;
        }

    }
}
