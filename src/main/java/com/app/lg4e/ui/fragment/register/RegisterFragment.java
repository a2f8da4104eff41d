/*
 * Drives the account registration screen: it shows the form, validates each field, and hands the
 * result to a presenter that does the network work. At start, initEvents asks the presenter for
 * the registration config, and showRegisterInfo stores it in registerInfo and shows, hides or
 * marks optional each field. The SMS button opens a confirmation dialog, then calls verifyCode and
 * starts a 60-second countdown; onVerifyFailed, showError and the timer's onFinish restore the
 * button. The submit button runs submitRegister, which builds a RegisterRequest through
 * buildRegisterRequest, checks the passwords, flattens the request with buildRequestParams and
 * calls register. The submitting flag blocks double taps until a check fails or onRegisterFailed
 * runs, and selectedArea comes back from the area picker through onActivityResult.
 */
package com.app.lg4e.ui.fragment.register;

import app.common.base.mvp.MvpFragment;
import app.bus.ui.helper.ActivityHelper;
import app.util.ToastUtil;
import geetest.sdk.util.ScreenUtils;
import app.util2.SpanUtils;
import app.util2.ConfigPrefs;
import base.lib.util.crypto.PasswordUtil;
import app.util2.Logger;
import app.model.bean.ResultCode;

import feature.login.account.common.PhoneValidator;
import app.register.mvp.RegisterView;
import app.register.mvp.RegisterPresenter;
import app.register.mvp.RegisterPresenterImpl;
import app.ui.widget2.AlertDialogHelper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.lg4e.pojo.RegisterInfo;
import com.app.lg4e.ui.dialog.info.InfoDialog;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.base.BaseActivity;
import common.app.im.pojo.RegisterRequest;
import common.app.my.AreaSelectActivity;
import common.app.my.agreement.AgreementWeb;
import common.app.pojo.BottomListItemBean;
import common.app.ui.view.BottomListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:注册界面
 */
public class RegisterFragment extends MvpFragment<RegisterPresenter> implements RegisterView {

    /**
     * Static accessor for the host activity field, used by the keyboard layout listener.
     */
    public static BaseActivity getHostActivity(RegisterFragment registerFragment) {
        return registerFragment.mActivity;
    }

    /**
     * Delegates to getKeyboardHeight, which also saves a positive height to preferences, so
     * calling it has an effect even when the result is dropped.
     */
    public static int getKeyboardHeightOf(RegisterFragment registerFragment) {
        return registerFragment.getKeyboardHeight();
    }

    /**
     * Returns the same mActivity field as getHostActivity.
     */
    public static BaseActivity getParentActivity(RegisterFragment registerFragment) {
        return registerFragment.mActivity;
    }

    /**
     * Exposes the registration config, which stays null until showRegisterInfo has run.
     */
    public static RegisterInfo getRegisterInfo(RegisterFragment registerFragment) {
        return registerFragment.registerInfo;
    }

    /**
     * Returns the full display height in pixels, including system bars, unlike getMetrics, which
     * leaves out decor areas such as the navigation bar.
     */
    public static int getRealScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // On API 17 and above getRealMetrics is called directly; on older versions it is looked up
        // by name at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //新版本的android系统有效，可以兼容旧版本
            display.getRealMetrics(displayMetrics);
        } else {
            try {
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)
                        .invoke(display, displayMetrics);
            } catch (Exception e) {
                // If the reflective call fails, the metrics fall back to their defaults, so the
                // returned height comes from those defaults rather than from the display.
                displayMetrics.setToDefaults();//出错的时候使用默认值
            }
        }
        return displayMetrics.heightPixels;
    }


    /**
     * The send-SMS button, which also serves as the countdown label; the timer, the agree checkbox
     * and the phone watcher all change its enabled state and background.
     */
    @BindView(R.id.register4code)
    public TextView mRegister4code;
    @BindView(R.id.register_agree)
    public CheckBox mRegisterAgree;
    @BindView(R.id.register_rules)
    public TextView mRegisterRules;
    @BindView(R.id.yinsizhengce)
    public TextView yinsizhengce;
    @BindView(R.id.register_next)
    public Button mRegisterNext;

    /**
     * Two invite code fields in separate layouts; showRegisterInfo shows one of them depending on
     * isShowIntroByArea, and buildRegisterRequest reads the matching one.
     */
    @BindView(R.id.register_invite_code)
    public EditText mRegisterInviteCode;
    @BindView(R.id.register_invite_code2)
    public EditText mRegisterInviteCode2;
    /**
     * Login name field, shown only when the config allows the name to be both shown and edited.
     */
    @BindView(R.id.user_name)
    public EditText mUserName;
    @BindView(R.id.register_name)
    public EditText mRegisterName;
    @BindView(R.id.register_location)
    public EditText mRegisterLocation;
    @BindView(R.id.register_addr)
    public EditText mRegisterAddr;
    /**
     * Phone field; its text watcher decides whether the SMS button is enabled.
     */
    @BindView(R.id.register_phone)
    public EditText mRegisterPhone;
    /**
     * Holds the SMS code input and is hidden together with the phone field.
     */
    @BindView(R.id.sms_layout)
    public RelativeLayout mSmsLayout;
    @BindView(R.id.register_code)
    public EditText mRegisterCode;
    @BindView(R.id.reset_pwd)
    public EditText mResetPwd;
    @BindView(R.id.reset_pwd2)
    public EditText mResetPwd2;
    @BindView(R.id.pay_pwd)
    public EditText mPayPwd;
    @BindView(R.id.repay_pwd)
    public EditText mRepayPwd;
    /**
     * Eye icons that switch the two login password fields between masked and plain text.
     */
    @BindView(R.id.reset_pwd_eye)
    public ImageView resetPwdEye;
    @BindView(R.id.reset_pwd2_eye)
    public ImageView resetPwd2Eye;
    @BindView(R.id.regist_back)
    public ImageView back;
    @BindView(R.id.tologin)
    public TextView tologin;


    /**
     * Whether each password field is shown as plain text; both start false to match the masked
     * default.
     */
    public boolean resetPwdVisible = false;
    public boolean resetPwd2Visible = false;
    /**
     * Area picked in the area selector; null until a result arrives, and location validation
     * requires it when location is mandatory.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;
    /**
     * 短信倒计时
     */
    public CountDownTimer smsCountDownTimer = new CountDownTimer(60000, 1000) {
        // With 60000 ms total and 1000 ms ticks the label counts down whole seconds; for example
        // 59500 ms left gives 59500 / 1000 = 59 followed by the time suffix, since integer
        // division truncates.
        @Override
        public void onTick(long millisUntilFinished) {
            mRegister4code.setText(millisUntilFinished / 1000 + getString(R.string.time_text));
        }

        // Restores the SMS button's text, background and enabled state and re-enables the agree
        // checkbox; showError also calls this directly after cancelling.
        @Override
        public void onFinish() {
            mRegister4code.setEnabled(true);
            mRegisterAgree.setEnabled(true);
            mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
            mRegister4code.setText(R.string.register_sms);
        }
    };

    /**
     * 是否正在提交网络
     */
    public boolean submitting = false;
    /**
     * Server-driven config deciding which fields are shown and required; when null,
     * buildRegisterRequest falls back to a fixed form needing an invite code, a phone and an SMS
     * code.
     */
    public RegisterInfo registerInfo;

    /**
     * Phone number passed in as the fragment parameter and filled into the phone field by
     * initViews.
     */
    public String presetPhone;

    @Override
    public void getBundleData(boolean isNewlyCreated) {
        super.getBundleData(isNewlyCreated);
        // Only a String parameter is accepted; any other type leaves presetPhone null and the
        // phone field empty.
        if (mParamData instanceof String) {
            presetPhone = (String) mParamData;
        }
    }

    /**
     * Shows a different message for an empty phone than for one that fails the pattern check, and
     * returns false in both cases, so callers only need to return.
     */
    public final boolean isValidPhone(String phone) {
        boolean isValid = true;
        if (TextUtils.isEmpty(phone)) {
            showMsg(R.string.login_by_code_err);
            isValid = false;
        } else {
            if (!PhoneValidator.isValidPhone(phone)) {
                showMsg(R.string.phone_pattern_err);
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Only checks that the code is present and at least 4 characters long: "123" shows
     * verify_code_err, while "1234" or any longer string passes, with no upper bound or digit
     * check.
     */
    public final boolean isValidVerifyCode(String smsCode) {
        boolean isValid = true;
        if (TextUtils.isEmpty(smsCode)) {
            showMsg(R.string.verify_code_null);
            isValid = false;
        } else {
            if (smsCode.length() < 4) {
                showMsg(R.string.verify_code_err);
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Rejects null, empty and anything shorter than 6 characters, so "abc12" fails and "abc123"
     * passes; no message is shown here, so callers show their own.
     */
    public final boolean isValidPassword(String pwd) {
        boolean isValid = true;
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void initEvents() {
        // Requests the registration config; the answer arrives in showRegisterInfo.
        mPresenter.requireMobile();

        // The SMS code is only sent after the user confirms the number in the dialog; cancelling
        // leaves the button and the timer untouched.
        mRegister4code.setOnClickListener(view -> {
            String phone = mRegisterPhone.getText().toString();

            if (!isValidPhone(phone)) {
                return;
            }
            InfoDialog dialog = new InfoDialog();
            dialog.setArguments(InfoDialog.createArguments(getString(R.string.code_tip), phone));
            // The request, the countdown and the disabling of the button happen together, so the
            // button stays disabled until onFinish, onVerifyFailed or showError restores it.
            dialog.setOkListener(() -> {
                mPresenter.verifyCode(phone);
                smsCountDownTimer.start();
                mRegister4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                mRegister4code.setEnabled(false);
            });
            dialog.show(getChildFragmentManager(), dialog.getTag());
        });

        //监听软键盘弹出
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the visible window frame with the screen height and treats the keyboard
                // as open when more than a third of the screen is covered: a 1920 px screen with
                // 1100 px visible gives 820 > 640, so the keyboard is shown.
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getHostActivity(RegisterFragment.this).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int realScreenHeight = ScreenUtils.getScreenHeight(getParentActivity(RegisterFragment.this));
                int heightDiff = realScreenHeight - (r.bottom - r.top);
                boolean isKeyboardShown = heightDiff > realScreenHeight / 3;
                if (isKeyboardShown) {
                    if (mRegisterPhone.isFocused()) {
                        // The return value is dropped; the call is made for getKeyboardHeight's
                        // side effect of saving the height while the phone field has focus.
                        getKeyboardHeightOf(RegisterFragment.this);
                    }
                }
            }
        };
        // Registered on the decor view's tree observer, so it runs on every global layout pass of
        // the window.
        mActivity.getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(keyboardLayoutListener);

        // The flag drops repeat taps while a submission is in progress; each early return in
        // submitRegister clears it, and after a request is sent only onRegisterFailed clears it.
        mRegisterNext.setOnClickListener(view -> {
            if (!submitting) {
                submitting = true;
                submitRegister();
            }
        });

        // Ties the submit button's enabled state and background, and the SMS button's enabled
        // state, to the agreement checkbox.
        mRegisterAgree.setOnClickListener(view -> {
            mRegisterNext.setEnabled(mRegisterAgree.isChecked());
            if (mRegisterAgree.isChecked()) {
                mRegisterNext.setBackgroundResource(R.drawable.default_btn_bg);
            } else {
                mRegisterNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
            }
            // The phone watcher below also sets the SMS button's enabled state, based only on
            // whether the phone is valid, so the last of these two handlers to run wins.
            mRegister4code.setEnabled(mRegisterAgree.isChecked());
        });

        mRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed text on every edit; a valid number enables the SMS button with
                // the active background, anything else disables it and greys it out.
                String phone = mRegisterPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && PhoneValidator.isValidPhone(phone)) {
                    mRegister4code.setEnabled(true);
                    mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
                } else {
                    mRegister4code.setEnabled(false);
                    mRegister4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                }
            }
        });

        // Opens the area selector with the four-level option; the result comes back to
        // onActivityResult under request code 100.
        mRegisterLocation.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AreaSelectActivity.class);
            intent.putExtra("useFourLevel", true);
            startActivityForResult(intent, 100);
        });

        // Both suggestion icons open the same dialog, one for each invite code layout.
        mInviteSuggestIco.setOnClickListener(view -> showInviteCodeDialog());
        mInviteSuggestIco2.setOnClickListener(view -> showInviteCodeDialog());
    }

    @Override
    public void initViews() {
        // Creates the presenter for this view; mPresenter is used by the click handlers and by
        // initEvents.
        new RegisterPresenterImpl(this);
        // Both the back icon and the to-login link just close the hosting activity.
        back.setOnClickListener(view -> mActivity.finish());
        tologin.setOnClickListener(view -> mActivity.finish());
        // Opens the agreement page in privacy mode, with a title built from the app name.
        yinsizhengce.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AgreementWeb.class);
            intent.putExtra("type", "private");
            intent.putExtra("title",
                    getString(R.string.privacy_policy_end, getString(com.mobile.auth.R.string.app_name)));
            startActivity(intent);
        });

        // Opens the agreement page in register mode, using the link's own text as the page title.
        mRegisterRules.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AgreementWeb.class);
            intent.putExtra("type", "register");
            intent.putExtra("title", mRegisterRules.getText().toString());
            startActivity(intent);
        });

        // Swaps between plain and masked text and flips the flag afterward, so the flag always
        // tells what the next tap will undo.
        resetPwdEye.setOnClickListener(v -> {
            if (!resetPwdVisible) {//可见的
                mResetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                mResetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_close);
            }
            resetPwdVisible = !resetPwdVisible;
            // Moves the cursor to the end after the swap so typing carries on after the existing
            // text.
            mResetPwd.setSelection(mResetPwd.getText().length());
            if (TextUtils.isEmpty(mResetPwd.getText().toString())) {
                mResetPwd.setText("");
            }
        });

        // Same toggle as above for the confirmation password field, with its own flag.
        resetPwd2Eye.setOnClickListener(v -> {
            if (!resetPwd2Visible) {//可见的
                mResetPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                resetPwd2Eye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                mResetPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                resetPwd2Eye.setImageResource(R.drawable.pwd_eye_close);
            }
            resetPwd2Visible = !resetPwd2Visible;
            mResetPwd2.setSelection(mResetPwd2.getText().length());
            if (TextUtils.isEmpty(mResetPwd2.getText().toString())) {
                mResetPwd2.setText("");
            }

        });
        setTouchableSpan(mRegisterRules);

        // Filled in only when a non-empty phone was passed in as the fragment parameter.
        if (!TextUtils.isEmpty(presetPhone)) {
            mRegisterPhone.setText(presetPhone);
        }
    }

    /**
     * 构建注册信息体
     *
     * @return 注册信息体
     */
    public final RegisterRequest buildRegisterRequest() {
        // Returns null after showing a message for the first field that fails, checking intro,
        // user name, nickname, location, address and then mobile, so only one error is shown per
        // attempt.
        RegisterRequest request = new RegisterRequest();
        if (registerInfo != null) {
            // Records whether the pay password is shown as 1 or 0; submitRegister reads this back
            // to decide whether to check the pay password fields.
            request.setShowPayPwd(registerInfo.isShowPayPwd() ? 1 : 0);
            if (registerInfo.isShowPayPwd()) {
                // Also keeps the pay password fields' visibility in step with the config each time
                // a request is built.
                mPayPwd.setVisibility(View.VISIBLE);
                mRepayPwd.setVisibility(View.VISIBLE);
            } else {
                mPayPwd.setVisibility(View.GONE);
                mRepayPwd.setVisibility(View.GONE);
            }
            if (registerInfo.isShowIntro()) {
                String intro = mRegisterInviteCode.getText().toString().trim();//邀请码
                // In by-area mode the invite code is read from the second field instead of the
                // first.
                if (registerInfo.isShowIntroByArea()) {
                    intro = mRegisterInviteCode2.getText().toString().trim();//邀请码
                }

                // A required but empty field shows its own hint text as the error message.
                if (registerInfo.mustInputIntro() && TextUtils.isEmpty(intro)) {
                    showMsg(mRegisterInviteCode.getHint().toString());
                    return null;
                }
                request.setIntro(intro);
            }
            if (registerInfo.isShowUserName()) {
                // Starts from the server-proposed new_username and only takes the typed value when
                // editing is allowed.
                String username = registerInfo.new_username;
                if (registerInfo.canEditUserName()) {
                    username = mUserName.getText().toString().trim();
                }
                if (registerInfo.mustInputUserName() && TextUtils.isEmpty(username)) {
                    showMsg(mUserName.getHint().toString());
                    return null;
                }
                request.setUsername(username);
            }
            if (registerInfo.isShowNickName()) {
                String nikename = mRegisterName.getText().toString().trim();//昵称
                if (registerInfo.mustInputNickName() && TextUtils.isEmpty(nikename)) {
                    showMsg(mRegisterName.getHint().toString());
                    return null;
                }
                request.setNickname(nikename);
            }
            // Optional location may be left unset, and then no province, city, county or town
            // values go into the request.
            if (registerInfo.isShowLocaion()) {
                if (registerInfo.mustInputLocation() && null == selectedArea) {
                    showMsg(mRegisterLocation.getHint().toString());
                    return null;
                }
                // Copies the name and id of all four levels; buildRequestParams later sends each
                // pair only when its name is non-empty.
                if (null != selectedArea) {
                    request.setProvince(selectedArea.province.getName());
                    request.setProvince_code(selectedArea.province.getId());
                    request.setCity(selectedArea.city.getName());
                    request.setCity_code(selectedArea.city.getId());
                    request.setCounty(selectedArea.district.getName());
                    request.setCounty_code(selectedArea.district.getId());
                    request.setTown(selectedArea.street.getName());
                    request.setTown_code(selectedArea.street.getId());
                }

            }
            if (registerInfo.isShowAddr()) {
                String addrStr = mRegisterAddr.getText().toString().trim();
                if (registerInfo.mustInputAddr() && TextUtils.isEmpty(addrStr)) {
                    showMsg(mRegisterAddr.getHint().toString());
                    return null;
                }
                request.setAddress(addrStr);
            }
            if (registerInfo.isShowMobile()) {
                String phone = mRegisterPhone.getText().toString().trim();
                if (registerInfo.mustInputMobile() && TextUtils.isEmpty(phone)) {
                    showMsg(mRegisterPhone.getHint().toString());
                    return null;
                }
                // An empty optional phone skips the pattern check, but the SMS code below is still
                // required either way.
                if (!TextUtils.isEmpty(phone) && !PhoneValidator.isValidPhone(phone)) {
                    showMsg(R.string.phone_pattern_err);
                    return null;
                }
                String smsCode = mRegisterCode.getText().toString().trim();
                if (!isValidVerifyCode(smsCode)) {
                    return null;
                }
                request.setMobile(phone);
                request.setVerify(smsCode);
            }
        } else {
            // Without a config, the invite code, phone and SMS code are all required, in that
            // order.
            String intro = mRegisterInviteCode.getText().toString().trim();//邀请码
            if (TextUtils.isEmpty(intro)) {
                showMsg(mRegisterInviteCode.getHint().toString());
                return null;
            }
            request.setIntro(intro);
            String phone = mRegisterPhone.getText().toString().trim();
            if (!isValidPhone(phone)) {
                return null;
            }
            String smsCode = mRegisterCode.getText().toString().trim();//验证码
            if (!isValidVerifyCode(smsCode)) {
                return null;
            }

            request.setMobile(phone);
            request.setVerify(smsCode);
        }
        // Non-null only when every shown field passed; password checks happen later in
        // submitRegister.
        return request;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the area picker's request code 100 with RESULT_OK and non-null data.
        if (requestCode == 100) {
            if (Activity.RESULT_OK == resultCode) {//地址选择回来
                if (data != null) {
                    selectedArea = data.getParcelableExtra("addressInfo");
                    // Shows the four level names joined by dashes, for example province, city,
                    // district and street values A, B, C and D become "A-B-C-D".
                    String address = String.format("%s-%s-%s-%s", selectedArea.province.getName(),
                            selectedArea.city.getName(), selectedArea.district.getName(), selectedArea.street.getName());
                    mRegisterLocation.setText(address);
                    // In by-area mode, a new area reloads the introducer list for that area and
                    // clears the second invite field so a code picked for the previous area is
                    // dropped.
                    if (registerInfo != null && registerInfo.isShowIntroByArea()) {
                        mPresenter.loadIntroducers(selectedArea.province.getName(),
                                selectedArea.city.getName(), selectedArea.district.getName(), selectedArea.street.getName());
                        mRegisterInviteCode2.setText("");
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it; the host fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // On every version except API 22, makes the status bar transparent and pads the top bar by
        // the status bar height so it is not drawn under the bar.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(mActivity);
            view.findViewById(R.id.register_topbar).setPadding(0, ActivityHelper.getStatusBarHeight(mActivity), 0, 0);
        }
        // Binds every BindView field to this view; the fields are null before this point and the
        // unbinder is kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void succeed(Object data) {
        // Only a ResultCode with code 2 closes the screen; any other data is ignored here.
        if (data instanceof ResultCode && 2 == ((ResultCode) data).code) {
            mActivity.finish();
        }
    }

    /**
     * 提交注册信息
     */
    public final void submitRegister() {
        // Field validation runs first, so a missing field is reported before the agreement or the
        // passwords.
        RegisterRequest request = buildRegisterRequest();

        if (request == null) {
            submitting = false;
            return;
        }
        // The agreement is checked after the fields, so unchecking it gives a toast rather than a
        // field message.
        if (!mRegisterAgree.isChecked()) {
            submitting = false;
            ToastUtil.showToast(getString(R.string.bussiness_xieyi));
            return;
        }
        // Both passwords are trimmed, so leading and trailing spaces do not count toward the
        // 6-character minimum.
        String pwd1 = mResetPwd.getText().toString().trim();//密码
        String pwd2 = mResetPwd2.getText().toString().trim();
        Logger.logMessage("log", "pwd1=***,pwd2=***");

        // Each password must pass the length check before they are compared, so a short pair
        // reports length rather than a mismatch.
        if (!isValidPassword(pwd1) || !isValidPassword(pwd2)) {
            submitting = false;
            showMsg("密码长度至少6位");
            return;
        }

        if (!pwd1.equals(pwd2)) {
            submitting = false;
            showMsg("登录密码不一致，请重新输入");
            return;
        }

        // Pay password checks run only when the field is shown and it is required or either pay
        // field has text, so an optional pay password left blank is skipped.
        if (request != null && request.getShowPayPwd() == 1
                && (registerInfo.mustInputPayPwd() || !TextUtils.isEmpty(mPayPwd.getText().toString().trim())
                || !TextUtils.isEmpty(mRepayPwd.getText().toString().trim()))) {
            String payPwd1 = mPayPwd.getText().toString().trim();//资金密码
            String payPwd2 = mRepayPwd.getText().toString().trim();//资金密码
            if (!isValidPassword(payPwd1) || !isValidPassword(payPwd2)) {
                submitting = false;
                showMsg("资金密码长度至少6位");
                return;
            }

            if (!payPwd1.equals(payPwd2)) {
                submitting = false;
                showMsg("资金密码不一致，请重新输入");
                return;
            }
            // The encrypted pay password is set before the check below; if that check fails the
            // method returns and the request is not sent.
            request.setPay_password(PasswordUtil.encrypt(payPwd1));
            // A pay password equal to the login password is rejected.
            if (pwd1.equals(payPwd1)) {
                submitting = false;
                showMsg(getString(R.string.app_string_56));
                return;
            }
        }

        // Agreement is always sent as 1 because an unchecked box has already returned above.
        request.setAgreement(1);
        // Only the encrypted login password goes into the request; the plain pwd1 is passed to
        // register separately.
        request.setPasswd_one(PasswordUtil.encrypt(pwd1));

        // The presenter gets the mobile as the account name when present, otherwise the user name,
        // along with the plain password.
        String username = request.getMobile();
        if (TextUtils.isEmpty(username)) {
            username = request.getUsername();
        }
        Map<String, String> params = buildRequestParams(request);
        mPresenter.register(params, username, pwd1);
    }

    public final Map<String, String> buildRequestParams(RegisterRequest request) {
        // Builds a flat string map that leaves out empty fields, so optional values the user
        // skipped are not sent as blank keys.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(request.getIntro())) {
            params.put("intro", request.getIntro());
        }
        if (!TextUtils.isEmpty(request.getNickname())) {
            params.put("nickname", request.getNickname());
        }
        if (!TextUtils.isEmpty(request.getMobile())) {
            params.put("mobile", request.getMobile());
        }
        if (!TextUtils.isEmpty(request.getVerify())) {
            params.put("verify_sms", request.getVerify());
        }
        // Sends the same encrypted password as both passwd_one and passwd_two, since
        // submitRegister has already checked that the two entries match.
        if (!TextUtils.isEmpty(request.getPasswd_one())) {
            params.put("passwd_one", request.getPasswd_one());
            params.put("passwd_two", request.getPasswd_one());
        }
        // The pay password is sent twice in the same way, as pay_password and rePwd.
        if (!TextUtils.isEmpty(request.getPay_password())) {
            params.put("pay_password", request.getPay_password());
            params.put("rePwd", request.getPay_password());
        }
        if (!TextUtils.isEmpty(request.getUsername())) {
            params.put("username", request.getUsername());
        }
        // Agreement is always included, turned into a string by concatenating it with "".
        params.put("agreement", request.getAgreement() + "");
        // Each area code is sent only with its name; when no area was picked none of these keys
        // appear.
        if (!TextUtils.isEmpty(request.getProvince())) {
            params.put("province", request.getProvince());
            params.put("province_code", request.getProvince_code());
        }
        if (!TextUtils.isEmpty(request.getCity())) {
            params.put("city", request.getCity());
            params.put("city_code", request.getCity_code());
        }
        if (!TextUtils.isEmpty(request.getCounty())) {
            params.put("county", request.getCounty());
            params.put("county_code", request.getCounty_code());
        }
        if (!TextUtils.isEmpty(request.getTown())) {
            params.put("town", request.getTown());
            params.put("town_code", request.getTown_code());
        }
        if (!TextUtils.isEmpty(request.getAddress())) {
            params.put("address", request.getAddress());
        }
        return params;
    }

    @Override
    public void showError(String errorMsg) {
        // An empty error message shows nothing, but the SMS button is still restored below.
        if (!TextUtils.isEmpty(errorMsg)) {
            showMsg(errorMsg);
        }
        if (smsCountDownTimer != null) {
            // Cancels the countdown and then calls onFinish directly, because a cancelled timer
            // does not call onFinish by itself; this brings the SMS button back at once.
            smsCountDownTimer.cancel();
            smsCountDownTimer.onFinish();
        }
    }

    @Override
    public void showRegisterInfo(RegisterInfo registerInfo) {
        // Stored even when null, which puts buildRegisterRequest into its fixed fallback form
        // while the layout keeps its defaults.
        this.registerInfo = registerInfo;
        if (registerInfo != null) {
            // Suffix appended to the hint of each shown but optional field, turning the existing
            // hint into "hint" followed by the suffix.
            String optional = getString(R.string.optional_input_hint);
            //注册界面条目控制
            if (registerInfo.isShowIntro()) {//邀请人
                mIntroLayout.setVisibility(View.VISIBLE);
                // Focusability is set on whichever invite field the by-area setting uses; a
                // non-editable field still shows but cannot be typed into.
                if (registerInfo.canEditIntro()) {//可编辑
                    if (this.registerInfo.isShowIntroByArea()) {
                        mRegisterInviteCode2.setFocusable(true);
                        mRegisterInviteCode2.setFocusableInTouchMode(true);
                    } else {
                        mRegisterInviteCode.setFocusable(true);
                        mRegisterInviteCode.setFocusableInTouchMode(true);
                    }
                } else {
                    if (this.registerInfo.isShowIntroByArea()) {
                        mRegisterInviteCode2.setFocusable(false);
                        mRegisterInviteCode2.setFocusableInTouchMode(false);
                    } else {
                        mRegisterInviteCode.setFocusable(false);
                        mRegisterInviteCode.setFocusableInTouchMode(false);
                    }
                }
                // Both invite fields get the optional suffix on the first field's hint.
                String introHint = mRegisterInviteCode.getHint().toString();
                if (!registerInfo.mustInputIntro()) {
                    mRegisterInviteCode.setHint(introHint + optional);
                    mRegisterInviteCode2.setHint(introHint + optional);
                }
            } else {
                mIntroLayout.setVisibility(View.GONE);
            }

            // The login name is shown only when it is both shown and editable, prefilled with the
            // server's proposed name.
            if (registerInfo.isShowUserName() && registerInfo.canEditUserName()) {//登录名
                mUserName.setVisibility(View.VISIBLE);
                mUserName.setText(registerInfo.new_username);
                if (!registerInfo.mustInputUserName()) {
                    String usernameHint = mUserName.getHint().toString();
                    mUserName.setHint(usernameHint + optional);
                }
            } else {
                mUserName.setVisibility(View.GONE);
            }

            if (registerInfo.isShowNickName()) {//昵称
                mRegisterName.setVisibility(View.VISIBLE);
                if (!registerInfo.mustInputNickName()) {
                    String nicknameHint = mRegisterName.getHint().toString();
                    mRegisterName.setHint(nicknameHint + optional);
                }
            } else {
                mRegisterName.setVisibility(View.GONE);
            }

            if (registerInfo.isShowLocaion()) {//地址选择
                mRegisterLocation.setVisibility(View.VISIBLE);
                if (!registerInfo.mustInputLocation()) {
                    String locationHint = mRegisterLocation.getHint().toString();
                    mRegisterLocation.setHint(locationHint + optional);
                }
                // Runs after the intro block and picks which intro layout is visible, so when
                // location is shown this choice overrides the visibility set above.
                if (this.registerInfo.isShowIntroByArea()) {
                    mIntroLayout2.setVisibility(View.VISIBLE);
                    mIntroLayout.setVisibility(View.GONE);
                } else {
                    mIntroLayout.setVisibility(View.VISIBLE);
                    mIntroLayout2.setVisibility(View.GONE);
                }
            } else {
                mRegisterLocation.setVisibility(View.GONE);
            }

            if (registerInfo.isShowAddr()) {//地址详细
                mRegisterAddr.setVisibility(View.VISIBLE);
                if (!registerInfo.mustInputAddr()) {
                    String addrHint = mRegisterAddr.getHint().toString();
                    mRegisterAddr.setHint(addrHint + optional);
                }
            } else {
                mRegisterAddr.setVisibility(View.GONE);
            }

            // The SMS layout is shown or hidden together with the phone field.
            if (registerInfo.isShowMobile()) {//手机号
                if (!registerInfo.mustInputMobile()) {
                    String mobileHint = mRegisterPhone.getHint().toString();
                    mRegisterPhone.setHint(mobileHint + optional);
                }
                mRegisterPhone.setVisibility(View.VISIBLE);
                mSmsLayout.setVisibility(View.VISIBLE);
            } else {
                mRegisterPhone.setVisibility(View.GONE);
                mSmsLayout.setVisibility(View.GONE);
            }

            // Only the first pay password field gets the optional suffix; both fields share the
            // same visibility.
            if (this.registerInfo.isShowPayPwd()) {//资金密码栏
                if (!registerInfo.mustInputPayPwd()) {
                    String pwdHint = mPayPwd.getHint().toString();
                    mPayPwd.setHint(pwdHint + optional);
                }
                mPayPwd.setVisibility(View.VISIBLE);
                mRepayPwd.setVisibility(View.VISIBLE);
            } else {
                mPayPwd.setVisibility(View.GONE);
                mRepayPwd.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showIntroducers(List<String> introducer) {
        // Replaces the introducer list contents in place; registerInfo must already be set, since
        // it is dereferenced here.
        registerInfo.introducer.clear();
        registerInfo.introducer.addAll(introducer);
    }

    @Override
    public void onVerifySuccess() {
        // The countdown already started when the user confirmed, so success only shows a message.
        showMsg(getString(R.string.login_send_code_succeed));
    }

    @Override
    public void onVerifyFailed() {
        // Applies the same reset as the timer's onFinish, without going through it.
        smsCountDownTimer.cancel();
        mRegister4code.setEnabled(true);
        mRegisterAgree.setEnabled(true);
        mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
        mRegister4code.setText(R.string.register_sms);
    }

    @Override
    public void onLoginSuccess() {
        // Opens the main screen and closes the registration host.
        Activity activity = mActivity;
        activity.startActivity(ActivityRouter.getMainActivityIntent(activity));
        mActivity.finish();
    }

    @Override
    public void onRegisterFailed() {
        // Lets the user tap submit again after a failed request.
        submitting = false;
    }

    /**
     * Kept in a field so the listener created in initEvents stays referenced by the fragment.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    @Override
    public void onDestroy() {
        // Cancels the countdown so later ticks do not update this fragment's views once it is
        // destroyed.
        super.onDestroy();
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
    }

    @TargetApi(17)
    public final int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 获取该Activity里面的软键盘高度,如果软键盘属于隐藏状态，那么高度为0
     *
     * @return 返回该Activity里面的软键盘高度
     */
    public final int getKeyboardHeight() {
        // Keyboard height is the real screen height minus the bottom of the visible frame; for
        // example 2160 - 1300 = 860, which becomes 740 after taking off a 120 px navigation bar on
        // API 20 and above.
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int keyboardHeight = 0;
        int realScreenHeight = getRealScreenHeight(mActivity); //获取包括底部NavigationBar的可用高度
        keyboardHeight = realScreenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // 当系统版本为4.4或者4.4以上时,keyboardHeight包含底部NavigationBar的高度
            // 当系统版本为4.4或者4.4以上时可以使用以下代码计算NavigationBar高度。
            keyboardHeight = keyboardHeight - getNavigationBarHeight();
        }
        // Only a positive height is saved, so a hidden keyboard, which gives zero or less, never
        // overwrites a stored value.
        if (keyboardHeight > 0) {
            // 存一份到本地
            ConfigPrefs.edit(getActivity()).putInt("keyBoardHeight", keyboardHeight).apply();
        }
        return keyboardHeight;
    }

    /**
     * Suggestion icons and the two invite code containers; showRegisterInfo switches the
     * containers' visibility.
     */
    @BindView(R.id.invite_suggest_ico)
    public View mInviteSuggestIco;
    @BindView(R.id.invite_suggest_ico2)
    public ImageView mInviteSuggestIco2;
    @BindView(R.id.intro_layout)
    public RelativeLayout mIntroLayout;
    @BindView(R.id.intro_layout2)
    public RelativeLayout mIntroLayout2;

    /**
     * 显示填写邀请码的提示对话框
     */
    public final void showInviteCodeDialog() {
        // The default code sits between the two text parts and only it is styled; for a
        // 10-character prefix and a 6-character code the span covers positions 10 to 16.
        String preString = getString(R.string.invite_code_suggest);
        String code = getString(R.string.invite_default_code);
        String endString = getString(R.string.invite_code_suggest_end);

        SpannableString spannable = SpanUtils.createClickableText(preString + code + endString, preString.length(),
                preString.length() + code.length(), R.color.default_theme_color, R.color.default_theme_color, null);
        AlertDialogHelper alertDialog = new AlertDialogHelper(getContext(), getString(R.string.invite_code_title), spannable);
        // With a non-empty introducer list the positive button offers to pick one; otherwise the
        // negative button is hidden and the positive button keeps its default text.
        if (registerInfo != null && registerInfo.introducer != null && registerInfo.introducer.size() > 0) {
            alertDialog.setPositiveText(getString(R.string.use_system_intros));
        } else {
            alertDialog.setNegativeVisible(false);
        }
        alertDialog.setOnBtnClickListener(new AlertDialogHelper.DialogListener() {
            @Override
            public void onNegative() {
                alertDialog.dismiss();
            }

            @Override
            public void onPositive() {
                alertDialog.dismiss();
                // Checked again at click time, so a missing or empty list just closes the dialog.
                if (registerInfo == null || registerInfo.introducer == null || registerInfo.introducer.size() <= 0) {
                    return;
                }
                List<BottomListItemBean> introducerList = new ArrayList<>();
                for (int i = 0; i < registerInfo.introducer.size(); i++) {
                    introducerList.add(new BottomListItemBean(registerInfo.introducer.get(i)));
                }
                BottomListDialog bottomListDialog = new BottomListDialog(RegisterFragment.this.getActivity(), getString(R.string.app_string_53), introducerList);
                bottomListDialog.show();
                // The chosen name is written to both invite fields, so whichever one is visible
                // gets it.
                bottomListDialog.setOnItemClickListener((parent, view, position, id) -> {
                    bottomListDialog.dismiss();
                    mRegisterInviteCode.setText(introducerList.get(position).title);
                    mRegisterInviteCode2.setText(introducerList.get(position).title);
                });
            }

            @Override
            public void onNeutral() {
            }
        });
        alertDialog.show();

    }


}
