/*
 * Runs a two-step flow that binds a social login account to a phone number and, for a new user,
 * collects the registration form before binding. getBundleData takes the Account; the first Next
 * press sends the phone to the presenter, and onPhoneVerified shows the returned BindBean message
 * in a confirm dialog. Confirming sets step to 1, and the second Next press either checks the SMS
 * code and binds directly or builds and checks a full RegisterRequest with passwords first. The
 * presenter calls back into the BindView2 methods here, which update the form, the SMS countdown
 * button and the introducer list. Each bind request carries the account fields and a type chosen
 * by whether unionid is empty.
 */
package com.app.lg4e.ui.fragment.bind;

import app.common.base.mvp.MvpFragment;
import app.share.ConfirmDialog;
import app.util2.ConfigPrefs;
import app.util2.Logger;
import geetest.sdk.util.ScreenUtils;
import app.util2.SpanUtils;
import app.model.bean.ResultCode;
import base.lib.util.crypto.PasswordUtil;

import feature.login.account.common.PhoneValidator;
import login.account.BindPresenter;
import login.account.BindPresenterImpl;
import login.account.BindView2;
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
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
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
import com.app.my.beans.BindBean;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.im.pojo.RegisterRequest;
import common.app.lg4e.entity.Account;
import common.app.my.AreaSelectActivity;
import common.app.my.agreement.AgreementWeb;
import common.app.pojo.BottomListItemBean;
import common.app.ui.view.BottomListDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NewBindFragment extends MvpFragment<BindPresenter> implements BindView2 {

    @BindView(R.id.intro_layout)
    public RelativeLayout mIntroLayout;
    @BindView(R.id.regist_back)
    public ImageView back;
    @BindView(R.id.user_name)
    public EditText mUserName;
    @BindView(R.id.sms_layout)
    public RelativeLayout mSmsLayout;
    @BindView(R.id.register_phone)
    public EditText mRegisterPhone;
    @BindView(R.id.register_code)
    public EditText mRegisterCode;
    @BindView(R.id.register4code)
    public TextView mRegister4code;
    @BindView(R.id.reset_pwd)
    public EditText mResetPwd;
    @BindView(R.id.reset_pwd2)
    public EditText mResetPwd2;
    @BindView(R.id.pay_pwd)
    public EditText mPayPwd;
    @BindView(R.id.repay_pwd)
    public EditText mRepayPwd;
    @BindView(R.id.register_invite_code)
    public EditText mRegisterInviteCode;
    @BindView(R.id.register_invite_code2)
    public EditText mRegisterInviteCode2;
    @BindView(R.id.intro_layout2)
    public RelativeLayout mIntroLayout2;
    @BindView(R.id.register_name)
    public EditText mRegisterName;
    @BindView(R.id.register_location)
    public EditText mRegisterLocation;
    @BindView(R.id.register_addr)
    public EditText mRegisterAddr;
    @BindView(R.id.register_next)
    public Button mRegisterNext;
    @BindView(R.id.invite_suggest_ico2)
    public ImageView mInviteSuggestIco2;
    @BindView(R.id.register_agree)
    public CheckBox mRegisterAgree;
    @BindView(R.id.register_rules)
    public TextView mRegisterRules;
    @BindView(R.id.invite_suggest_ico)
    public ImageView mInviteSuggestIco;

    /**
     * bindName is the phone number captured at step 0 and sent again as "name" at step 1;
     * presetPhone, when non-empty, pre-fills the phone field in initViews.
     */
    public String bindName, presetPhone;
    /**
     * Set by the area picker result; buildRegisterRequest treats null as "no area chosen" and
     * fills province-to-town names and codes from it otherwise.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;
    /**
     * Form configuration from showRegisterInfo; null means the fallback path in
     * buildRegisterRequest, where the invite code, phone and code are all required.
     */
    public RegisterInfo registerInfo;
    /**
     * 0 until the bind dialog is confirmed, then 1; the Next button reads it to choose between
     * phone verification and the final bind.
     */
    public int step = 0;
    /**
     * Set by onPhoneVerified; its bind status ("user_new_register" or another value) picks the SMS
     * flag and the step-1 path, so it must be set before either is used.
     */
    public BindBean bindBean;
    /**
     * Kept so a later verification result can dismiss the previous dialog before a new one is
     * shown.
     */
    public ConfirmDialog bindDialog;
    /**
     * Taken from the bundle in getBundleData; its openid, unionid and profile fields go into every
     * verify and bind request.
     */
    public Account account;

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    public void getBundleData(boolean intentTransfer) {
        // Passes true whatever value was given; mParamData is used only when it is an Account,
        // otherwise account stays null.
        super.getBundleData(true);
        if (mParamData instanceof Account)
            account = (Account) mParamData;
    }

    @Override
    public void initViews() {
        // Constructed with this fragment as its view; the returned object is not kept in a field
        // here.
        new BindPresenterImpl(this);
        back.setOnClickListener(v -> mActivity.finish());

        String agreement = getString(R.string.register_rules,
                getString(com.mobile.auth.R.string.app_name));
        String target = getString(R.string.register_rules_begin);
        // The clickable span starts at the length of register_rules_begin, so only the text after
        // that prefix opens the agreement page; for a 20-char text with an 8-char prefix the span
        // covers 8..20.
        mRegisterRules.setText(SpanUtils.createClickableText(agreement, target.length(), agreement.length(), R.color.default_stress_color, R.color.default_stress_color, v -> {
            Intent intent = new Intent(getContext(), AgreementWeb.class);
            intent.putExtra("type", "register");
            intent.putExtra("title", getString(R.string.register_rules_end, getString(com.mobile.auth.R.string.app_name)));
            startActivity(intent);
        }));

        // Needed so clicks on the span reach its listener instead of being ignored by a plain
        // TextView.
        setTouchableSpan(mRegisterRules);
        // Filled after the views exist, so the phone TextWatcher, added later in initEvents, is
        // not triggered by this text.
        if (!TextUtils.isEmpty(presetPhone)) {
            mRegisterPhone.setText(presetPhone);
        }
    }

    /**
     * Highlights the default code inside the message. The span runs from title.length() to
     * title.length() + defaultCode.length(); a 10-char title and a 6-char code give 10..16.
     */
    public final void showInviteCodeDialog() {
        String title = getString(R.string.invite_code_suggest);
        String defaultCode = getString(R.string.invite_default_code);
        String tail = getString(R.string.invite_code_suggest_end);
        String content = title + defaultCode + tail;
        SpannableString spanText = SpanUtils.createClickableText(content,
                title.length(), title.length() + defaultCode.length(),
                R.color.default_theme_color, R.color.default_theme_color,
                null);


        AlertDialogHelper alertDialog = new AlertDialogHelper(getContext(), getString(R.string.invite_code_title), spanText);
        // With introducers the positive button is relabelled to offer the system list; without
        // them only the default button remains and pressing it just closes the dialog.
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
                // Checked again because the list can change between showing the dialog and the
                // click.
                if (registerInfo != null && registerInfo.introducer != null && registerInfo.introducer.size() > 0) {
                    List<BottomListItemBean> list = new ArrayList<>();
                    for (int i = 0; i < registerInfo.introducer.size(); i++) {
                        list.add(new BottomListItemBean(registerInfo.introducer.get(i)));
                    }
                    BottomListDialog dialog = new BottomListDialog(getActivity(), getString(R.string.app_string_53), list);
                    dialog.show();
                    // The chosen title goes into both invite fields, so whichever intro layout is
                    // visible shows it.
                    dialog.setOnItemClickListener((parent, itemView, position, id) -> {
                        dialog.dismiss();
                        mRegisterInviteCode.setText(list.get(position).title);
                        mRegisterInviteCode2.setText(list.get(position).title);
                    });
                }
            }

            @Override
            public void onNeutral() {

            }
        });
        alertDialog.show();
    }

    @Override
    public void initEvents() {

        mRegister4code.setOnClickListener(v -> {
            // The raw text is checked without trim, unlike the TextWatcher, so surrounding spaces
            // make isPhoneValid reject it with a message.
            final String phone = mRegisterPhone.getText().toString();
            if (!isPhoneValid(phone))
                return;

            InfoDialog infoDialog = new InfoDialog();
            Bundle bundle = InfoDialog.createArguments(getString(R.string.code_tip), phone);
            infoDialog.setArguments(bundle);
            // Nothing is sent until the user confirms the info dialog showing the phone number.
            infoDialog.setOkListener(() -> {
                // The code request flag is 1 for a new registration and 0 for binding an existing
                // user, read from bindBean set by onPhoneVerified.
                boolean isRegister = "user_new_register".equals(bindBean.getBind_status());
                int isk = isRegister ? 1 : 0;
                mPresenter.getVerify(phone, isk);
                // The button and the agree box stay disabled until the timer finishes or a failure
                // callback resets them, blocking repeat sends within 60 seconds.
                countDownTimer.start();
                mRegister4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                mRegister4code.setEnabled(false);
                mRegisterAgree.setEnabled(false);
            });
            infoDialog.show(getChildFragmentManager(), infoDialog.getTag());
        });

        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                Window window = mActivity.getWindow();
                View decor = window.getDecorView();
                decor.getWindowVisibleDisplayFrame(r);
                // Compared with the visible frame height: with a 2400 px screen and a 1400 px
                // frame the difference is 1000, above 2400 / 3 = 800, so the keyboard counts as
                // shown.
                int screenHeight = ScreenUtils.getScreenHeight(mActivity);
                int heightDiff = screenHeight - (r.bottom - r.top);
                // 如果键盘高度小于屏幕高度的三分之一，则认为键盘没有被打开
                boolean isKeyboardShown = heightDiff > screenHeight / 3;

                if (isKeyboardShown) {
                    // 键盘已打开
                    if (mRegisterPhone.isFocused()) {
                        getKeyboardHeight();
                    }
                }
            }
        };

        // Registered on the activity's decor view, so it fires on every layout pass of the whole
        // window, not just this fragment.
        mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);


        mRegisterNext.setOnClickListener(v -> {
            if (step == 0) {
                // Saved in a field because step 1 sends it again as "name" after the phone field
                // has been hidden.
                bindName = mRegisterPhone.getText().toString();
                if (!isPhoneValid(bindName))
                    return;

                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("openid", account.openid);
                map.put("unionid", account.unionid);
                map.put("name", bindName);
                // A non-empty unionid selects the first type literal, otherwise the second; the
                // same rule repeats in every bind map.
                if (!TextUtils.isEmpty(account.unionid)) {
                    map.put("type", "weixin");
                } else {
                    map.put("type", "qq");
                }
                // The response arrives in onPhoneVerified, which shows the bind dialog and moves
                // to step 1 on confirm.
                mPresenter.verifyPhone(map);
            } else if (step == 1) {
                // New registrations go through the full form and password checks; other statuses
                // only need the SMS code.
                if ("user_new_register".equals(bindBean.getBind_status())) {
                    submitPasswordBind();
                } else {
                    String code = mRegisterCode.getText().toString().trim();
                    // isVerifyCodeValid shows its own message, so returning here is enough.
                    if (!isVerifyCodeValid(code)) return;
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    map.put("openid", account.openid);
                    map.put("unionid", account.unionid);
                    map.put("name", bindName);
                    map.put("verify", code);
                    map.put("nickname", account.nickName);
                    map.put("logo", account.ico);
                    map.put("sex", account.gender);
                    map.put("bind_status", bindBean.getBind_status());
                    if (!TextUtils.isEmpty(account.unionid)) {
                        map.put("type", "weixin");
                    } else {
                        map.put("type", "qq");
                    }
                    // Success is reported through onThreeBindSuccess, which opens the main screen.
                    mPresenter.threeBind(map);
                }

            }
        });


        mRegisterAgree.setOnClickListener(v -> {
            // Both buttons follow the checkbox, so unchecking it blocks Next and code requests
            // until it is checked again.
            mRegisterNext.setEnabled(mRegisterAgree.isChecked());
            mRegister4code.setEnabled(mRegisterAgree.isChecked());
        });

        mRegisterPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String mobile = mRegisterPhone.getText().toString().trim();
                // Enables the code button and switches its background only for a non-empty valid
                // number, so every edit re-evaluates it.
                if (TextUtils.isEmpty(mobile) || !PhoneValidator.isValidPhone(mobile)) {
                    mRegister4code.setEnabled(false);
                    mRegister4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                } else {
                    mRegister4code.setEnabled(true);
                    mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
                }
            }
        });
        mRegisterLocation.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AreaSelectActivity.class);
            intent.putExtra("useFourLevel", true);
            // Request code 100 is matched in onActivityResult; useFourLevel asks the picker for a
            // four-level area down to street.
            startActivityForResult(intent, 100);
        });
        mInviteSuggestIco.setOnClickListener(v -> showInviteCodeDialog());
        mInviteSuggestIco2.setOnClickListener(v -> showInviteCodeDialog());

    }

    @Override
    public void succeed(Object o) {
        if (o instanceof ResultCode) {
            ResultCode resultCode = (ResultCode) o;
            // Only result code 2 closes the activity; other results and non-ResultCode objects are
            // ignored.
            if (2 == resultCode.code) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void showIntroducers(List<String> intros) {
        // Replaces the list in place, so showInviteCodeDialog later offers the introducers for the
        // area just picked.
        registerInfo.introducer.clear();
        registerInfo.introducer.addAll(intros);
    }

    @Override
    public void showRegisterInfo(RegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
        // The login password fields are shown before the null check, so they appear even without a
        // form configuration.
        mResetPwd.setVisibility(View.VISIBLE);
        mResetPwd2.setVisibility(View.VISIBLE);

        if (registerInfo == null)
            return;

        final String mustInputSuffix = getString(R.string.must_input_hint);

        if (registerInfo.isShowIntro()) {
            mIntroLayout.setVisibility(View.VISIBLE);
            // Only the invite field of the layout in use (by area or plain) gets its focusability
            // changed; the other keeps its state.
            if (registerInfo.canEditIntro()) {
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


            // Both invite fields take the first field's hint plus the required suffix, so the two
            // layouts show the same prompt.
            String hint2 = mRegisterInviteCode.getHint().toString();
            if (registerInfo.mustInputIntro()) {
                mRegisterInviteCode.setHint(hint2 + mustInputSuffix);
                mRegisterInviteCode2.setHint(hint2 + mustInputSuffix);
            }
        } else {
            mIntroLayout.setVisibility(View.GONE);
        }
        // The user name field shows only when it is both visible and editable; a non-editable name
        // is filled from new_username in buildRegisterRequest.
        if (registerInfo.isShowUserName() && registerInfo.canEditUserName()) {
            mUserName.setVisibility(View.VISIBLE);
            if (registerInfo.mustInputUserName()) {
                String hint3 = mUserName.getHint().toString();
                mUserName.setHint(hint3 + mustInputSuffix);
            }
        } else {
            mUserName.setVisibility(View.GONE);
        }

        if (registerInfo.isShowNickName()) {
            mRegisterName.setVisibility(View.VISIBLE);
            if (registerInfo.mustInputNickName()) {
                String hint4 = mRegisterName.getHint().toString();
                mRegisterName.setHint(hint4 + mustInputSuffix);
            }
        } else {
            mRegisterName.setVisibility(View.GONE);
        }

        if (registerInfo.isShowLocaion()) {
            mRegisterLocation.setVisibility(View.VISIBLE);
            if (registerInfo.mustInputLocation()) {
                String hint5 = mRegisterLocation.getHint().toString();
                mRegisterLocation.setHint(hint5 + mustInputSuffix);
            }
            // Runs after the intro block, so when location is shown it decides which of the two
            // intro layouts ends up visible.
            if (registerInfo.isShowIntroByArea()) {
                mIntroLayout2.setVisibility(View.VISIBLE);
                mIntroLayout.setVisibility(View.GONE);
            } else {
                mIntroLayout.setVisibility(View.VISIBLE);
                mIntroLayout2.setVisibility(View.GONE);
            }
        } else {
            mRegisterLocation.setVisibility(View.GONE);
        }

        if (registerInfo.isShowAddr()) {
            mRegisterAddr.setVisibility(View.VISIBLE);
            if (registerInfo.mustInputAddr()) {
                String hint6 = mRegisterAddr.getHint().toString();
                mRegisterAddr.setHint(hint6 + mustInputSuffix);
            }
        } else {
            mRegisterAddr.setVisibility(View.GONE);
        }

        if (registerInfo.isShowMobile()) {
            mSmsLayout.setVisibility(View.VISIBLE);
        } else {
            mSmsLayout.setVisibility(View.GONE);
        }

        if (this.registerInfo.isShowPayPwd()) {
            mPayPwd.setVisibility(View.VISIBLE);
            mRepayPwd.setVisibility(View.VISIBLE);
        } else {
            mPayPwd.setVisibility(View.GONE);
            mRepayPwd.setVisibility(View.GONE);
        }
    }

    /**
     * Runs 60 seconds with 1-second ticks; at 59000 ms left the button reads 59 followed by
     * time_text.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {// 按钮倒计时
        @Override
        public void onTick(long millisUntilFinished) {
            mRegister4code.setText((millisUntilFinished / 1000) + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Restores the button and the agree box to the state before the code was requested.
            mRegister4code.setEnabled(true);
            mRegisterAgree.setEnabled(true);
            mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
            mRegister4code.setText(R.string.register_sms);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the button after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {//省市区选择
            if (data != null) {
                selectedArea = data.getParcelableExtra("addressInfo");
                // Joins the four level names with dashes, so levels A, B, C and D show as
                // "A-B-C-D".
                String area = String.format("%s-%s-%s-%s", selectedArea.province.getName(),
                        selectedArea.city.getName(),
                        selectedArea.district.getName(),
                        selectedArea.street.getName());
                mRegisterLocation.setText(area);
                //生成邀请人列表
                if (registerInfo.isShowIntroByArea()) {
                    mPresenter.loadIntroducers(selectedArea.province.getName(),
                            selectedArea.city.getName(),
                            selectedArea.district.getName(),
                            selectedArea.street.getName());
                    mRegisterInviteCode2.setText("");
                }

            }
        }
    }


    @TargetApi(17)
    public final int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // Reuses the same metrics object, so usableHeight must be read before this call overwrites
        // heightPixels.
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Returns null after showing a message at the first failed check; checks run in order: intro,
     * user name, nickname, location, address, then mobile and code.
     */
    public final RegisterRequest buildRegisterRequest() {
        RegisterRequest request = new RegisterRequest();
        if (registerInfo != null) {
            // Also sets the pay password fields' visibility, and the 1 or 0 flag here is what
            // submitPasswordBind reads to decide on pay password checks.
            if (registerInfo.isShowPayPwd()) {
                mPayPwd.setVisibility(View.VISIBLE);
                mRepayPwd.setVisibility(View.VISIBLE);
                request.setShowPayPwd(1);
            } else {
                mPayPwd.setVisibility(View.GONE);
                mRepayPwd.setVisibility(View.GONE);
                request.setShowPayPwd(0);
            }

            if (registerInfo.isShowIntro()) {
                String intro = mRegisterInviteCode.getText().toString().trim();
                // With introducers by area the second invite field is read instead of the first.
                if (registerInfo.isShowIntroByArea()) {
                    intro = mRegisterInviteCode2.getText().toString().trim();
                }
                if (registerInfo.mustInputIntro() && TextUtils.isEmpty(intro)) {
                    // The field hint, which may end in the required suffix, doubles as the error
                    // message.
                    showMsg(mRegisterInviteCode.getHint().toString());
                    return null;
                }
                request.setIntro(intro);
            }

            if (registerInfo.isShowUserName()) {
                // Defaults to the server-suggested name and only reads the field when editing is
                // allowed.
                String user_name = registerInfo.new_username;
                if (registerInfo.canEditUserName()) {
                    user_name = mUserName.getText().toString().trim();
                }
                if (registerInfo.mustInputUserName() && TextUtils.isEmpty(user_name)) {
                    showMsg(mUserName.getHint().toString());
                    return null;
                }
                request.setUsername(user_name);
            }

            if (registerInfo.isShowNickName()) {
                String nickname = mRegisterName.getText().toString().trim();
                if (registerInfo.mustInputNickName() && TextUtils.isEmpty(nickname)) {
                    showMsg(mRegisterName.getHint().toString());
                    return null;
                }
                request.setNickname(nickname);
            }

            if (registerInfo.isShowLocaion()) {
                // Location is required only through selectedArea; text typed into the field does
                // not count.
                if (registerInfo.mustInputLocation() && selectedArea == null) {
                    showMsg(mRegisterLocation.getHint().toString());
                    return null;
                }
                if (selectedArea != null) {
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
                String address = mRegisterAddr.getText().toString().trim();
                if (registerInfo.mustInputAddr() && TextUtils.isEmpty(address)) {
                    showMsg(mRegisterAddr.getHint().toString());
                    return null;
                }
                request.setAddress(address);
            }

            if (registerInfo.isShowMobile()) {
                String phone = mRegisterPhone.getText().toString().trim();
                if (registerInfo.mustInputMobile() && TextUtils.isEmpty(phone)) {
                    showMsg(mRegisterPhone.getHint().toString());
                    return null;
                }
                // An empty phone passes when mobile is optional, but a non-empty one must be
                // valid, and a code is checked either way.
                if (!TextUtils.isEmpty(phone) && !PhoneValidator.isValidPhone(phone)) {
                    showMsg(R.string.phone_pattern_err);
                    return null;
                }

                String code = mRegisterCode.getText().toString().trim();
                if (!isVerifyCodeValid(code))
                    return null;
                request.setMobile(phone);
                request.setVerify(code);
            }
            return request;
        } else {
            // Without a form configuration the invite code, phone and code are all required.
            String invite_code = mRegisterInviteCode.getText().toString().trim();
            if (TextUtils.isEmpty(invite_code)) {
                showMsg(mRegisterInviteCode.getHint().toString());
                return null;
            }
            request.setIntro(invite_code);
            String phone = mRegisterPhone.getText().toString().trim();
            if (!isPhoneValid(phone))
                return null;

            String code = mRegisterCode.getText().toString().trim();
            if (!isVerifyCodeValid(code))
                return null;

            request.setMobile(phone);
            request.setVerify(code);
        }
        return request;
    }

    /**
     * Accepts 6 or more characters: "abc12" fails and "abc123" passes; nothing else is checked
     * despite the parameter name.
     */
    public final boolean isPasswordValid(String phone) {
        return !TextUtils.isEmpty(phone) && phone.length() >= 6;
    }

    /**
     * Shows a message on failure: "" gives verify_code_null, "123" gives verify_code_err, and
     * "1234" or longer passes.
     */
    public final boolean isVerifyCodeValid(String code) {
        if (TextUtils.isEmpty(code)) {
            showMsg(R.string.verify_code_null);
            return false;
        } else if (code.length() < 4) {
            showMsg(R.string.verify_code_err);
            return false;
        }
        return true;
    }

    /**
     * Empty input and a number rejected by PhoneValidator show different messages; the caller just
     * stops on false.
     */
    public final boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showMsg(R.string.login_by_code_err);
            return false;
        } else if (!PhoneValidator.isValidPhone(phone)) {
            showMsg(R.string.phone_pattern_err);
            return false;
        }
        return true;
    }


    @Override
    public void onPhoneVerified(BindBean bean) {
        this.bindBean = bean;
        // A fresh dialog is made for each result so its listener captures the current bean.
        if (bindDialog != null) {
            bindDialog.dismiss();
        }

        final BindBean finalBindBean = bean;
        bindDialog = new ConfirmDialog(mActivity, bean.getBind_msg());
        bindDialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                // Set before the dialog closes, so the next Next press takes the step-1 path.
                step = 1;
                bindDialog.dismiss();
                // The phone field is hidden because the number is already kept in bindName.
                mRegisterPhone.setVisibility(View.GONE);
                if ("user_new_register".equals(finalBindBean.getBind_status())) {
                    // For new registrations the registration form is loaded and the SMS layout
                    // is not shown here.
                    mPresenter.requireMobile();
                } else {
                    mSmsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel() {
                bindDialog.dismiss();
            }
        });
        bindDialog.show();
    }

    @Override
    public void onVerifySuccess() {
        showMsg(getString(R.string.login_send_code_succeed));
    }

    @Override
    public void onVerifyFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showMsg(msg);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Calling onFinish by hand resets the button right away instead of waiting out the 60
            // seconds.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onVerifyError() {
        // Resets the same views as onFinish, but inline.
        countDownTimer.cancel();

        mRegister4code.setEnabled(true);
        mRegisterAgree.setEnabled(true);
        mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
        mRegister4code.setText(R.string.register_sms);
    }

    @Override
    public void onThreeBindSuccess() {
        mActivity.startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        // Finishing removes the bind screen, so back from the main screen does not return here.
        mActivity.finish();
    }

    /**
     * Adds only non-empty fields; the code, login password and pay password are each stored under
     * two keys with the same value.
     */
    public final Map<String, String> buildBindParams(RegisterRequest request) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(request.getIntro())) {
            map.put("intro", request.getIntro());
        }
        if (!TextUtils.isEmpty(request.getNickname())) {
            map.put("nickname", request.getNickname());
        }
        if (!TextUtils.isEmpty(request.getMobile())) {
            map.put("mobile", request.getMobile());
        }
        if (!TextUtils.isEmpty(request.getVerify())) {
            map.put("verify_sms", request.getVerify());
            map.put("verify", request.getVerify());
        }
        if (!TextUtils.isEmpty(request.getPasswd_one())) {
            map.put("passwd_one", request.getPasswd_one());
            map.put("passwd_two", request.getPasswd_one());
        }
        if (!TextUtils.isEmpty(request.getPay_password())) {
            map.put("pay_password", request.getPay_password());
            map.put("rePwd", request.getPay_password());
        }
        if (!TextUtils.isEmpty(request.getUsername())) {
            map.put("username", request.getUsername());
        }
        // Added unconditionally as text, so an agreement of 1 becomes "1".
        map.put("agreement", request.getAgreement() + "");
        if (!TextUtils.isEmpty(request.getProvince())) {
            map.put("province", request.getProvince());
            // Each area code is sent only alongside a non-empty name at the same level.
            map.put("province_code", request.getProvince_code());
        }
        if (!TextUtils.isEmpty(request.getCity())) {
            map.put("city", request.getCity());
            map.put("city_code", request.getCity_code());
        }
        if (!TextUtils.isEmpty(request.getCounty())) {
            map.put("county", request.getCounty());
            map.put("county_code", request.getCounty_code());
        }
        if (!TextUtils.isEmpty(request.getTown())) {
            map.put("town", request.getTown());
            map.put("town_code", request.getTown_code());
        }

        if (!TextUtils.isEmpty(request.getAddress())) {
            map.put("address", request.getAddress());
        }
        return map;
    }

    public final int getKeyboardHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Uses the full display height, so the result counts the space below the visible frame: a
        // 2400 px screen with the frame ending at 1500 gives 900.
        int screenHeight = getRealScreenHeight(mActivity);
        int keyboardHeight = screenHeight - r.bottom;
        // On API 20 and up the navigation bar height is subtracted; with a 120 px bar 900 becomes
        // 780.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            keyboardHeight -= getNavigationBarHeight();
        }
        // Only positive heights are saved under "keyBoardHeight", so a zero or negative result
        // keeps the earlier value.
        if (keyboardHeight > 0) {
            ConfigPrefs.edit(getActivity()).putInt("keyBoardHeight", keyboardHeight).apply();
        }
        return keyboardHeight;
    }

    public static int getRealScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
        } else {
            try {
                Class<?> clazz = Class.forName("android.view.Display");
                Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, displayMetrics);
            } catch (Exception e) {
                // On reflection failure the metrics are reset to defaults, and heightPixels is
                // returned from them.
                displayMetrics.setToDefaults();
            }
        }
        return displayMetrics.heightPixels;
    }


    public final void submitPasswordBind() {
        RegisterRequest request = buildRegisterRequest();
        // buildRegisterRequest has already shown a message when it returns null.
        if (request == null) return;
        String pwd1 = mResetPwd.getText().toString().trim();
        String pwd2 = mResetPwd2.getText().toString().trim();
        // Only the lengths are logged, never the password text.
        Logger.logMessage("log", "pwd1 length=" + pwd1.length() + ",pwd2 length=" + pwd2.length());
        if (!isPasswordValid(pwd1) || !isPasswordValid(pwd2)) {
            showMsg("密码长度至少6位");
            return;
        }
        if (!pwd1.equals(pwd2)) {
            showMsg("登录密码不一致，请重新输入");
            return;
        }

        // Pay password checks run when the form shows them and they are required, or the user
        // typed into either field; both empty and optional skips them.
        if (request != null && request.getShowPayPwd() == 1
                && (registerInfo.mustInputPayPwd() || !TextUtils.isEmpty(mPayPwd.getText().toString().trim())
                || !TextUtils.isEmpty(mRepayPwd.getText().toString().trim()))) {//需要资金密码
            String pay_pwd = mPayPwd.getText().toString().trim();
            String pay_pwd2 = mRepayPwd.getText().toString().trim();
            if (!isPasswordValid(pay_pwd) || !isPasswordValid(pay_pwd2)) {
                showMsg("资金密码长度至少6位");
                return;
            }
            // Stored encrypted once both entries match; it must also differ from the login
            // password or the bind stops.
            if (pay_pwd.equals(pay_pwd2)) {
                request.setPay_password(PasswordUtil.encrypt(pay_pwd));
            } else {
                showMsg("资金密码不一致，请重新输入");
                return;
            }
            if (pwd1.equals(pay_pwd)) {
                showMsg(getString(R.string.app_string_56));
                return;
            }
        }
        // The agreement flag is set only once all checks have passed.
        request.setAgreement(1);
        String passwd = PasswordUtil.encrypt(pwd1);
        request.setPasswd_one(passwd);

        if (TextUtils.isEmpty(request.getMobile())) {
            request.getUsername();
        }

        // Account fields are written after the form fields, so "nickname" from the account
        // replaces any nickname typed into the form.
        Map<String, String> map = buildBindParams(request);
        map.put("openid", account.openid);
        map.put("unionid", account.unionid);
        map.put("name", bindName);
        map.put("nickname", account.nickName);
        map.put("logo", account.ico);
        map.put("sex", account.gender);
        // The same encrypted login password is sent as pass, pass_confirm and, via
        // buildBindParams, passwd_one and passwd_two.
        map.put("pass", passwd);
        map.put("pass_confirm", passwd);
        map.put("bind_status", bindBean.getBind_status());

        if (!TextUtils.isEmpty(account.unionid)) {
            map.put("type", "weixin");
        } else {
            map.put("type", "qq");
        }
        mPresenter.threeBind(map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentRootView = inflater.inflate(R.layout.fragment_new_bind, container, false);
        // The binder goes into the inherited mUnbinder; the @BindView fields are null until this
        // call.
        mUnbinder = ButterKnife.bind(this, fragmentRootView);
        return fragmentRootView;
    }
}
