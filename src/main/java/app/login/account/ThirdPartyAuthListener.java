/*
 * Passes third-party authorization results to the login fragment. A success code shows the loading
 * dialog and starts the presenter's WeChat login, errors with text are shown, and cancellation
 * does nothing.
 */
package app.login.account;

import app.ui.auth.AuthListener;

import android.text.TextUtils;

import com.app.lg4e.ui.fragment.login.LoginFragment;

public class ThirdPartyAuthListener implements AuthListener {

    public final LoginFragment fragment;

    public ThirdPartyAuthListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final String code) {
        fragment.showLoadingDialog();
        fragment.presenter.loginWithWechat(code);
    }

    @Override
    public void onError(String message) {
        if (!TextUtils.isEmpty(message)) {
            fragment.showResult(message);
        }
    }

    @Override
    public void onCancel() {
    }
}
