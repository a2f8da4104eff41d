/*
 * One lazily created instance shares a Gson and reaches the server through a Retrofit LoginApi
 * built from HttpMethods on each request. Network methods go either through request, which
 * delivers call's parsed data on the main thread, or through loginCall, which first marks the
 * returned account as current in the database and in AppContext. Local methods run greenDAO work
 * through local. makeCurrent and save are synchronized on the instance, so concurrent logins do
 * not interleave their flag updates.
 */
package com.app.lg4e.model;

import app.bus.AppContext;

import com.app.lg4e.pojo.RegisterInfo;
import com.app.my.beans.BindBean;
import com.app.pojo.RegisterResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import base.lib.util.crypto.PasswordUtil;

import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.exception.RemoteServerException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Login, registration, binding and password retrieval against the shop server, and the saved
 * accounts (greenDAO Account table). Passwords leave the app encrypted (PasswordUtil); a server
 * answer with status other than 1 ends in an error whose cause is a RemoteServerException holding
 * the answer's info and data. A successful login stores the account as the current one.
 */
public class LoginDataRepository {

    /**
     * A single generic form POST. The path is resolved against the Retrofit base URL, and the data
     * stays raw JSON for call to convert.
     */
    public interface LoginApi {
        @FormUrlEncoded
        @POST
        Observable<Result<JsonElement>> post(@Url String path, @FieldMap Map<String, Object> params);
    }

    public static LoginDataRepository instance;

    /**
     * Synchronized so that two threads asking at once still share one instance.
     */
    public static synchronized LoginDataRepository getInstance() {
        if (instance == null) {
            instance = new LoginDataRepository();
        }
        return instance;
    }

    /**
     * Used by call to turn the answer's data into the requested type.
     */
    public final Gson gson = new Gson();

    /**
     * LinkedHashMap keeps the form fields in insertion order. Null codes are dropped by call, so a
     * missing googleCode, for example, is not sent at all.
     */
    public void login(String name, String password, String guid, String googleCode, String verifyCode, Observer<Account> subscriber) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("name", name);
        params.put("passwd", PasswordUtil.encrypt(password));
        params.put("guid", guid);
        params.put("google", googleCode);
        params.put("verify", verifyCode);
        loginCall("user/login/Login", name, params, subscriber);
    }

    /** Login with the extra factors the server asked for; the map holds the encrypted password. */
    public void verifyLogin(String name, Map<String, String> map, Observer<Account> subscriber) {
        loginCall("user/login/Login", name, new LinkedHashMap<String, Object>(map), subscriber);
    }

    public void loginBySms(String mobile, String verifyCode, Observer<Account> subscriber) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("verify", verifyCode);
        // The mobile doubles as the loginUser fallback when the answer has none.
        loginCall("user/login/SmsLogin", mobile, params, subscriber);
    }

    /** Logs a saved account in again by its token: the user name, or "" when the token no longer holds. */
    public void autoLogin(Account account, Observer<String> subscriber) {
        Map<String, Object> params = new LinkedHashMap<>();
        // A null account sends an empty token.
        params.put("token", account == null ? "" : account.accessToken);
        this.<String>call("user/login/AutoLogin", params, String.class)
                .map(userName -> {
                    // An empty name means the token was refused, so the current account stays as
                    // it was; any other answer makes this account current again.
                    if (!userName.isEmpty()) {
                        makeCurrent(account);
                    }
                    return userName;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /** Checks the current account's session (start-up). */
    public void autoLogin(Observer<String> subscriber) {
        Account account = AppContext.getInstance().getAccount();
        // No stored token means nothing to check: the subscriber gets "" at once, on the calling
        // thread, and no request is made.
        if (account == null || account.accessToken == null || account.accessToken.isEmpty()) {
            Observable.just("").subscribe(subscriber);
            return;
        }
        autoLogin(account, subscriber);
    }

    public void getThirdPartyInfo(Map params, Observer<Account> subscriber) {
        request("user/login/ThirdLogin", params, Account.class, subscriber);
    }

    public void verifyPhone(Map<String, String> map, Observer<BindBean> subscriber) {
        request("user/login/ThirdVerifyPhone", map, BindBean.class, subscriber);
    }

    public void threeBind(Map<String, String> map, Observer<Account> subscriber) {
        // Binding logs in too: the mobile becomes the loginUser fallback, and the answer becomes
        // the current account.
        loginCall("user/login/ThirdBind", map.get("mobile"), new LinkedHashMap<String, Object>(map), subscriber);
    }

    public void bindUser(Map params, Observer<Boolean> subscriber) {
        // Same endpoint as threeBind, but it only reports success and leaves the current account
        // untouched.
        request("user/login/ThirdBind", params, Boolean.class, subscriber);
    }

    public void getGeetestConf(Observer<JSONObject> subscriber) {
        // The Gson element is written out as text and parsed into an org.json JSONObject. An
        // answer that is not an object fails that parse and reaches onError.
        this.<JsonElement>call("user/login/GeetestConf", new LinkedHashMap<>(), JsonElement.class)
                .map(json -> new JSONObject(json.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /** Sends an SMS code; type 0 for an existing account, 1 for a new one. */
    public void getVerify(String mobile, int type, Observer<Boolean> subscriber) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        request("user/verify/GetSmsVerify", params, Boolean.class, subscriber);
    }

    public void getEmailVerify(String email, int type, Observer<Boolean> subscriber) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("email", email);
        params.put("type", type);
        request("user/verify/GetEmailVerify", params, Boolean.class, subscriber);
    }

    public void verifySmsCodeValid(String mobile, String code, Observer<Boolean> subscriber) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("verify", code);
        request("user/verify/CheckSmsVerifyValid", params, Boolean.class, subscriber);
    }

    /** true when the mobile belongs to an account. */
    public void checkMobile(String mobile, Observer<Boolean> subscriber) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        request("user/register/CheckMobile", params, Boolean.class, subscriber);
    }

    public void mobileRequire(Observer<RegisterInfo> subscriber) {
        request("user/register/RegisterInfo", new LinkedHashMap<>(), RegisterInfo.class, subscriber);
    }

    public void getIntroducer(Map params, Observer<List<String>> subscriber) {
        // The anonymous TypeToken subclass keeps the List<String> element type for Gson.
        request("user/register/GetIntroducer", params, new TypeToken<List<String>>() {
        }.getType(), subscriber);
    }

    public void register(Map params, Observer<RegisterResultBean> subscriber) {
        request("user/register/Register", params, RegisterResultBean.class, subscriber);
    }

    /** Sets a new login ("1") or pay ("2") password after the code check of the operator (phone, 5 email, 6 questions). */
    public void findPwd(String account, String pwd, String verifyCode, String method, String operator, Observer<Boolean> subscriber) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("account", account);
        // Only the new password is encrypted; the code and the selectors are sent as given.
        params.put("passwd", PasswordUtil.encrypt(pwd));
        params.put("verify", verifyCode);
        params.put("method", method);
        params.put("operator", operator);
        request("user/password/FindPwd", params, Boolean.class, subscriber);
    }

    public void findPwdByEmail(String account, String pwd, String verifyCode, String method, Observer<Boolean> subscriber) {
        findPwd(account, pwd, verifyCode, method, "5", subscriber);
    }

    public void findPwdByMibao(String account, String pwd, String verifyCode, String method, Observer<Boolean> subscriber) {
        findPwd(account, pwd, verifyCode, method, "6", subscriber);
    }

    /** The saved accounts, the latest first. */
    public void getAccounts(Observer<List<Account>> subscriber) {
        // makeCurrent stamps createTime with the login time, so this order puts the most recently
        // logged-in account first.
        local(() -> dao().queryBuilder().orderDesc(AccountDao.Properties.CreateTime).list(), subscriber);
    }

    /** Saves the account (by its account name), keeping its current flag. */
    public void insertOrUpdateAccount(Account account, Observer<Boolean> subscriber) {
        local(() -> {
            // Goes through save, so an existing row with the same account name is replaced rather
            // than duplicated.
            save(account);
            return true;
        }, subscriber);
    }

    public void deleteByAccount(Account account, Observer<Boolean> subscriber) {
        local(() -> {
            List<Account> rows = dao().queryBuilder().where(AccountDao.Properties.Account.eq(account.account)).list();
            dao().deleteInTx(rows);
            // false when no row matched; if several rows share the name, all of them are removed.
            return !rows.isEmpty();
        }, subscriber);
    }

    /**
     * name fills loginUser only when the server leaves it null, so the saved list still shows the
     * name the user typed.
     */
    private void loginCall(String path, String name, Map<String, Object> params, Observer<Account> subscriber) {
        this.<Account>call(path, params, Account.class)
                .map(account -> {
                    if (account.loginUser == null) {
                        account.loginUser = name;
                    }
                    // Runs inside the stream before delivery, so the subscriber receives an
                    // account that is already stored and set in AppContext.
                    makeCurrent(account);
                    return account;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private synchronized void makeCurrent(Account account) {
        // Clears every row currently flagged, leaving at most one current account after the save
        // below.
        List<Account> current = dao().queryBuilder().where(AccountDao.Properties.Current.eq(1)).list();
        for (Account a : current) {
            a.current = 0;
        }
        dao().updateInTx(current);
        account.current = 1;
        // Seconds since the epoch, the same unit save uses.
        account.createTime = System.currentTimeMillis() / 1000;
        save(account);
        AppContext.getInstance().setAccount(account);
    }

    private synchronized void save(Account account) {
        // Looks up the stored row with the same account name.
        Account old = dao().queryBuilder().where(AccountDao.Properties.Account.eq(String.valueOf(account.account))).unique();
        // Taking the old id makes insertOrReplace overwrite that row. With no row, the id stays
        // null and a new row is inserted.
        account.id = old == null ? null : old.id;
        // An existing time is kept, so saving through insertOrUpdateAccount does not move an
        // account in the list order.
        if (account.createTime == null) {
            account.createTime = System.currentTimeMillis() / 1000;
        }
        dao().insertOrReplace(account);
    }

    private AccountDao dao() {
        return DBHelper.getInstance().getAccountDao();
    }

    private <T> void request(String path, Map params, Type type, Observer<T> subscriber) {
        // Work is subscribed on the io scheduler and results are observed on the main thread, as
        // in every network method here.
        this.<T>call(path, params, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /** POSTs the form and gives the answer's data as the type; Boolean answers give true, String ones "" for none. */
    private <T> Observable<T> call(String path, Map params, Type type) {
        // Null-valued entries are dropped and keys are turned into strings; for example,
        // {guid=null, name=a} posts only name.
        Map<String, Object> form = new LinkedHashMap<>();
        for (Object key : params.keySet()) {
            if (params.get(key) != null) {
                form.put(String.valueOf(key), params.get(key));
            }
        }
        // A LoginApi proxy is created from HttpMethods' Retrofit on every call.
        return HttpMethods.getInstance().getRetrofit().create(LoginApi.class).post(path, form).map(result -> {
            // Any status other than 1 becomes an error. The outer message is the server info, and
            // the RemoteServerException cause also carries the data, so callers can inspect a
            // refused answer.
            if (result.getStatus() != 1) {
                throw new RuntimeException(result.getInfo(), new RemoteServerException(result.getInfo(), result.getData()));
            }
            JsonElement data = result.getData();
            // Boolean results treat missing or non-primitive data as success: data {} gives true,
            // while a primitive such as false is parsed by Gson.
            if (type == Boolean.class && (data == null || data.isJsonNull() || !data.isJsonPrimitive())) {
                return (T) Boolean.TRUE;
            }
            // String results: missing data gives "", an object or array gives its JSON text, and a
            // primitive is parsed normally.
            if (type == String.class && (data == null || data.isJsonNull())) {
                return (T) "";
            }
            if (type == String.class && !data.isJsonPrimitive()) {
                return (T) data.toString();
            }
            // All other types are parsed by Gson; a mismatch throws inside map and reaches
            // onError.
            return gson.fromJson(data, type);
        });
    }

    private <T> void local(java.util.concurrent.Callable<T> work, Observer<T> subscriber) {
        // fromCallable defers the database work until subscription, so it runs on the io
        // scheduler.
        Observable.fromCallable(work).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
