/*
 * Drives the password recovery screen through the shared LoginDataRepository and reports to
 * RetrievePwdView. Each request gets a BaseSubscriber that is also added to one
 * CompositeDisposable, which release disposes before clearing view. Only findPwd passes the view
 * and a loading text to BaseSubscriber; the other requests use the no-argument constructor.
 * checkMobile is the only method that tests connectivity before sending a request.
 */
package login.retrievepwd;

import app.base.view.BaseSubscriber;

import io.reactivex.disposables.CompositeDisposable;

import com.app.lg4e.model.LoginDataRepository;
import com.jinxiufeiyi.app.R;

import app.util2.NetworkUtils;
import app.util2.Logger;

public class RetrievePwdPresenterImpl implements RetrievePwdPresenter {
    public LoginDataRepository repository;

    public RetrievePwdView view;

    public CompositeDisposable subscriptions;

    public RetrievePwdPresenterImpl(RetrievePwdView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
        subscriptions = new CompositeDisposable();
    }


    @Override
    public void start() {

    }

    @Override
    public void release() {
        // Disposal comes before clearing view, so pending subscribers are cancelled first.
        if (null != subscriptions)
            subscriptions.dispose();
        view = null;
    }

    @Override
    public void findPwd(final String mobile, final String verifyCode, String pwd, String pwdVertify, String type) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>(view, view.getContext().getString(R.string.set_pwd_loading_tips)) {
            @Override
            public void onSuccess(Boolean trueResult) {
                // Success always reaches onVerifySuccess; trueResult is used only in the logged
                // event, together with the mobile number.
                Logger.logEvent("RetrievePwdPresenter", trueResult + "\t" + mobile);
                view.onVerifySuccess();
            }
        };
        repository.findPwd(mobile, verifyCode, pwd, pwdVertify, type, subscriber);
        subscriptions.add(subscriber);
    }

    @Override
    public void getEmailVerify(String email, int type) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean)
                    view.showMsg(R.string.login_send_code_succeed);
                else
                    view.showVerifyFailed("");
            }

            // Unlike the showError overrides elsewhere, this one hooks onError; together with the
            // false branch, both a negative reply and a failure end in showVerifyFailed with an
            // empty message.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showVerifyFailed("");
            }
        };
        repository.getEmailVerify(email, type, subscriber);
        subscriptions.add(subscriber);


    }


    @Override
    public void verifySmsCodeValid(String mobile, String code) {

        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                // Any delivered value, true or false, is treated as a valid code.
                view.onVerifySuccess();
            }
        };

        repository.verifySmsCodeValid(mobile, code, subscriber);
        subscriptions.add(subscriber);

    }

    @Override
    public void getVerify(String mobile, int type) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                view.showMsg((R.string.login_send_code_succeed));
            }
        };
        repository.getVerify(mobile, type, subscriber);
        subscriptions.add(subscriber);
    }

    @Override
    public void checkMobile(String mobile) {
        // When offline, the net_error message is shown and no request or subscriber is created.
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {

            view.showMsg((R.string.net_error));
            return;
        }

        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // A true reply leads to onMobileRegistered; false only shows the mobile_not_reg
                // message.
                if (aBoolean)
                    view.onMobileRegistered();
                else
                    view.showMsg(R.string.mobile_not_reg);
            }
        };
        repository.checkMobile(mobile, subscriber);
        subscriptions.add(subscriber);

    }
}
