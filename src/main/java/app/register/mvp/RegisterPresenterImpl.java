/*
 * Drives the registration screen: fetching register info, loading an introducer list for an
 * address, checking a verify code, registering, and then logging in with the new username. Each
 * call builds a BaseSubscriber whose success handler updates the RegisterView, hands it to the
 * shared LoginDataRepository, and adds it to one CompositeDisposable. release disposes every
 * tracked subscriber and clears the view.
 */
package app.register.mvp;

import app.base.view.BaseSubscriber;

import io.reactivex.disposables.CompositeDisposable;

import android.text.TextUtils;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.pojo.RegisterInfo;
import com.app.pojo.RegisterResultBean;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RegisterPresenterImpl implements RegisterPresenter {


    public RegisterView view;

    public LoginDataRepository repository;
    /**
     * Collects every subscriber this presenter starts so that release can cancel them in one call.
     */
    public CompositeDisposable subscribeCallback;

    public RegisterPresenterImpl(RegisterView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
        subscribeCallback = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void requireMobile() {
        String loading = view.getContext().getString(R.string.hold_on);
        BaseSubscriber<RegisterInfo> subscriber = new BaseSubscriber<RegisterInfo>(view, loading) {

            @Override
            public void onSuccess(RegisterInfo registerInfoResultWrap) {
                view.showRegisterInfo(registerInfoResultWrap);

            }
        };

        repository.mobileRequire(subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void loadIntroducers(String province, String city, String county, String town) {
        String loading = view.getContext().getString(R.string.hold_on);
        // A TreeMap sorts its keys, so the params iterate as city, county, province, town whatever
        // the put order.
        Map<String, String> params = new TreeMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("town", town);
        BaseSubscriber<List<String>> subscriber = new BaseSubscriber<List<String>>(view, loading) {

            @Override
            public void onSuccess(List<String> intros) {
                view.showIntroducers(intros);
            }
        };

        repository.getIntroducer(params, subscriber);
        subscribeCallback.add(subscriber);

    }

    @Override
    public void register(Map params, final String account, final String password) {
        String loading = view.getActivity().getString(R.string.reg_loading);
        BaseSubscriber<RegisterResultBean> subscriber = new BaseSubscriber<RegisterResultBean>(view, loading) {

            @Override
            public void onSuccess(RegisterResultBean registerResultBean) {
                // A null result counts as failure. A non-null one starts login with the username
                // the server returned, not the account argument, paired with the typed password.
                if (registerResultBean != null) {
                    doLogin(registerResultBean.username, password);
                } else {
                    view.onRegisterFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first to keep the base error handling, then the view also
                // gets onRegisterFailed, the same as on the null-result path.
                super.onError(e);
                view.onRegisterFailed();
            }
        };

        repository.register(params, subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void release() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, so
        // subscribers started after release are cancelled as they are added.
        if (subscribeCallback != null) {
            subscribeCallback.dispose();
        }
        view = null;
    }


    @Override
    public void verifyCode(String verifyCode) {
        // Built without a view or loading text, so failures reach the view only through the
        // showError override.
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void showError(Throwable error) {
                super.showError(error);
                view.onVerifyFailed();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // A false result goes to showError with null, while errors reported through
                // showError go to onVerifyFailed.
                if (aBoolean) {
                    view.onVerifySuccess();
                } else {
                    view.showError(null);
                }
            }
        };

        repository.getVerify(verifyCode, 1, subscriber);
        subscribeCallback.add(subscriber);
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
                // Unlike the login screen, a failed login here also calls onRegisterFailed,
                // because it follows a successful register.
                if (account != null && !TextUtils.isEmpty(account.innerAccount)) {
                    view.onLoginSuccess();
                } else {
                    view.showMsg(R.string.login_false);
                    view.onRegisterFailed();
                }
            }
        };

        repository.login(account, password, "", "", "", subscriber);
        subscribeCallback.add(subscriber);
    }
}
