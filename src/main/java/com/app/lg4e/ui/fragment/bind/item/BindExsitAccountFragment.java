/*
 * Links a third-party account, received as an Account in the fragment's parameter data, to an
 * existing user identified by phone and password. getBundleData stores the Account. initViews
 * creates the presenter, which hands itself back through setPresenter, and shows the nickname.
 * initEvents loads the avatar and wires the Next button. A tap builds the bind map and calls
 * presenter.bindUser; onBindSuccess then logs in with the same phone and password, and
 * onLoginSuccess posts a result, opens the main screen and closes the activity. The account must
 * be set before initViews and initEvents, because both read it directly.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.view.RoundImageView;
import common.app.lg4e.entity.Account;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户原来的账号绑定
 */
public class BindExsitAccountFragment extends MvpFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.bind_iv_avatar)
    public RoundImageView mBindIvAvatar;
    @BindView(R.id.bind_nick_name)
    public TextView mBindNickName;
    @BindView(R.id.input_pwd)
    public EditText mInputPwd;
    @BindView(R.id.bind_next)
    public Button mBindNext;
    @BindView(R.id.bind_phone)
    public EditText mBindPhone;

    /**
     * Assigned by setPresenter when LoginPresenterImpl is constructed in initViews, so it is null
     * before that point.
     */
    public LoginPresenter presenter;
    /**
     * Stays null if the parameter data is not an Account.
     */
    public Account account;

    @Override
    public void getBundleData(boolean onCreated) {
        // Always passes true upward, whatever value of onCreated this method receives.
        super.getBundleData(true);
        if (mParamData instanceof Account) {
            account = (Account) mParamData;
        }
    }

    @Override
    public void initEvents() {
        ImageLoadHelper.loadHeadImage(mActivity, account.ico, mBindIvAvatar);
        mBindNext.setOnClickListener(v -> {
            Map params = buildBindParams();
            if (params != null) {
                presenter.bindUser(params);
            }
        });
    }

    /**
     * Returns null after showing a message when the phone or the password is empty. The phone is
     * checked first, so if both are empty only the phone message appears. The password is trimmed
     * and only its encrypted form goes into the map; "iscreate" is "0".
     */
    public final Map buildBindParams() {
        String pwd = mInputPwd.getText().toString().trim();
        String phoneStr = mBindPhone.getText().toString().trim();

        // 表单验证
        if (TextUtils.isEmpty(phoneStr)) {
            showMsg(R.string.user_patter_error);
            return null;
        }

        if (TextUtils.isEmpty(pwd)) {
            showMsg(R.string.user_pwd_error);
            return null;
        }

        Map params = new HashMap<>();
        params.put("iscreate", "0");// 0表示绑定用户
        params.put("type", account.type);
        params.put("openid", account.openid);
        params.put("name", phoneStr);
        params.put("pass", PasswordUtil.encrypt(pwd));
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
        View view = inflater.inflate(R.layout.fragment_bind_exist, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Posts ResultCode(1) on the bus before opening the main activity and finishing the current
     * one.
     */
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
