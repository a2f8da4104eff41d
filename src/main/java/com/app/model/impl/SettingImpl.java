/*
 * Builds the account-settings requests and keeps the locally stored login account in step with
 * them. Each remote method turns its arguments into a Request through the inherited getRequest and
 * returns the matching SettingService Observable, so nothing is sent until the caller subscribes.
 * The profile, robot-name, password and mobile calls add a doOnNext that runs only on a successful
 * result. That step patches the in-memory account from AppContext and hands it to
 * saveLoginAccountToDb, which writes on the io scheduler and leaves that account as the single row
 * marked current. logout makes no server call: it clears the current rows, the AppContext account
 * and the IM session, then reports the outcome as a status.
 */
package com.app.model.impl;

import app.bus.AppContext;
import app.util2.Logger;
import base.lib.util.crypto.PasswordUtil;

import app.ui.ImManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.QueryBuilder;

import android.text.TextUtils;

import com.app.lg4e.pojo.AppVersion;
import com.app.model.ModelContact;
import com.app.model.net.service.SettingService;
import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;
import com.app.pojo.Bank;
import com.app.pojo.BindStatus;
import com.app.pojo.Guid;

import common.app.base.model.http.bean.Request;
import common.app.base.model.http.bean.Result;
import common.app.base.model.impl.BaseImpl;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;
import common.app.pojo.Address;
import common.app.pojo.Area;
import common.app.pojo.BankCard;

import java.util.List;
import java.util.Map;

public class SettingImpl extends BaseImpl implements ModelContact.SettingAble {
    /**
     * Java runs field initializers after the BaseImpl constructor returns, so mRetrofit must
     * already be set by then or this line throws during construction.
     */
    public SettingService mSettingService = mRetrofit.create(SettingService.class);
    /**
     * Used by saveLoginAccountToDb for the lookups, demotion, insert and update of account rows.
     */
    public AccountDao mAccountDao = DBHelper.getInstance().getAccountDao();

    //清除本地当前登录账号的状态和令牌
    private void reSetAccount() {
        AccountDao mAccountDao = DBHelper.getInstance().getAccountDao();
        QueryBuilder<Account> queryBuilder = mAccountDao.queryBuilder();
        // Current is compared as the string "1", so this selects every row flagged as the
        // logged-in account, whatever the count.
        queryBuilder.where(AccountDao.Properties.Current.eq("1"));
        List<Account> list = queryBuilder.build().forCurrentThread().list();
        if (list != null && list.size() > 0) {
            // Each matched row loses its current flag and its token, so no stored row is left
            // holding a usable login.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCurrent(0);
                list.get(i).setAccessToken("");
            }
            // The changed rows are written back in one transaction rather than row by row.
            mAccountDao.updateInTx(list);
        }
        // Also drops the in-memory account, so later AppContext.getAccount calls see no logged-in
        // user.
        AppContext.getInstance().clearAccount();
    }

    /**
     * Runs asynchronously and returns at once, so the caller cannot see when, or whether, the row
     * was written.
     */
    private void saveLoginAccountToDb(Account account) {
        // A null account is ignored and nothing is written.
        if (account == null) return;
        Observable.fromArray(account).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        final QueryBuilder<Account> queryBuilder = mAccountDao.queryBuilder();
                        // Finds the existing rows for this user by matching both InnerAccount and
                        // Account.
                        queryBuilder.where(AccountDao.Properties.InnerAccount.eq(account.getInnerAccount()),
                                AccountDao.Properties.Account.eq(account.getAccount()));
                        final List<Account> userList = queryBuilder.build().forCurrentThread().list();

                        final QueryBuilder<Account> queryBuilderCur = mAccountDao.queryBuilder();
                        // Separately collects every row now flagged current, which may belong to
                        // another user.
                        queryBuilderCur.where(AccountDao.Properties.Current.eq("1"));

                        List<Account> curUserList = queryBuilderCur.build().forCurrentThread().list();
                        // The create time is refreshed on every save, in whole seconds: 12345678
                        // ms gives 12345.
                        account.setCreateTime(System.currentTimeMillis() / 1000);
                        // The create time was just set, so only a missing token, inner account,
                        // account or nickname stops the save; then neither the database nor
                        // AppContext changes.
                        boolean validate = validate(account);
                        if (!validate) return;
                        // Every current row is demoted first, so after the insert or update this
                        // account is the only one flagged current.
                        if (curUserList != null && curUserList.size() > 0) {
                            for (int i = 0; i < curUserList.size(); i++) {
                                curUserList.get(i).setCurrent(0);
                            }
                            mAccountDao.updateInTx(curUserList);
                        }

                        // The flag is set before AppContext is updated and the row is written, so
                        // both see Current=1.
                        account.setCurrent(1);
                        AppContext.getInstance().setAccount(account);
                        Logger.logMessage("log", "save Account=" + account.toString());
                        // No stored row for this user, so a new row is inserted.
                        if (userList == null || userList.size() == 0) {
                            Logger.logMessage("log", "insert account");
                            mAccountDao.insert(account);
                        } else {
                            Logger.logMessage("log", "update account");
                            // One match: its id is copied so update overwrites that row instead of
                            // adding a second.
                            if (userList.size() == 1) {
                                account.setId(userList.get(0).getId());
                                mAccountDao.update(account);
                            } else {
                                // Several matches: all are deleted and one fresh row is inserted,
                                // collapsing the duplicates.
                                mAccountDao.deleteInTx(userList);
                                mAccountDao.insert(account);
                            }
                        }
                    }
                });
    }

    /**
     * Checks only for null: an empty token or nickname still passes.
     */
    private boolean validate(Account account) {
        if (account == null) return false;
        if (account.getAccessToken() == null) return false;
        if (account.getInnerAccount() == null) return false;
        if (account.getAccount() == null) return false;
        if (account.getNickName() == null) return false;
        if (account.getCreateTime() == null) return false;
        return true;
    }

    @Override
    public Observable<Result> userApprove(ApproveInfo info) {
        // The object overload of getRequest builds the parameter map from the approval info.
        Request request = getRequest(info);
        return mSettingService.userApprove(request.map);
    }

    @Override
    public Observable<Result<ApproveState>> getApproveState(String type) {
        // Sends a single "type" parameter.
        Request request = getRequest(new String[]{"type"}, new String[]{type});
        return mSettingService.getApproveState(request.map);
    }

    @Override
    public Observable<Result<List<Bank>>> getBankList() {
        // Null key and value arrays stand for an endpoint that takes no parameters.
        Request request = getRequest(null, null);
        return mSettingService.getBankList(request.map);
    }

    @Override
    public Observable<Result> doSign(Map map) {
        // The caller-built map goes through getRequest before it is sent.
        Request request = getRequest(map);
        return mSettingService.doSign(request.map);
    }


    @Override
    public Observable<Result> addBankCard(BankCard.Card card) {
        Request request = getRequest(card);
        return mSettingService.addBankCard(request.map);
    }

    @Override
    public Observable<Result<BankCard>> getBankCardList() {
        Request request = getRequest(null, null);
        return mSettingService.getBankCardList(request.map);
    }

    @Override
    public Observable<Result> delBankCard(String id) {
        Request request = getRequest(new String[]{"id"}, new String[]{id});
        return mSettingService.delBankCard(request.map);
    }

    @Override
    public Observable<Result> setDefaultBankCard(String id) {
        Request request = getRequest(new String[]{"id"}, new String[]{id});
        return mSettingService.setDefaultBankCard(request.map);
    }

    @Override
    public Observable<Result<AppVersion>> getVersion() {
        Request request = getRequest(null, null);
        return mSettingService.getVersion(request.map);
    }

    @Override
    public Observable<Result<List<Address>>> getAdrList() {
        Request request = getRequest(null, null);
        return mSettingService.getAdrList(request.map);
    }

    @Override
    public Observable<Result> delAddr(String id) {
        Request request = getRequest(new String[]{"id"}, new String[]{id});
        return mSettingService.delAddr(request.map);
    }

    @Override
    public Observable<Result> setDeafultAddr(String id) {
        Request request = getRequest(new String[]{"id"}, new String[]{id});
        return mSettingService.setDeafultAddr(request.map);
    }

    @Override
    public Observable<Result> addAddr(Address address) {
        // Keys and values pair up by position, thirteen each: region names go under the plain
        // keys, region ids under the _code keys, the detail under "address", the name under
        // "contact" and the mobile under "tel". Province, city, county and town must be non-null,
        // or getName throws here before any Observable exists.
        Request request = getRequest(
                new String[]{"province", "city", "county", "town", "province_code", "city_code", "county_code", "town_code", "address", "contact", "tel", "zipcode", "is_default"},
                new String[]{
                        address.getProvince().getName(),
                        address.getCity().getName(),
                        address.getCounty().getName(),
                        address.getTown().getName(),
                        address.getProvince().getId(),
                        address.getCity().getId(),
                        address.getCounty().getId(),
                        address.getTown().getId(),
                        address.getDetail(),
                        address.getName(),
                        address.getMobile(),
                        address.getZipcode(),
                        String.valueOf(address.getIs_default()
                        )});
        return mSettingService.addAddr(request.map);
    }

    @Override
    public Observable<Result> updateAddr(Address address) {
        // Same layout as addAddr with "id" added in front, fourteen positions in all; the id
        // selects which stored address the server changes.
        Request request = getRequest(
                new String[]{"id", "province", "city", "county", "town", "province_code", "city_code", "county_code", "town_code", "address", "contact", "tel", "zipcode", "is_default"},
                new String[]{
                        address.getId(),
                        address.getProvince().getName(),
                        address.getCity().getName(),
                        address.getCounty().getName(),
                        address.getTown().getName(),
                        address.getProvince().getId(),
                        address.getCity().getId(),
                        address.getCounty().getId(),
                        address.getTown().getId(),
                        address.getDetail(),
                        address.getName(),
                        address.getMobile(),
                        address.getZipcode(),
                        String.valueOf(address.getIs_default()
                        )});
        return mSettingService.updateAddr(request.map);
    }

    @Override
    public Observable<Result> updateUserInfo(Account account) {
        // Thirteen positional pairs: the icon is sent as "avatar" and the gender as "sex"; null
        // fields are passed as they are.
        Request request = getRequest(
                new String[]{"avatar", "nickname", "sex", "birthday", "province", "city", "county", "town", "province_code", "city_code", "county_code", "town_code", "address"},
                new String[]{
                        account.getIco(),
                        account.getNickName(),
                        account.getGender(),
                        account.getBirthday(),
                        account.getProvince(),
                        account.getCity(),
                        account.getCounty(),
                        account.getTown(),
                        account.getProvince_code(),
                        account.getCity_code(),
                        account.getCounty_code(),
                        account.getTown_code(),
                        account.getAddress()
                });
        // After a successful result with data, only a non-empty icon, nickname, gender or birthday
        // is copied into the current account; the region and address fields are sent but not
        // stored locally.
        return mSettingService.updateUserInfo(request.map).doOnNext(result -> {
            if (result != null && result.isSuccess() && result.getData() != null) {
                final Account cuAccount = AppContext.getInstance().getAccount();
                if (cuAccount != null) {
                    if (!TextUtils.isEmpty(account.getIco())) {
                        cuAccount.setIco(account.getIco());
                    }
                    if (!TextUtils.isEmpty(account.getNickName())) {
                        cuAccount.setNickName(account.getNickName());
                    }
                    if (!TextUtils.isEmpty(account.getGender())) {
                        cuAccount.setGender(account.getGender());
                    }
                    if (!TextUtils.isEmpty(account.getBirthday())) {
                        cuAccount.setBirthday(account.getBirthday());
                    }
                    saveLoginAccountToDb(cuAccount);
                }
            }
        });
    }

    @Override
    public Observable<Result> setRobotName(String name) {
        Request request = getRequest(
                new String[]{"robot_name"},
                new String[]{name});
        // Unlike updateUserInfo, a successful result without data is enough to store the new robot
        // name locally.
        return mSettingService.setRobotName(request.map).doOnNext(result -> {
            if (result != null && result.isSuccess()) {
                final Account cuAccount = AppContext.getInstance().getAccount();
                if (cuAccount != null) {
                    cuAccount.setRobot(name);
                    saveLoginAccountToDb(cuAccount);
                }
            }
        });
    }

    @Override
    public Observable<Result<Guid>> updatePwd(String old, String newPwd, String rePwd, String type, String verify_sms) {
        // All three passwords are encrypted with PasswordUtil before they go into the request;
        // type and verify_sms are sent unchanged.
        old = PasswordUtil.encrypt(old);
        newPwd = PasswordUtil.encrypt(newPwd);
        rePwd = PasswordUtil.encrypt(rePwd);
        Request request = getRequest(
                new String[]{"oldPwd", "newPwd", "rePwd", "type", "verify_sms"},
                new String[]{old, newPwd, rePwd, type, verify_sms});
        return mSettingService.updatePwd(request.map).doOnNext(result -> {
            // Acts only when the server returns a non-empty guid, which then replaces the stored
            // access token of the current account.
            if (result != null && result.isSuccess() && result.getData() != null && !TextUtils.isEmpty(result.getData().getGuid())) {
                final Account cuAccount = AppContext.getInstance().getAccount();
                if (cuAccount != null) {
                    cuAccount.setAccessToken(result.getData().getGuid());
                    saveLoginAccountToDb(cuAccount);
                }
            }
        });
    }

    @Override
    public Observable<Result> logout() {
        // Emits exactly one Result and completes, and never signals onError.
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> e) throws Exception {
                Result result = new Result();
                try {
                    // If the reset throws, imLogout is skipped and status 0 is reported.
                    reSetAccount();
                    ImManager.getInstance().imLogout();
                    // Status 1 means both the local reset and the IM logout finished without an
                    // exception.
                    result.setStatus(1);
                } catch (Exception ex) {
                    result.setStatus(0);
                }
                e.onNext(result);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<Result<List<Area>>> getAreaChild(String code, String level) {
        // Sends the parent area code and level, for a lookup of the areas under it.
        Request request = getRequest(
                new String[]{"code", "level"},
                new String[]{code, level});
        return mSettingService.getAreaChild(request.map);
    }

    @Override
    public Observable<Result<List<BindStatus>>> getBindStatus(Map map) {
        Request request = getRequest(map);
        return mSettingService.getBindStatus(request.map);
    }

    @Override
    public Observable<Result> bindEmail(Map map) {
        Request request = getRequest(map);
        return mSettingService.bindEmail(request.map);
    }

    @Override
    public Observable<Result> unBindThirdLogin(Map map) {
        Request request = getRequest(map);
        return mSettingService.unBindThirdLogin(request.map);
    }

    @Override
    public Observable<Result> bindMobile(Map map) {
        Request request = getRequest(map);
        return mSettingService.bindMobile(request.map).doOnNext(result -> {
            // Local state changes only when the request carried a "mobile" key; its value becomes
            // the current account's Account field.
            if (result != null && result.isSuccess() && map.containsKey("mobile")) {
                final Account cuAccount = AppContext.getInstance().getAccount();
                if (cuAccount != null) {
                    cuAccount.setAccount(map.get("mobile").toString());
                    saveLoginAccountToDb(cuAccount);
                }
            }
        });
    }

    @Override
    public Observable<Result<Boolean>> checkPwd(Map map) {
        Request request = getRequest(map);
        // The Boolean in the result is the password check answer, passed back without local side
        // effects.
        return mSettingService.checkPwd(request.map);
    }
}
