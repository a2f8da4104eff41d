/*
 * Creates a new account for a third-party login, confirmed by an SMS code, and then logs the user
 * in. It follows the same presenter setup, bind, login and finish sequence as the existing-account
 * form. It adds a Get Code button: after validatePhone passes, a confirmation dialog is shown, and
 * its OK callback requests the code, starts a 60-second countdown and disables the button until
 * the countdown finishes. buildRegisterParams checks the phone, code and both password fields in
 * order before building the request, and onDestroyView cancels the countdown.
 */
package com.app.lg4e.ui.fragment.bind.item;

import app.bus.RxBus;
import app.model.bean.ResultCode;
import app.common.base.mvp.MvpFragment;
import app.util.media.ImageLoadHelper;
import base.lib.util.crypto.PasswordUtil;

import login.account.LoginPresenter;
import login.account.LoginPresenterImpl;
import login.account.LoginView;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.lg4e.ui.dialog.info.InfoDialog;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.view.RoundImageView;
import common.app.lg4e.entity.Account;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 创建新的账号录入
 */
public class NewAccountFragment extends MvpFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.bind_iv_avatar)
    public RoundImageView mBindIvAvatar;
    @BindView(R.id.bind_nick_name)
    public TextView mBindNickName;
    @BindView(R.id.bind_phone)
    public EditText mBindPhone;
    @BindView(R.id.ver_code)
    public EditText mVerCode;
    @BindView(R.id.get_code)
    public Button mGetCode;
    @BindView(R.id.code_layout)
    public RelativeLayout mCodeLayout;
    @BindView(R.id.input_pwd)
    public EditText mInputPwd;
    @BindView(R.id.input_pwd2)
    public EditText mInputPwd2;
    @BindView(R.id.bind_next)
    public Button mBindNext;
    @BindView(R.id.bind_reP)
    public EditText mBindReP;

    public LoginPresenter presenter;
    public Account account;
    /**
     * Runs for 60000 ms with a tick every 1000 ms; it is started only from the dialog's OK
     * callback.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds, so 45000 ms shows "45" and 44999 ms shows
            // "44", each followed by the time suffix string.
            mGetCode.setText(millisUntilFinished / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Re-enables the button that the OK callback disabled and restores its original label.
            mGetCode.setEnabled(true);
            mGetCode.setText(R.string.register_sms);
        }
    };


    @Override
    public void getBundleData(boolean onCreated) {
        super.getBundleData(true);
        if (mParamData instanceof Account) {
            account = (Account) mParamData;
        }
    }

    @Override
    public void initEvents() {
        ImageLoadHelper.loadHeadImage(mActivity, account.ico, mBindIvAvatar);
        mBindNext.setOnClickListener(v -> {
            Map params = buildRegisterParams();
            if (params != null) {
                presenter.bindUser(params);
            }
        });
        // Nothing is sent until the user confirms the dialog, so cancelling it leaves the button
        // enabled and the timer idle.
        mGetCode.setOnClickListener(v -> {
            if (validatePhone()) {
                // 请求发送短信验证码
                String phoneStr = mBindPhone.getText().toString();
                InfoDialog infoDialog = new InfoDialog();
                Bundle args = InfoDialog.createArguments(getString(R.string.code_tip), phoneStr);
                infoDialog.setArguments(args);
                infoDialog.setOkListener(() -> {
                    // Requests the code, starts the countdown and disables the button, in that
                    // order, all inside the confirmation callback.
                    presenter.sendVerifyCode(phoneStr);
                    countDownTimer.start();
                    mGetCode.setEnabled(false);
                });
                infoDialog.show(getChildFragmentManager(), infoDialog.getTag());
            }
        });
    }

    /**
     * Each check returns null on its first failure and shows one message. validatePhone shows its
     * own message. Only the first password's length is tested, because the two must also be equal:
     * "abc12" fails on length, and "abcdef" against "abcdeF" fails on equality. "iscreate" is "1",
     * and the code is sent as "verify".
     */
    public final Map buildRegisterParams() {
        String phoneStr = mBindPhone.getText().toString().trim();
        String codeStr = mVerCode.getText().toString().trim();
        String pwdStr = mInputPwd.getText().toString().trim();
        String pwdStr2 = mInputPwd2.getText().toString().trim();
        String pNumber = mBindReP.getText().toString().trim();

        // 表单验证
        if (!validatePhone()) {
            return null;
        }

        if (TextUtils.isEmpty(codeStr)) {
            showMsg(getString(R.string.input_ver_code));
            return null;
        }

        if (TextUtils.isEmpty(pwdStr) || TextUtils.isEmpty(pwdStr2)) {
            showMsg(getString(R.string.input_pwd));
            return null;
        }
        if (pwdStr.length() < 6 || !pwdStr.equals(pwdStr2)) {
            showMsg(getString(R.string.pwd_patter_error));
            return null;
        }

        Map params = new HashMap<>();
        params.put("iscreate", "1");// 1表示创建用户
        params.put("type", account.type);
        params.put("openid", account.openid);
        params.put("name", phoneStr);
        // "intro" is left out of the map entirely when its field is blank, rather than sent empty.
        if (!TextUtils.isEmpty(pNumber))
            params.put("intro", pNumber);
        params.put("pass", PasswordUtil.encrypt(pwdStr));
        params.put("verify", codeStr);
        params.put("nickname", account.nickName);
        params.put("logo", account.ico);
        params.put("sex", account.gender);
        params.put("unionid", account.unionid);

        return params;
    }

    @Override
    public void initViews() {
        // the presenter registers itself through setPresenter
        new LoginPresenterImpl(this);
        mBindNickName.setText(account.nickName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_create, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Cancels the countdown so it stops writing to mGetCode once this fragment's view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * 验证手机号码
     */
    public final boolean validatePhone() {
        String phoneStr = mBindPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showMsg(getString(R.string.phone_bind_code_err));
            return false;

        } else if (!Pattern.compile("^1[0-9]{10}$").matcher(phoneStr).matches()) {
            showMsg(getString(R.string.phone_pattern_err));
            return false;
        }

        return true;
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginSuccess() {
        RxBus.getInstance().post(new ResultCode(1));
        mActivity.startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        mActivity.finish();
    }

    @Override
    public void succeed(Object data) {
        if (data instanceof ResultCode) {
            ResultCode result = (ResultCode) data;
            if (1 == result.code || 3 == result.code) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void onBindSuccess() {
        String phoneStr = mBindPhone.getText().toString().trim();
        String pwd = mInputPwd.getText().toString().trim();
        presenter.login(phoneStr, pwd);
    }
}
