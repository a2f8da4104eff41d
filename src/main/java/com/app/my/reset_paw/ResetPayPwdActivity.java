/*
 * Lets the signed-in user set or change the pay password. The view model answers checkPayPwdSet
 * through userInfo, and the userInfo observer then shows or hides the old-password row and sets
 * oldPwdRequired, which both validateInput and submitResetPwd read. Tapping set runs validateInput
 * and, only if that passes, submitResetPwd, which hands encrypted fields to resetPayPwd. A
 * non-null resetPayResult then replaces the account's access token with the returned guid and
 * closes the screen. Tapping wangjimima first needs an account string; without one, a dialog
 * offers to bind a mobile number.
 */
package com.app.my.reset_paw;

import app.bus.AppContext;
import app.util.ToastUtil;
import app.share.ConfirmDialog;
import base.lib.util.crypto.PasswordUtil;
import app.resetpwd.viewmodel.PayPwdViewModel;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.my.BindMobile;
import com.app.pojo.ResetPwdResultBean;
import com.jinxiufeiyi.app.R;

import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * Screen for setting or changing the pay password. Whether the old password is asked for follows
 * userInfo, so the form's rules change once that result arrives.
 */
public class ResetPayPwdActivity extends BaseActivity<PayPwdViewModel> implements View.OnClickListener{

    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.oldPwd)
    public EditText oldPwd;
    @BindView(R.id.newPwd)
    public EditText newPwd;
    @BindView(R.id.reNewPwd)
    public EditText reNewPwd;
    @BindView(R.id.wangjimima)
    public TextView wangjimima;
    @BindView(R.id.set)
    public TextView set;
    @BindView(R.id.old_pay_pwd_layout)
    public LinearLayout old_pay_pwd_layout;

    /**
     * Read from the launch intent in preInit, so it may be null; submitResetPwd sends verify_sms
     * only when this is non-empty, so null and empty behave the same.
     */
    public String verifySms="";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_reset_pay_pwd;
    }
    /**
     * Holds the last intent this screen started; it is overwritten on each navigation.
     */
    public Intent launchIntent;
    // 已设置支付密码时需要输入旧密码
    public boolean oldPwdRequired=false;

    @Override
    public void initView(View view) {
        super.initView(view);
        // With no account, the name view keeps its layout text.
        if (AppContext.getInstance().getAccount()!=null)
            userName.setText(AppContext.getInstance().getAccount().userName);
        wangjimima.setOnClickListener(this);
        set.setOnClickListener(this);
        observeViewModel3();
    }

    @Override
    public void preInit() {
        super.preInit();
        verifySms=getIntent().getStringExtra("verifySms");
    }

    @Override
    public void initData() {
        super.initData();
        // The answer reaches userInfo, whose observer from initView sets old_pay_pwd_layout
        // visibility and oldPwdRequired.
        getViewModel().checkPayPwdSet();;
    }

    /**
     * Returns the account string, or null after showing the bind-mobile dialog when there is no
     * account or its account string is empty, so callers only need an emptiness check to stop.
     */
    public final String getAccountName(){
        Account account= AppContext.getInstance().getAccount();
        if (account==null||TextUtils.isEmpty(account.account)){
            showBindMobileDialog();
            return null;
        }
        return account.account;
    }
    public final void observeViewModel3(){
        getViewModel().observe(getViewModel().userInfo,new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // A null userInfo and an empty pay password are treated alike: the old-password
                // row is hidden and the old password is neither checked nor sent.
                if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getPay_password())){
                    old_pay_pwd_layout.setVisibility(View.VISIBLE);
                    oldPwdRequired=true;
                }else {
                    old_pay_pwd_layout.setVisibility(View.GONE);
                    oldPwdRequired=false;
                }
            }
        });
        getViewModel().observe(getViewModel().resetPayResult,new Observer<ResetPwdResultBean>(){
            @Override
            public void onChanged(ResetPwdResultBean resetPwdResultBean) {
                if (resetPwdResultBean!=null){
                    AppContext.getInstance().getAccount().setAccessToken(resetPwdResultBean.getGuid());
                    ToastUtil.showToast(getString(R.string.pwd_update_success));
                    finish();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and show one toast for the first failure: a required field is
     * empty, then the new and repeated passwords differ, then the new one is shorter than 6
     * characters. Lengths are counted after trimming, so " 12345 " with a matching repeat passes
     * the first two checks and fails the last.
     */
    public final boolean validateInput() {
        String old = oldPwd.getText().toString().trim();
        String pwd = newPwd.getText().toString().trim();
        String rePwd = reNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rePwd) || (oldPwdRequired && TextUtils.isEmpty(old))) {
            ToastUtil.showToast(getString(R.string.pwd_login_update_suggest));
            return false;
        }
        if (!pwd.equals(rePwd)) {
            ToastUtil.showToast(getString(R.string.pwd_login_diff_suggest));
            return false;
        }
        if (pwd.length() < 6) {
            ToastUtil.showToast(getString(R.string.pwd_login_at_suggest));
            return false;
        }
        return true;
    }
    public final void showBindMobileDialog(){
        ConfirmDialog dialog=new ConfirmDialog(this,getString(R.string.transfer_bind_mobile));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // Confirming opens BindMobile and closes the dialog; cancelling only closes it.
                launchIntent=new Intent(ResetPayPwdActivity.this, BindMobile.class);
                startActivity(launchIntent);
                dialog.dismiss();
            }
        });
        dialog.setYesText(getString(R.string.to_bind));
        dialog.show();
    }

    public final void submitResetPwd(){
        // A TreeMap orders keys by natural string order, so the fields come out as newPwd, oldPwd,
        // rePwd, type, verify_sms.
        Map<String,Object> field=new TreeMap<>();
        if (oldPwdRequired) {
            // Sent only when the old-password row is shown, matching the rule validateInput
            // applied.
            field.put("oldPwd", PasswordUtil.encrypt(oldPwd.getText().toString().trim()));
        }
        // Values are trimmed the same way validateInput trimmed them, so the text that was checked
        // is the text that gets encrypted.
        field.put("newPwd", PasswordUtil.encrypt(newPwd.getText().toString().trim()));
        field.put("rePwd",PasswordUtil.encrypt(reNewPwd.getText().toString().trim()));
        field.put("type", "pay");
        if (!TextUtils.isEmpty(verifySms)) {
            field.put("verify_sms", verifySms );
        }
        getViewModel().resetPayPwd(field);
    }
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.wangjimima){
            // An empty result means the bind-mobile dialog is already showing.
            if (TextUtils.isEmpty(getAccountName()))return;
            launchIntent=RetrievePwdFragment.createIntentWithType(this, "2");
            startActivity(launchIntent);
        }else if (view.getId()==R.id.set){
            if (!validateInput())return;
            submitResetPwd();
        }
    }
}
