/*
 * Runs SMS-code login in two taps, each checked locally before the presenter is called. Getting a
 * code first asks the presenter to check the number, and the code is requested only when the
 * presenter calls back onMobileRegistered. Logging in also needs a non-empty trimmed code. On
 * success the fragment posts ResultCode(1) on RxBus, opens the main activity and finishes its
 * host.
 */
package com.app.lg4e.ui.fragment.phone4login;

import app.bus.RxBus;
import app.common.base.mvp.MvpFragment;
import app.login.mobile.MobilePresenter;
import app.login.mobile.MobilePresenterImpl;
import app.login.mobile.MobileView;
import app.model.bean.ResultCode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;

import feature.login.account.common.PhoneValidator;

/**
 * SMS-code login: a registered phone gets a code, and the phone with its code logs in.
 */
public class PhoneFragment extends MvpFragment<MobilePresenter> implements MobileView {
    public EditText etPhone;
    public EditText etCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_login, container, false);
        etPhone = view.findViewById(R.id.etPhone);
        etCode = view.findViewById(R.id.etCode);
        view.findViewById(R.id.tvGetCode).setOnClickListener(v -> {
            // A failed pattern check only shows a message; the presenter is not called.
            if (!PhoneValidator.isValidPhone(phone())) {
                showMsg(R.string.phone_pattern_err);
            } else {
                mPresenter.checkMobile(phone());
            }
        });
        view.findViewById(R.id.btLogin).setOnClickListener(v -> {
            if (!PhoneValidator.isValidPhone(phone())) {
                showMsg(R.string.phone_pattern_err);
            } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                showMsg(R.string.verify_code_null);
            } else {
                mPresenter.login(phone(), etCode.getText().toString().trim());
            }
        });
        // The new presenter is not stored here. mPresenter is assigned only in setPresenter, and
        // both click handlers depend on that.
        new MobilePresenterImpl(this);
        return view;
    }

    /**
     * Reads the field afresh and trimmed on every call. Validation, the mobile check, sendCode and
     * login therefore all see the current text without surrounding spaces.
     */
    public String phone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void setPresenter(MobilePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onMobileRegistered() {
        // Uses the phone as it reads at callback time, so an edit made after the check is what the
        // code goes to.
        mPresenter.sendCode(phone());
    }

    @Override
    public void onLoginSuccess() {
        RxBus.getInstance().post(new ResultCode(1));
        startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        mActivity.finish();
    }
}
