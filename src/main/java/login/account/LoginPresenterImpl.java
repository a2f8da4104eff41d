/*
 * Presents the login screen by passing each request to the shared LoginDataRepository with an
 * inline BaseSubscriber that reports back to LoginView. No subscriptions are kept, so release only
 * clears view, and every success callback checks view for null before using it.
 */
package login.account;

import android.text.TextUtils;

import app.base.view.BaseSubscriber;

import com.app.lg4e.model.LoginDataRepository;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;

import java.util.Map;

public class LoginPresenterImpl implements LoginPresenter {
    public LoginDataRepository repository;

    public LoginView view;


    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();

    }


    @Override
    public void start() {

    }

    @Override
    public void release() {
        view = null;
    }



    @Override
    public void sendVerifyCode(String mobile) {

        // Type 1 is fixed here, unlike BindPresenterImpl, where the caller picks the type.
        repository.getVerify(mobile, 1, new BaseSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.login_send_code_succeed);
            }
        });
    }

    @Override
    public void bindUser(Map params) {
        // Reads the loading text through getActivity, while login uses getContext; view must not
        // be null when this is called.
        String loading = view.getActivity().getString(R.string.bind_user_loading);
        repository.bindUser(params, new BaseSubscriber<Boolean>(view, loading) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (view == null) {
                    return;
                }
                view.onBindSuccess();

            }
        });
    }

    @Override
    public void login(String username, String pwd) {
        String loading = view.getContext().getString(R.string.login_loading_tips);
        repository.login(username,
                pwd, "", "", "", new BaseSubscriber<Account>(view, loading) {
                    @Override
                    public void onSuccess(Account account) {
                        if (view == null) {
                            return;
                        }
                        // A result counts as a login only with a non-empty innerAccount; for
                        // example, an Account whose innerAccount is "" shows login_false and
                        // onLoginSuccess is skipped.
                        if (null == account || TextUtils.isEmpty(account.innerAccount)) {
                            view.showMsg(R.string.login_false);
                            return;
                        }

                        view.onLoginSuccess();

                    }
                });
    }
}
