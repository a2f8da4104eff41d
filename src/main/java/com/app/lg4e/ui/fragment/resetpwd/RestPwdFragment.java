/*
 * Takes the new password twice and proceeds only when the trimmed entries are non-empty and equal.
 * It then splits the fragment parameter and hands password and parts to the presenter's findPwd.
 * On success it posts ResultCode(1) on RxBus, opens the main activity and finishes the host.
 * mPresenter is assigned only in setPresenter.
 */
package com.app.lg4e.ui.fragment.resetpwd;

import app.bus.RxBus;
import app.common.base.mvp.MvpFragment;
import app.model.bean.ResultCode;
import app.resetpwd.mvp.ResetPwdPresenter;
import app.resetpwd.mvp.ResetPwdPresenterImpl;
import app.resetpwd.mvp.ResetPwdView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;

/**
 * Sets the new password after retrieval. Its parameter is "account,code,type[,operator]" as the
 * retrieval screen joins it: type "1" login or "2" pay password, operator 5 (e-mail) or 6
 * (security questions), none for the phone.
 */
public class RestPwdFragment extends MvpFragment<ResetPwdPresenter> implements ResetPwdView {
    public EditText etPwd;
    public EditText etPwd2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rest_pwd, container, false);
        etPwd = view.findViewById(R.id.etPwd);
        etPwd2 = view.findViewById(R.id.etPwd2);
        view.findViewById(R.id.btSubmit).setOnClickListener(v -> submit());
        new ResetPwdPresenterImpl(this);
        return view;
    }

    public void submit() {
        String pwd = etPwd.getText().toString().trim();
        // Only the first entry is checked for emptiness. An empty first entry is reported before
        // the comparison.
        if (TextUtils.isEmpty(pwd)) {
            showMsg(R.string.input_pwd);
        } else if (!pwd.equals(etPwd2.getText().toString().trim())) {
            showMsg(R.string.user_pwd_error);
        } else {
            // Takes "acct,1234,1" to three parts, giving an empty operator below. "acct,1234,2,5"
            // gives four parts, and "5" becomes the operator.
            String[] param = String.valueOf(mParamData).split(",");
            // The argument order differs from the parameter: account, new password, then code,
            // type and operator.
            mPresenter.findPwd(param[0], pwd, param[1], param[2], param.length > 3 ? param[3] : "");
        }
    }

    @Override
    public void setPresenter(ResetPwdPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoginSuccess() {
        RxBus.getInstance().post(new ResultCode(1));
        startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        mActivity.finish();
    }
}
