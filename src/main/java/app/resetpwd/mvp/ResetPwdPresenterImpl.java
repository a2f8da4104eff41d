/*
 * Resets a password by one of three repository routes chosen by operator, then either closes the
 * screen or logs in with the new password. findPwd picks the route, wraps the outcome in a
 * BaseSubscriber and tracks it in a CompositeDisposable that release disposes. A true result with
 * method "2" finishes the activity and shows a success message. Any other true result calls login,
 * whose handler reports to ResetPwdView, and false leads to nothing further.
 */
package app.resetpwd.mvp;

import app.base.view.BaseSubscriber;
import app.util2.Logger;

import io.reactivex.disposables.CompositeDisposable;

import android.text.TextUtils;

import com.app.lg4e.model.LoginDataRepository;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;

public class ResetPwdPresenterImpl implements ResetPwdPresenter {

    public LoginDataRepository repository;
    public ResetPwdView view;
    /**
     * Holds the reset and login subscribers so that release cancels any still running.
     */
    public CompositeDisposable subscribeCallback;

    public ResetPwdPresenterImpl(ResetPwdView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
        subscribeCallback = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void findPwd(final String account, final String pwd, String verifyCode, final String resetPwdMethod,final String operator) {

        BaseSubscriber<Boolean> subscriber;
        // One loading text serves all three routes. operator must be non-null, since each branch
        // calls equals on it, and any value other than "6" or "5" takes the generic route.
        String houseString = view.getContext().getString(R.string.set_pwd_loading_tips);

        // 密保找回密码
        if(operator.equals("6")){

            subscriber = new BaseSubscriber<Boolean>(view,houseString) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Logger.logEvent("RestPwdPresenter", aBoolean+"\t"+account);
                    // "2" 为资金密码，找回后不需要重新登录
                    if (aBoolean && resetPwdMethod.equals("2")) {
                        // For a fund password the screen closes and the message shows once the
                        // reset succeeds. No login follows.
                        view.getActivity().finish();
                        view.showMsg(R.string.find_pay_pwd_success);
                    } else {
                        // Worked case: true with method "1" skips the fund branch and logs in with
                        // account and the new pwd, while false returns with no further call.
                        if (aBoolean) {
                            doLogin(account, pwd);
                        }
                    }
                }
            };
            repository.findPwdByMibao(account, pwd,verifyCode,resetPwdMethod, subscriber);

        }else if (operator.equals("5")) {


            // On this route a true result leads to login, except when the method is "2", where
            // the screen closes instead.
            subscriber = new BaseSubscriber<Boolean>(view,houseString) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Logger.logEvent("RestPwdPresenter", aBoolean+"\t"+account);
                    // This route nests the checks but gives the same three outcomes as the other
                    // two.
                    if (aBoolean) {
                        if (resetPwdMethod.equals("2")) {
                            view.getActivity().finish();
                            view.showMsg(R.string.find_pay_pwd_success);
                        } else {
                            doLogin(account, pwd);
                        }
                    }
                }
            };

            // 邮箱找回密码
            repository.findPwdByEmail(account, pwd,verifyCode,resetPwdMethod, subscriber);
        } else {

            // 其他方式的找回密码
            subscriber = new BaseSubscriber<Boolean>(view,houseString) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Logger.logEvent("RestPwdPresenter", aBoolean + "\t" + account);
                    if (aBoolean && resetPwdMethod.equals("2")) {
                        view.getActivity().finish();
                        view.showMsg(R.string.find_pay_pwd_success);
                    } else {
                        if (aBoolean) {
                            doLogin(account, pwd);
                        }
                    }
                }
            };

            // Only this route forwards operator to the repository.
            repository.findPwd(account, pwd,verifyCode,resetPwdMethod,operator, subscriber);
        }
        // The subscriber is tracked after the request starts, whichever branch built it.
        subscribeCallback.add(subscriber);

    }

    @Override
    public void release() {
        // Disposing cancels pending reset or login work, and the view is cleared after that.
        if (subscribeCallback != null) {
            subscribeCallback.dispose();
        }
        view = null;
    }

    private void doLogin(String account, String password) {
        login(account, password);
    }

    /**
     * 登录
     *
     * @param account  账号
     * @param password 密码
     */
    public final void login(String account, String password) {
        // Uses the login loading text rather than the register one, because this login follows a
        // reset.
        String loading = view.getContext().getString(R.string.login_loading_tips);
        BaseSubscriber<Account> subscriber = new BaseSubscriber<Account>(view, loading) {

            @Override
            public void onSuccess(Account account) {
                // Success needs a returned Account with a non-empty innerAccount. Otherwise the
                // failure message shows and the screen stays open.
                if (account != null && !TextUtils.isEmpty(account.innerAccount)) {
                    view.onLoginSuccess();
                } else {
                    view.showMsg(R.string.login_false);
                }
            }
        };

        repository.login(account, password, "", "", "", subscriber);
        subscribeCallback.add(subscriber);

    }
}
