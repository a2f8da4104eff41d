/*
 * Presenter for SMS login. Each call passes an anonymous BaseSubscriber to the shared
 * LoginDataRepository and reports back through MobileView. Subscribers are not tracked, so release
 * only nulls the view, and every callback returns early once that has happened.
 */
package app.login.mobile;

import app.base.view.BaseSubscriber;

import com.app.lg4e.model.LoginDataRepository;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;

public class MobilePresenterImpl implements MobilePresenter {

    public MobileView view;

    public LoginDataRepository repository;

    public MobilePresenterImpl(MobileView view) {
        this.view = view;
        view.setPresenter(this);
        this.repository = LoginDataRepository.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void release() {
        view = null;
    }

    @Override
    public void sendCode(String mobile) {
        repository.getVerify(mobile, 0, new BaseSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (view == null) {
                    return;
                }
                // A false result shows nothing.
                if (aBoolean) {
                    view.showMsg(R.string.login_send_code_succeed);
                }
            }
        });
    }

    @Override
    public void checkMobile(String mobile) {
        repository.checkMobile(mobile, new BaseSubscriber<Boolean>() {

            @Override
            public void onSuccess(Boolean isRegistered) {
                if (view == null) {
                    return;
                }
                // An unregistered number gets a message instead of moving on.
                if (isRegistered) {
                    view.onMobileRegistered();
                } else {
                    view.showMsg(R.string.mobile_not_reg);
                }
            }

        });
    }

    @Override
    public void login(String mobile, String verifyCode) {
        // The waiting text is read from the view's context before the request, so this must be
        // called while the view is attached.
        String text = view.getContext().getString(R.string.login_loading_tips);
        repository.loginBySms(mobile, verifyCode, new BaseSubscriber<Account>(view,text) {
            @Override
            public void onSuccess(Account account) {
                if (view == null) {
                    return;
                }
                // Only a null innerAccount counts as failure here; an empty one still reaches
                // onLoginSuccess.
                if (account != null && account.innerAccount != null) {
                    view.onLoginSuccess();
                } else {
                    view.showMsg(R.string.login_sms_err);
                }
            }
        });
    }

}
