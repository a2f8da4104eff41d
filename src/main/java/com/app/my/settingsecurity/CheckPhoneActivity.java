/*
 * Makes the signed-in user enter their login password and an SMS code, and on success opens
 * SettingSecurityActivity with a code returned by the server. initViews binds the views and shows
 * the account's phone number masked. It also enables the send-code button only while the password
 * field has text, and toggles whether the password is shown. Sending a code first shows a
 * confirmation InfoDialog. Confirming requests the code through LoginDataRepository and starts a
 * 60-second countdown that locks the button. "Next" encrypts the password and posts it with the
 * code through MallRepository. Subscriptions are collected in disposables and disposed in
 * onDestroy.
 */
package com.app.my.settingsecurity;

import app.bus.AppContext;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.ui.dialog.info.InfoDialog;
import com.app.pojo.QuestionResultBean;
import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.BaseActivity;

import app.net.error.ErrorObserver;
import app.mall.api.MallRepository;
import app.pay.verify.UserVerifier;
import app.util.ToastUtil;
import base.lib.util.crypto.PasswordUtil;
import app.settings.security.CheckPhoneCallback;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 检测手机页面
 */
public class CheckPhoneActivity extends BaseActivity {
    /**
     * 当前手机号
     */
    @BindView(R.id.userphone)
    public TextView userphone;
    /**
     * 输入登录密码
     */
    @BindView(R.id.login_pwd)
    public EditText loginPwd;
    /**
     * Read only by validateInput; its text is never sent to the server.
     */
    @BindView(R.id.paypwd)
    public EditText paypwd;
    /**
     * 输入验证码
     */
    @BindView(R.id.register_code)
    public EditText mRegisterCode;

    /**
     * Starts disabled. It is enabled by the password watcher and by the countdown's end, and
     * disabled again as soon as a code is requested.
     */
    @BindView(R.id.register4code)
    public Button mRegister4code;

    @BindView(R.id.register_next)
    public Button registerNext;
    @BindView(R.id.reset_pwd_eye)
    public ImageView resetPwdEye;

    /**
     * Singleton assigned in initViews; it is null until then.
     */
    public LoginDataRepository loginRepository;

    public MallRepository verifyApi = new MallRepository();
    /**
     * ErrorObserver adds its subscription here, so disposing in onDestroy cancels a request that
     * is still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Used only to turn the untyped response data into a QuestionResultBean by way of a JSON round
     * trip.
     */
    public Gson presenter = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_check_phone);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before any bound field is touched below.
        ButterKnife.bind(this);
        loginRepository = LoginDataRepository.getInstance();

        String userPhone = AppContext.getInstance().getAccount().getAccount();
        // Keeps the first three and last four characters, so an 11-digit value such as 1 followed
        // by ten digits shows as its first three, then ****, then its last four. A null value, or
        // one of four characters or fewer, leaves the label unchanged.
        if (userPhone != null && userPhone.length() > 4) {
            userphone.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(userPhone.length() - 4, userPhone.length()));
        }

        mRegister4code.setEnabled(false);
        // Ties the send-code button to the password field: an empty field greys the button out and
        // disables it, and any text enables it and gives it the stress color.
        loginPwd.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's whole current text rather than s, which gives the same result
                // here.
                if (TextUtils.isEmpty(loginPwd.getText().toString())) { // 需要字符串为空字符串
                    mRegister4code.setTextColor(getResources().getColor(R.color.default_text_three_color));
                    mRegister4code.setEnabled(false);

                } else {
                    mRegister4code.setTextColor(getResources().getColor(R.color.default_stress_color));
                    mRegister4code.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Switches between showing and masking the password. passwordVisible records which state
        // is currently shown.
        resetPwdEye.setOnClickListener(v -> {
            if (!passwordVisible) {
                // Show password
                loginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                // Hide password
                loginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_close);
            }
            // Flipped after the switch, so it always describes what the field now shows.
            passwordVisible = !passwordVisible;
            // Move cursorEnd
            loginPwd.setSelection(loginPwd.getText().length());
            if (TextUtils.isEmpty(loginPwd.getText().toString())) { // 需要字符串为空字符串
                loginPwd.setText("");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Both callbacks are empty, so neither result changes this screen.
        new UserVerifier(this).verifyAccount(new UserVerifier.PayPwdCallback() {
            @Override
            public void hasSetPayPwd(boolean hasSetPayPwd) {

            }

            @Override
            public void hasRenZheng(int errCode, boolean hasRenZheng) {

            }
        }, true);
    }

    /**
     * False means the password is masked, which matches the field's starting state.
     */
    public boolean passwordVisible = false;

    /**
     * 点击事件
     *
     * @param view View
     */
    @OnClick({R.id.imgBack, R.id.register4code, R.id.register_next})
    public void onViewClicked(View view) {
        // The ids handled here are the three listed in @OnClick; any other id falls through to
        // default and is ignored.
        switch (view.getId()) {
            // 发送验证码
            case R.id.register4code:
                if (!validateInput()) { // 判断输入
                    return;
                }
                String phone = AppContext.getInstance().getAccount().getAccount().trim();
                if (phone == null) return;
                // The code is only requested when the user confirms this dialog. Dismissing it
                // sends nothing and leaves the button enabled.
                InfoDialog infoDialog = new InfoDialog();
                infoDialog.setArguments(InfoDialog.createArguments(getString(R.string.code_tip), phone));

                infoDialog.setOkListener(() -> {
                    // The outcome of the request is handled by CheckPhoneCallback, which holds
                    // this activity.
                    loginRepository.getVerify("", 0, new CheckPhoneCallback(CheckPhoneActivity.this)); // 获取验证码
                    // The button stays disabled for the countdown and is re-enabled only by
                    // onFinish.
                    countDownTimer.start();
                    mRegister4code.setTextColor(getResources().getColor(R.color.default_text_three_color));
                    mRegister4code.setEnabled(false);

                });
                infoDialog.show(getSupportFragmentManager(), infoDialog.getTag());
                break;
            // 下一步
            case R.id.register_next:
                if (!validateInput()) { // 判断输入
                    return;
                }
                // The password is not trimmed, so leading or trailing spaces are kept and
                // encrypted, while the code is trimmed.
                String password = loginPwd.getText().toString();
                String code = mRegisterCode.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入登录密码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(R.string.register_code);
                    return;
                }
                // Dismissed in handleNext, whichever status comes back.
                progressDialog.show();
                // A TreeMap keeps the keys sorted, so "password" always comes before "verify".
                Map<String, Object> map = new TreeMap<>();
                // Only the encrypted form of the password goes into the request.
                map.put("password", PasswordUtil.encrypt(password));
                map.put("verify", code);

                verifyApi.getRechargeInfo(map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorObserver<BaseEntity>(this, disposables) {
                            @Override
                            public void handleNext(BaseEntity result) {
                                progressDialog.dismiss();
                                // Status 1 is the only success. Any other status shows the
                                // server's info text, and the user stays on this screen to retry.
                                if (result.getStatus() == 1) {
                                    //授权码
                                    QuestionResultBean checkBean = presenter.fromJson(presenter.toJson(result.getData()), QuestionResultBean.class);
                                    Intent intent = new Intent(CheckPhoneActivity.this, SettingSecurityActivity.class);
                                    // The returned code goes to SettingSecurityActivity under the
                                    // extra "code". finish removes this screen so Back does not
                                    // return to it.
                                    intent.putExtra("code", checkBean.getCode());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.showToast(result.getInfo());
                                }
                            }
                        });
                break;
            // 返回
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 输入框判断
     */
    public final boolean validateInput() {
        if (AppContext.getInstance().getAccount() == null) {
            return false;
        }
        if (loginPwd.getText().toString().trim() == null) {
            ToastUtil.showToast("登录密码不允许为空");
            return false;
        }
        if (paypwd.getText().toString().trim() == null) {
            ToastUtil.showToast("支付密码不允许为空");
            return false;
        }
        // The value must be exactly 11 digits starting with 1. For example, 1 followed by ten
        // digits passes, while a leading + or only ten digits fails.
        if (!Pattern.compile("^1[0-9]{10}$").matcher(AppContext.getInstance().getAccount().getAccount()).matches()) {
            ToastUtil.showToast(R.string.phone_pattern_err);
            return false;
        }
        return true;
    }

    /**
     * Counts down 60 seconds in one-second ticks. The label shows whole seconds left by integer
     * division, so 42,500 ms remaining shows 42 followed by the time_text string.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mRegister4code.setText(millisUntilFinished / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Restores the button's enabled state, stress color and original label, so a new code
            // can be requested.
            mRegister4code.setEnabled(true);
            mRegister4code.setTextColor(getResources().getColor(R.color.default_stress_color));
            mRegister4code.setText(R.string.register_sms);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending verify request, so handleNext cannot run against a destroyed
        // activity.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
