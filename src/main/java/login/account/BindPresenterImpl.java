/*
 * Presents the account-binding screen. Each method builds a BaseSubscriber whose callbacks turn
 * the repository result into calls on BindView2, hands it to the shared LoginDataRepository, and
 * adds it to one CompositeDisposable. The constructor registers this presenter with the view, so
 * the two reference each other until release. release disposes every tracked subscriber and drops
 * the view; the request methods dereference view, so they can only be used before release.
 * verifyPhone and threeBind manage the loading indicator themselves and pair showLoading with
 * hindeLoading on both outcomes.
 */
package login.account;

import app.base.view.BaseSubscriber;

import io.reactivex.disposables.CompositeDisposable;

import android.text.TextUtils;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.pojo.RegisterInfo;
import com.app.my.beans.BindBean;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BindPresenterImpl implements BindPresenter {
    /**
     * Process-wide instance from LoginDataRepository.getInstance, shared with the other
     * presenters.
     */
    public LoginDataRepository repository;

    public BindView2 view;

    /**
     * Collects every request subscriber so release can dispose them together; a
     * CompositeDisposable disposes anything added after its own disposal at once.
     */
    public CompositeDisposable subscriptions;

    public BindPresenterImpl(BindView2 view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
        subscriptions = new CompositeDisposable();
    }


    @Override
    public void start() {

    }

    @Override
    public void requireMobile() {
        BaseSubscriber<RegisterInfo> subscriber = new BaseSubscriber<RegisterInfo>(view, view.getContext().getString(R.string.hold_on)) {

            @Override
            public void onSuccess(RegisterInfo registerInfo) {
                view.showRegisterInfo(registerInfo);
            }
        };
        repository.mobileRequire(subscriber);
        subscriptions.add(subscriber);
    }

    @Override
    public void loadIntroducers(String pr, String city, String comp, String comTown) {

        BaseSubscriber<List<String>> subscriber = new BaseSubscriber<List<String>>(view, view.getContext().getString(R.string.hold_on)) {
            @Override
            public void onSuccess(List<String> strings) {
                view.showIntroducers(strings);
            }
        };
        // TreeMap orders keys alphabetically, so the request carries city, county, province, town
        // in that order; the comp argument is sent as county.
        Map<String, String> params = new TreeMap<>();
        params.put("province", pr);
        params.put("city", city);
        params.put("county", comp);
        params.put("town", comTown);

        repository.getIntroducer(params, subscriber);
        subscriptions.add(subscriber);


    }

    @Override
    public void release() {
        // Disposing first cancels in-flight requests, so their callbacks are not delivered after
        // the view is cleared.
        if (null != subscriptions)
            subscriptions.dispose();
        view = null;
    }




    @Override
    public void verifyPhone(Map<String, String> map) {
        view.showLoading();
        // An empty text goes to BaseSubscriber while showLoading above raises the indicator;
        // showError and onSuccess both call hindeLoading, so it is lowered on either outcome.
        BaseSubscriber<BindBean> subscriber = new BaseSubscriber<BindBean>(view, "") {
            @Override
            public void showError(Throwable e) {
                super.showError(e);
                view.hindeLoading();
            }

            @Override
            public void onSuccess(BindBean bindBean) {
                view.hindeLoading();
                view.onPhoneVerified(bindBean);
            }
        };
        repository.verifyPhone(map, subscriber);

        subscriptions.add(subscriber);

    }

    @Override
    public void getVerify(String mobile, int type) {
        // Three distinct view signals: true gives onVerifySuccess, false gives
        // onVerifyFailed(null) with no message, and an error gives onVerifyError after the base
        // handling.
        BaseSubscriber subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void showError(Throwable e) {
                super.showError(e);
                view.onVerifyError();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean)
                    view.onVerifySuccess();
                else
                    view.onVerifyFailed(null);
            }
        };

        repository.getVerify(mobile, type, subscriber);
        subscriptions.add(subscriber);

    }

    @Override
    public void threeBind(Map<String, String> map) {
        view.showLoading();
        // The loading shown here is hidden in both showError and onSuccess.
        BaseSubscriber subscriber = new BaseSubscriber<Account>(view, "") {
            @Override
            public void showError(Throwable e) {
                super.showError(e);
                view.hindeLoading();
            }

            @Override
            public void onSuccess(Account account) {
                view.hindeLoading();
                // Success counts only with a non-empty innerAccount; otherwise it is shown as a
                // failed login, as in LoginPresenterImpl.
                if (null != account && !TextUtils.isEmpty(account.innerAccount)) {
                    view.onThreeBindSuccess();
                } else {
                    view.showMsg(R.string.login_false);
                }
            }
        };
        repository.threeBind(map, subscriber);
        subscriptions.add(subscriber);


    }
}
