/*
 * Turns each common-API call into a parameter map and a Retrofit request, and keeps the stored
 * login account in step with profile edits and logout. Most methods pair key and value arrays by
 * position through the inherited getRequest and return the service's Observable untouched, so
 * nothing is sent until it is subscribed. updateUserInfo adds a success hook that copies edited
 * fields onto the in-memory account and then calls saveLoginAccountToDb, which writes it on an io
 * thread and makes it the only current row. logout never touches the network: it clears current
 * flags through reSetAccount and emits one Result.
 */
package common.app.model.impl;

import app.bus.AppContext;
import app.util2.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.QueryBuilder;

import android.text.TextUtils;

import common.app.base.model.http.bean.Request;
import common.app.base.model.http.bean.Result;
import common.app.base.model.impl.BaseImpl;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mall.db.City;
import common.app.model.net.service.CommonApiService;
import common.app.pojo.Address;
import common.app.pojo.LogUploadConfig;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;

import java.util.List;
import java.util.Map;

/**
 * 通用业务API 实现
 */
public class CommonApiImpl extends BaseImpl implements CommonApiAble {
    /**
     * Every network method below goes through this proxy.
     */
    public CommonApiService mCommonApiService;

    public CommonApiImpl() {
        super();
        // mRetrofit comes from the base class, so it must be ready once super() returns; Retrofit
        // builds the proxy from the interface's annotations.
        mCommonApiService = mRetrofit.create(CommonApiService.class);
    }

    /*************************** Private ***************************/

    /**
     * 保存当前账号到磁盘
     *
     * @param account 账号
     */
    private void saveLoginAccountToDb(final Account account) {
        // A null account is dropped before any database work is scheduled.
        if (account == null) {
            return;
        }
        final AccountDao accountDao = DBHelper.getInstance().getAccountDao();
        // The write happens on an io thread after this method has returned, so a caller cannot
        // count on the row existing yet; both subscribeOn calls pick the same scheduler.
        Observable.fromArray(account).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Account>() {

                    @Override
                    public void accept(Account t) throws Exception {
                        QueryBuilder<Account> accountQueryBuilder = accountDao.queryBuilder();
                        // Rows matching either the inner account id or the account name count as
                        // the same user; this lookup runs before the current flags are cleared.
                        accountQueryBuilder.whereOr(AccountDao.Properties.InnerAccount.eq(t.getInnerAccount()), AccountDao.Properties.Account.eq(t.getAccount()));
                        final List<Account> tmpList = accountQueryBuilder.build().forCurrentThread().list();

                        // Creation time is kept in whole seconds, e.g. 5123 ms becomes 5; because
                        // it is set here, validate's createTime check always passes on this path.
                        t.setCreateTime(System.currentTimeMillis() / 1000);
                        // An account lacking its token, inner id, name or nickname is dropped
                        // here, before any row changes and before AppContext is updated.
                        if (!validate(t)) {
                            return;
                        }

                        QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
                        // Every row flagged current is cleared first, so at most one row, the one
                        // saved below, carries the flag. This happens after validation, so a
                        // rejected account leaves the flags as they were.
                        queryBuilder.where(AccountDao.Properties.Current.eq("1"));
                        final List<Account> list = queryBuilder.build().forCurrentThread().list();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCurrent(0);
                            }
                            accountDao.updateInTx(list);
                        }

                        // The in-memory account is replaced before the insert or update below, so
                        // readers of AppContext see it even if that write then fails.
                        t.setCurrent(1);
                        AppContext.getInstance().setAccount(t);
                        Logger.logMessage("log", "save Account=" + t.toString());
                        // No match inserts a new row; one match reuses that row's id so update
                        // overwrites it; several matches, such as one found by inner id and
                        // another by name, are all deleted and replaced by one insert, leaving a
                        // single row for the user.
                        if (tmpList == null || tmpList.size() == 0) {
                            Logger.logMessage("log", "insert account");
                            accountDao.insert(t);
                        } else {
                            Logger.logMessage("log", "update account");
                            if (tmpList.size() == 1) {
                                t.setId(tmpList.get(0).getId());
                                accountDao.update(t);
                            } else {
                                accountDao.deleteInTx(tmpList);
                                accountDao.insert(t);
                            }

                        }

                    }
                });

    }

    /**
     * Only these five fields decide validity, and a null account is invalid.
     */
    private boolean validate(Account t) {
        if (t != null) {
            if (t.getAccessToken() == null) {
                return false;
            }
            if (t.getInnerAccount() == null) {
                return false;
            }
            if (t.getAccount() == null) {
                return false;
            }
            if (t.getNickName() == null) {
                return false;
            }
            if (t.getCreateTime() == null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Runs on the caller's thread; the database flags are cleared first and the in-memory account
     * only afterwards, so an exception from the query or update leaves the in-memory account in
     * place.
     */
    private void reSetAccount() {
        final AccountDao accountDao = DBHelper.getInstance().getAccountDao();

        QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
        queryBuilder.where(AccountDao.Properties.Current.eq("1"));
        final List<Account> list = queryBuilder.build().forCurrentThread().list();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCurrent(0);
            }
            accountDao.updateInTx(list);
        }
        //清除内存中用户数据
        AppContext.getInstance().clearAccount();
    }

    /*************************** Retrofit ***************************/

    /**
     * 获取邮箱验证码
     *
     * @param email 邮箱
     * @param type  bind 绑定邮箱, unbind 修改邮箱
     */
    @Override
    public Observable<Result> getEmailVerify(String email, String type) {
        // Keys and values are paired by position, so both arrays must keep the same length and
        // order.
        Request request = getRequest(new String[]{"email", "type"}, new String[]{email, type});
        return mCommonApiService.getEmailVerify(request.map);
    }

    /**
     * 获取手机验证码
     *
     * @param phone 手机号码
     * @return Result
     */
    public Observable<Result> getSmsVerify(String phone) {
        Request request = getRequest(new String[]{"mobile"}, new String[]{phone});
        // Unlike the three-argument overload, this sends only mobile and uses the GetSmsCode
        // endpoint.
        return mCommonApiService.GetSmsCode(request.map);
    }

    /**
     * 获取短信
     */
    public Observable<Result> getSmsVerify(String mobile, String code, String type) {
        // Starting empty means that with no code and no cached account an empty mobile_code is
        // sent.
        String country_code = "";
        if (TextUtils.isEmpty(code)) {
            if (AppContext.getInstance().getAccount() != null) {
                country_code += AppContext.getInstance().getAccount().country_code;
            }
        } else {
            country_code = code;
        }
        // The plus sign is removed whichever source supplied the code, e.g. +44 becomes 44.
        String replace = country_code.replace("+", "");
        Request request = getRequest(new String[]{"mobile", "mobile_code", "type"}, new String[]{mobile, replace, type});
        return mCommonApiService.getSmsVerify(request.map);
    }

    /**
     * 校验手机验证码
     *
     * @param phone    手机号码
     * @param smsCode  验证码
     * @param code     手机区号
     * @param type     类型
     */
    @Override
    public Observable<Result> verifySmsCode(String phone, String smsCode, String code, String type) {
        // code is used directly, so it must not be null; there is no fallback to the cached
        // account here.
        String replace = code.replace("+", "");
        Request request = getRequest(new String[]{"mobile", "verify", "mobile_code", "type"}, new String[]{phone, smsCode, replace, type});
        return mCommonApiService.verifySmsCode(request.map);
    }

    /**
     * 获取支付状态
     *
     * @param payNo 订单号
     */
    public Observable<Result> getPayStatus(String payNo) {
        Request request = getRequest(new String[]{"pay_no"}, new String[]{payNo});
        return mCommonApiService.getPayStatus(request.map);
    }

    /**
     * 生成支付订单
     *
     * @param rechargeWay 支付方式
     */
    @Override
    public Observable<Result<PayParams>> createPayNo(RechargeWay rechargeWay) {
        Request request = getRequest(rechargeWay);
        return mCommonApiService.createPayNo(request.map);
    }

    /**
     * app 检测是否需要开启 im,注册im sdk
     */
    @Override
    public Observable<Result<Object>> checkImReg() {
        // getRequest receives no keys or values, so this method adds nothing of its own to the
        // map.
        Request request = getRequest(null, null);
        return mCommonApiService.checkImReg(request.map);
    }

    /**
     * 修改用户资料
     *
     * @param account 需要修改的资料
     */
    public Observable<Result> updateUserInfo(Account account) {
        // The fourteen keys line up with the fourteen getters by position, with ico sent as avatar
        // and gender as sex; account must not be null.
        Request request = getRequest(new String[]{"avatar", "nickname", "sex","birthday","province","city","county","town","province_code","city_code","county_code","town_code","address","synopsis"},
                new String[]{account.getIco(), account.getNickName(), account.getGender(),account.getBirthday(),account.getProvince(),account.getCity(),account.getCounty(),account.getTown(),account.getProvince_code(),account.getCity_code(),account.getCounty_code(),account.getTown_code(),account.getAddress(),account.getSynopsis()});
        // doOnNext runs before the subscriber's callback, so the cached account is already changed
        // when the caller hears of success.
        return mCommonApiService.updateUserInfo(request.map).doOnNext(result -> {
            // Only a successful result that carries data touches the cache; a failure or missing
            // data leaves memory and database as they were.
            if (result != null && result.isSuccess() && result.getData() != null) {
                Account cached = AppContext.getInstance().getAccount();
                if (cached != null) {
                    // Only non-empty values overwrite the cache, and only avatar, nickname, gender
                    // and birthday are copied; the address fields and synopsis go to the server
                    // but not into the cached account.
                    if (!TextUtils.isEmpty(account.getIco())) {
                        cached.setIco(account.getIco());
                    }
                    if (!TextUtils.isEmpty(account.getNickName())) {
                        cached.setNickName(account.getNickName());
                    }
                    if (!TextUtils.isEmpty(account.getGender())) {
                        cached.setGender(account.getGender());
                    }
                    if (!TextUtils.isEmpty(account.getBirthday())) {
                        cached.setBirthday(account.getBirthday());
                    }
                    // The cached object itself is saved, which also renews its createTime and
                    // marks it current again.
                    saveLoginAccountToDb(cached);
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public Observable<Result> logout() {
        // Observable.create defers the work, so nothing is cleared until something subscribes.
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                Result result=new Result();
                try {
                    reSetAccount();
                    result.setStatus(1);
                }catch (Exception e){
                    // An exception from the local reset becomes status 0 rather than an error
                    // signal, so the subscriber always gets one Result followed by completion.
                    result.setStatus(0);
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    /**
     * 获取日志上传配置
     */
    public Observable<Result<LogUploadConfig>> checkLogUpload() {
        Request request = getRequest(null, null);
        return mCommonApiService.checkLogUpload(request.map);
    }

    /**
     * 获取地址列表
     */
    public Observable<Result<List<Address>>> getAdrList() {
        Request request = getRequest(null, null);
        return mCommonApiService.getAdrList(request.map);
    }

    /**
     * 解析地址码
     *
     * @param code  地址码
     * @param level 地址级别
     */
    public Observable<Result<List<City>>> getAreaChild(String code, String level) {
        Request request = getRequest(new String[]{"code", "level"}, new String[]{code, level});
        return mCommonApiService.getAreaChild(request.map);
    }

    /**
     * 获取用户资料
     *
     * @param userToken 用户token
     * @param username  需查询用户名
     * @return 返回数据
     */
    @Override
    public Observable<Result<UserInfo>> getUserInfo(String userToken, String username) {
        Request request = getRequest(new String[]{"username"}, new String[]{username});
        // userToken is not put into the request; only username is sent.
        return mCommonApiService.getUserInfo(request.map);
    }

    /**
     * 获取用户待处理数量
     *
     * @param status 状态码
     * @return 返回数量
     */
    public Observable<Result<List<Number>>> getStatusCount(String status) {
        Request request = getRequest(new String[]{"status"}, new String[]{status});
        return mCommonApiService.getStatusCount(request.map);
    }

    /**
     * 充值回调
     *
     * @param form 支付参数
     */
    public Observable<Result<PayParams>> payOrder(Map form) {
        // The caller's map goes to getRequest unchanged, so the caller chooses every key.
        Request request = getRequest(form);
        return mCommonApiService.payOrder(request.map);
    }

    /**
     * 获取支付前的参数
     *
     * @param tname：service:service goods:goods offlinetime:
     */
    public Observable<Result<OrderPayRule>> getPrePayConf(String tname, String id) {
        // id travels under the plural key ids.
        Request request=getRequest(new String[]{"tname","ids"},new String[]{tname,id});
        return mCommonApiService.getPrePayConf(request.map);
    }

    /**
     * 校验邮箱验证码
     *
     * @param email      邮箱
     * @param verifyCode 验证码
     * @param flag       bind 绑定邮箱, unbind 修改邮箱
     */
    public Observable<Result> verifyEmailCode(String email, String verifyCode, String flag) {
        // flag is sent under the key type, the same key getEmailVerify uses for bind or unbind.
        Request request = getRequest(new String[]{"email", "verify", "type"}, new String[]{email, verifyCode,flag});
        return mCommonApiService.verifyEmailCode(request.map);
    }

    /**
     * 查询充值规则
     */
    @Override
    public Observable<Result<RechargeWay.RecharRule>> getRecharRule() {
        // The type is fixed to app; no caller input reaches this request.
        Request request=getRequest(new String[]{"type"},new String[]{"app"});
        return mCommonApiService.getRecharRule(request.map);
    }


}
