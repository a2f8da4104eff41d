/*
 * Drives the account login screen. Each request builds a BaseSubscriber, hands it to the shared
 * LoginDataRepository and adds it to subscribeCallback, so release can dispose all pending work at
 * once. Results flow back through ThirdPartyView, and callbacks that touch the view first check it
 * is still set, because release nulls it. The accounts list given to the constructor is shared
 * with the caller and updated in place by loadAccounts and deleteAccount. Logging in with a saved
 * account can fall back to saveAccount, which persists the account and then calls loadAccounts to
 * refresh the list.
 */
package app.login.account;

import app.base.view.BaseSubscriber;

import io.reactivex.disposables.CompositeDisposable;

import app.util2.Logger;
import app.util2.NetworkUtils;
import base.lib.util.crypto.PasswordUtil;

import android.text.TextUtils;
import android.util.Log;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.pojo.LoginVerifyBean;
import com.jinxiufeiyi.app.R;

import common.app.im.exception.RemoteServerException;
import common.app.im.model.base.RequstData;
import common.app.lg4e.entity.Account;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyPresenterImpl implements ThirdPartyPresenter {

    /**
     * Set in the constructor and cleared by release; callbacks treat null as the screen being
     * gone.
     */
    public ThirdPartyView view;

    public LoginDataRepository repository;

    /**
     * Shared with the caller and updated in place, so anyone holding the same list sees the
     * changes.
     */
    public List<Account> accounts;

    /**
     * Collects every subscriber this presenter starts, so release can dispose them together.
     */
    public CompositeDisposable subscribeCallback;

    /**
     * Registers itself with the view immediately, so the view can call back before any request is
     * made.
     */
    public ThirdPartyPresenterImpl(ThirdPartyView view,List<Account> accounts) {
        this.view = view;
        view.setPresenter(this);
        this.accounts = accounts;
        this.repository = LoginDataRepository.getInstance();
        this.subscribeCallback = new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    @Override
    public void release(){
        // Pending requests are disposed before the view is dropped, so any result still delivered
        // meets the null-view guards instead of a released screen.
        if(subscribeCallback!=null){
            subscribeCallback.dispose();
        }
        view = null;
    }


    @Override
    public void sendVerifyCode(String region) {
        // Built with the view and a waiting text; the success message shows only while the view is
        // attached.
        BaseSubscriber subscriber = new BaseSubscriber<Boolean>(view,view.getContext().getString(R.string.hold_on)){
            @Override
            public void onSuccess(Boolean aBoolean) {
                if(view==null){
                    return;
                }
                view.showMsg(R.string.app_getcode_success);
            }
        };
        repository.getVerify(region,0,subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void loginWithWechat(String code) {
        // Parameters for resolving the WeChat code; the same type string also tags the returned
        // account.
        Map params = new TreeMap<>();
        params.put("type", "weixin");
        params.put("code", code);
        params.put("state", "com.newsc");
        BaseSubscriber subscriber = new BaseSubscriber<Account>(){
            @Override
            public void showError(Throwable e) {
                super.showError(e);
                view.onThirdPartyError();
            }

            @Override
            public void onSuccess(Account account) {
                if(view == null){
                    return;
                }
                account.type = "weixin";
                // Status 0 goes to binding, 1 shows the account notice, and any other status does
                // nothing.
                if (account.status == 0) {
                    //跳转绑定
                    view.goToBind(account);
                } else if (account.status == 1) {
                    view.showAccountNotice(account);
                }
            }
        };
        repository.getThirdPartyInfo(params,subscriber);
        subscribeCallback.add(subscriber);

    }

    @Override
    public void loginWithQq(JSONObject jsonObject) {
        Map params = new TreeMap<>();
        // A null object returns before any request is sent.
        if (jsonObject == null) return;
        String openId = null;
        // A missing openid leaves it null, and the request is still sent with that null value.
        try {
            openId = jsonObject.getString("openid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("type", "qq");
        params.put("openid", openId);

        BaseSubscriber subscriber = new BaseSubscriber<Account>(){

            @Override
            public void showError(Throwable e) {
                super.showError(e);
                view.onThirdPartyError();
            }

            @Override
            public void onSuccess(Account account) {
                if(view==null){
                    return;
                }
                if(account == null){
                    return;
                }

                account.type = "qq";
                if (account.status == 0) {
                    // Defaults kept if parsing stops early: empty nickname, and null icon, gender
                    // and openid.
                    String nickName = "";
                    String ico = null;
                    String gender = null;
                    String openid = null;
                    // getString throws at the first missing key, so later fields keep their
                    // defaults; for example, with no gender key the nickname is set but gender and
                    // icon stay null.
                    try {
                        openid = jsonObject.getString("openid");
                        nickName = jsonObject.getString("nickname");
                        gender = jsonObject.getString("gender");
                        // Gender text equal to resource app_string_49 becomes "0", text equal to
                        // app_string_50 becomes "1", and any other text passes through unchanged.
                        if(view.getContext().getString(R.string.app_string_49).equals(gender))
                        {
                           gender = "0";
                        }
                        if(view.getContext().getString(R.string.app_string_50).equals(gender))
                        {
                            gender = "1";
                        }
                        ico = jsonObject.getString("figureurl_qq_2");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    account.nickName = nickName;
                    account.ico = ico;
                    account.gender = gender;
                    account.openid = openid;
                    view.goToBind(account);
                } else if (account.status == 1) {
                    view.showAccountNotice(account);
                }
            }
        };
        repository.getThirdPartyInfo(params,subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void loadGeetestConfig(ResultCallback callback) {
        BaseSubscriber subscriber = new BaseSubscriber<JSONObject>(){
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The callback runs only while the view is attached and a callback was given.
                if(view == null){
                    return;
                }
                if(callback != null) {
                    callback.onResult(jsonObject);
                }
            }
        };
        repository.getGeetestConf(subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void loadAccounts() {
        BaseSubscriber subscriber = new BaseSubscriber<List<Account>>() {

            @Override
            public void showError(Throwable e) {
                // Failures are only logged; the list and the view stay as they were.
                Logger.logEvent( "WXEntryPresenter", Log.getStackTraceString(e));
            }

            @Override
            public void onSuccess(List<Account> list) {
                // Skipped after release or when no shared list was given.
                if (view == null || accounts == null) {
                    return;
                }
                // Clears and then refills the shared list in place so references to it stay valid,
                // then asks the view to redraw.
                accounts.clear();
                accounts.addAll(list);
                Logger.logEvent( "WXEntryPresenter", accounts.toString());
                // 刷新账号列表
                view.refreshAccounts();
            }
        };
        repository.getAccounts(subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void deleteAccount(Account account) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>(){
            @Override
            public void onSuccess(Boolean aBoolean) {
                if(view==null){
                    return;
                }
                // The local list changes only when the repository reports true, but the view is
                // refreshed either way.
                if (aBoolean) {
                    accounts.remove(account);
                }
                view.refreshAccounts();
            }
        };
        repository.deleteByAccount(account, subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void loginWithPassword(String name, String loginPass, String mobile, String email, String googleCode) {

        // The view's activity is read here, so the view must be attached; offline, the user sees
        // an error and nothing is sent.
        if (!NetworkUtils.isNetworkConnected(view.getActivity())) {
            view.showMessageRes(R.string.net_error);
            return;
        }

        // The password is encrypted with PasswordUtil before it goes into the request.
        String password = PasswordUtil.encrypt(loginPass);
        // TreeMap keeps its keys sorted; with a mobile number given, the order is guid, mobile,
        // name, passwd.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("name", name);
        map.put("passwd", password);
        map.put("guid", "");

        map.put("guid", "");

        // Optional fields are added only when non-empty, so both null and "" are left out.
        if (!TextUtils.isEmpty(googleCode)) {
            map.put("google", googleCode);
        }
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        view.showLoadingDialog();
        BaseSubscriber subscriber = new BaseSubscriber<Account>(){
            @Override
            public void onSuccess(Account account) {
                if(view==null){
                    return;
                }
                view.hindeLoading();
                // A missing account or an empty innerAccount counts as failure.
                if (account == null || TextUtils.isEmpty(account.innerAccount)) {
                    view.showLoginError("");
                } else {
                    view.onLoginSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.showError(e);
                view.hindeLoading();
            }
        };

        repository.verifyLogin(name,map,subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void loginWithAccount(Account accountToLogin) {

        // The loading dialog is shown before the request and hidden in both callbacks.
        view.showLoadingDialog();
        BaseSubscriber subscriber = new BaseSubscriber<String>(){
            @Override
            public void onSuccess(String result) {
                if(view==null){
                    return;
                }
                view.hindeLoading();
                // A non-empty result counts as success; an empty one saves the given account back
                // instead.
                if(!TextUtils.isEmpty(result)){
                    view.onLoginSuccess();
                }else if(accountToLogin != null){
                    saveAccount(accountToLogin);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.showError(e);
                // On error the given account is also saved back, which empties its access token
                // and reloads the list.
                if(accountToLogin != null){
                    saveAccount(accountToLogin);
                }
                view.hindeLoading();
            }
        };
        repository.autoLogin(accountToLogin, subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void sendEmailCode(String email) {

        BaseSubscriber subscriber = new BaseSubscriber<Boolean>(){
            @Override
            public void onSuccess(Boolean aBoolean) {
                if(view==null){
                    return;
                }
                view.showMsg(R.string.app_getcode_success);
            }
        };
        repository.getEmailVerify(email,0,subscriber);
        subscribeCallback.add(subscriber);
    }

    @Override
    public void login(String userName, String password, String guid, String googleCode, String verifyCode) {

        // Same check as loginWithPassword: offline shows an error and returns before the loading
        // dialog appears.
        if (!NetworkUtils.isNetworkConnected(view.getActivity())) {
            view.showMessageRes(R.string.net_error);
            return;
        }
        view.showLoadingDialog();

        BaseSubscriber subscriber = new BaseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                if(view==null){
                    return;
                }
                view.hindeLoading();
                if(account == null || TextUtils.isEmpty(account.innerAccount)){
                    view.showLoginError("");
                }else{
                    // An account with is_weak_pwd equal to 1 goes to the weak-password notice
                    // instead of success.
                    if (account.is_weak_pwd == 1) {
                        view.onWeakPassword();
                    } else {
                        view.onLoginSuccess();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view==null){
                    return;
                }
                view.hindeLoading();
                // A RemoteServerException cause may carry mData describing which extra checks are
                // needed.
                Throwable cause = e.getCause();
                if (cause instanceof RemoteServerException) {
                    RemoteServerException exception = (RemoteServerException) cause;
                    if (exception != null) {
                        Object exceptionData = exception.mData;
                        if (exceptionData != null) {
                            try {
                                // mData is converted to LoginVerifyBean by serializing it with
                                // Gson and parsing the JSON back.
                                String json = RequstData.mGson.toJson(exceptionData);
                                LoginVerifyBean result = RequstData.mGson.fromJson(json, LoginVerifyBean.class);

                                if (result != null) {
                                    int checkGoogle = result.checkGoogle;
                                    int checkSms = result.checkSms;
                                    int checkEmail = result.checkEmail;
                                    // Any flag equal to 1 asks the user to pick a method; for
                                    // checkGoogle 0, checkSms 1 and checkEmail 0, the view gets
                                    // false, true, false along with the returned email, mobile and
                                    // country code.
                                    if (checkGoogle == 1 || checkSms == 1 || checkEmail == 1) {
                                        view.showVerifyChoices(userName,password, checkGoogle == 1, checkSms == 1, checkEmail == 1, result.email,result.mobile,result.country_code);
                                    } else {
                                        showError(e);
                                    }
                                } else {
                                    showError(e);
                                }
                                // Once conversion succeeds the error is fully handled here; a
                                // conversion exception falls through to the generic showError
                                // below.
                                return;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
                // Reached for any other cause, a missing mData or a failed conversion.
                showError(e);
            }
        };

        repository.login(userName,password,guid, googleCode, verifyCode,subscriber);
        subscribeCallback.add(subscriber);
    }

    /**
     * Persists an account with its access token set to an empty string, then reloads the list
     * through loadAccounts on success.
     */
    public final void saveAccount(Account account) {
        account.accessToken = "";
        BaseSubscriber subscriber = new BaseSubscriber<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                loadAccounts();
            }

            // Empty, so a failed save shows nothing.
            @Override
            public void showError(Throwable e) {

            }
        };
        repository.insertOrUpdateAccount(account,subscriber);
        subscribeCallback.add(subscriber);

    }
}
