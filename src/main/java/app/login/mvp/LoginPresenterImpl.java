/*
 * Registers a new user, then logs straight in with the username that comes back and the password
 * the user typed. register sends the params through the shared LoginDataRepository, and its
 * success handler calls login, whose handler reports to the view. Subscriptions are not tracked,
 * so release only drops the view reference.
 */
package app.login.mvp;

import app.base.view.BaseSubscriber;

import android.text.TextUtils;

import com.app.lg4e.model.LoginDataRepository;
import com.app.pojo.RegisterResultBean;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;

import java.util.Map;

public class LoginPresenterImpl implements LoginPresenter {

    public LoginView view;

    public LoginDataRepository repository;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void register(Map params, final String account, final String password) {
        String loading = view.getActivity().getString(R.string.reg_loading);
        BaseSubscriber<RegisterResultBean> subscriber = new BaseSubscriber<RegisterResultBean>(view, loading) {

            @Override
            public void onSuccess(RegisterResultBean registerResultBean) {
                // The view check skips the follow-up login once release has cleared the view,
                // because login reads its loading text through the view.
                if (registerResultBean != null && view != null) {
                    doLogin(registerResultBean.username, password);
                }
            }
        };
        repository.register(params, subscriber);
    }


    @Override
    public void release() {
        view = null;
    }


    private void doLogin(String account, String password) {
        login(account, password);
    }

    /**
     * 注册成功后立即进行登录
     *
     * @param account  账号
     * @param password 密码
     */
    public final void login(String account, String password) {
        String loading = view.getActivity().getString(R.string.register_success_login);
        BaseSubscriber<Account> subscriber = new BaseSubscriber<Account>(view, loading) {

            @Override
            public void onSuccess(Account account) {
                // Login counts as successful only when an Account comes back with a non-empty
                // innerAccount. A null Account or a blank innerAccount shows the failure message.
                if (account != null && !TextUtils.isEmpty(account.innerAccount)) {
                    view.onLoginSuccess();
                } else {
                    view.showMsg(R.string.login_false);
                }
            }
        };

        repository.login(account, password, "", "", "", subscriber);
    }
}
