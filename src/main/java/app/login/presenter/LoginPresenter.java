/*
 * Runs the startup login check. start tries an automatic login when the network is up, and every
 * outcome funnels into finishLogin. finishLogin waits two seconds, drops the stored account unless
 * the login succeeded, and then tells the view through onSessionCleared. Pending work is tracked
 * in one CompositeDisposable, so release cancels it and detaches the view.
 */
package app.login.presenter;

import app.bus.AppContext;
import app.base.view.BaseSubscriber;
import app.util2.NetworkUtils;
import app.util2.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import com.app.lg4e.model.LoginDataRepository;

import common.app.lg4e.entity.Account;

public class LoginPresenter implements LoginContractPresenter {

    public LoginContractView view;
    public CompositeDisposable disposables;
    public LoginDataRepository repository;

    public LoginPresenter(LoginContractView view) {

        this.view = view;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
        repository = LoginDataRepository.getInstance();
    }

    @Override
    public void start() {
        // With no network, the auto-login is skipped and the flow goes straight to the failure
        // path.
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            finishLogin(false);
            return;
        }
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String sessionId) {
                // The view is nulled by release, so a result that arrives after release is
                // ignored.
                if (view == null) return;
                // A non-empty session id counts as logged in; an empty one wipes the saved token
                // before reporting failure.
                if (!TextUtils.isEmpty(sessionId)) {
                    finishLogin(true);
                } else {
                    clearSession();
                    finishLogin(false);
                }
            }

            @Override
            public void showError(Throwable e) {
                finishLogin(false);
            }
        };
        repository.autoLogin(subscriber);
        // Tracked so that release can cancel an auto-login that is still in flight.
        disposables.add(subscriber);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void release() {
        // Once disposed, the composite also disposes anything added later, so a finishLogin
        // running after this never reaches the view.
        disposables.dispose();
        this.view = null;
    }



    public final void clearSession() {
        Account account = AppContext.getInstance().getAccount();
        // With no account or an empty user name, there is no stored session to clear.
        if (account == null || TextUtils.isEmpty(account.getUserName())) {
            return;
        }
        // Blanks only the token and persists the change; the save result is ignored.
        account.accessToken = "";
        repository.insertOrUpdateAccount(account, new BaseSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }
        });
    }



    public final void finishLogin(final boolean mainUser) {

        Disposable disposable = Observable.just(mainUser)

                .doOnNext(aBoolean -> {
                    // Wait two seconds before continuing
                    try {
                        // This pause sits before applySchedulers, so the thread it blocks depends
                        // on the schedulers that call applies.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(aBoolean -> {
                    // On failure the in-memory account is dropped, while on success it is kept.
                    // onSessionCleared fires in both cases.
                    if (!mainUser) {
                        AppContext.getInstance().setAccount(null);
                    }
                    // Reads the field once so that a release between the check and the call cannot
                    // leave a null view.
                    LoginContractView currentView = view;
                    if (currentView == null) return;
                    currentView.onSessionCleared();
                }).subscribe();
        disposables.add(disposable);


    }
}
