/*
 * Turns caller parameter maps into BaseEntity Observables by way of MallApi proxies. Data flows
 * from params through JsonHelper.toParams into a proxy method, and the Observable is then wrapped
 * with subscribeOn. The proxies are created in field initializers, so HttpMethods and its Retrofit
 * instances must be ready before a repository is constructed.
 */
package app.mall.api;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import java.util.Map;

/**
 * Each method sends params through mapper.toParams and applies subscribeOn with
 * Schedulers.io(), so subscription happens on that scheduler rather than the subscriber's
 * thread.
 */
public class MallRepository {

    /**
     * Each repository has its own JsonHelper, which has no fields.
     */
    public JsonHelper mapper = new JsonHelper();
    /**
     * Proxy over HttpMethods' primary Retrofit instance; every method except checkPwdQuestion goes
     * through it.
     */
    public MallApi api = HttpMethods.getInstance().getRetrofit().create(MallApi.class);
    /**
     * Same interface over getRetrofit2, so its paths resolve against that instance's base URL;
     * checkPwdQuestion is its only user.
     */
    public MallApi secondaryApi = HttpMethods.getInstance().getRetrofit2().create(MallApi.class);

    public MallRepository() {
        MallApi thirdApi = HttpMethods.getInstance().getRetrofit3().create(MallApi.class);
    }

    /**
     * With subscribeOn alone, results arrive on an io thread; callers touching views must add
     * observeOn themselves.
     */
    public Observable<BaseEntity> checkPwdQuestion(Map<String, Object> params) {
        return  secondaryApi.getSupplyInfo(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> setPwdQuestion(Map<String, Object> params) {
        return api.getRechargeInfo(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getActive(Map<String, Object> params) {
        return api.checkPwdQuestion(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    /**
     * toParams runs right away on the caller's thread when this method is invoked; subscribeOn
     * only moves the later HTTP call.
     */
    public Observable<BaseEntity> getRechargeInfo(Map<String, Object> params) {
        return api.checkSet(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getMyService(Map<String, Object> params) {
        return api.getActive(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getOutLogs(Map<String, Object> params) {
        return api.getPwdQuestionDefault(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> checkSet(Map<String, Object> params) {
        return api.getAuthInfo(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getAuthInfo(Map<String, Object> params) {
        return api.getOutLogs(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> withdraw(Map<String, Object> params) {
        return api.getPwdQuestion(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyInfo(Map<String, Object> params) {
        return api.withdraw(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getPwdQuestion(Map<String, Object> params) {
        return api.getAllArea(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    /**
     * Subscribing twice sends two requests, because each subscription issues its own HTTP call.
     */
    public Observable<BaseEntity> login(Map<String, Object> params) {
        return api.getMyService(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getPwdQuestionDefault(Map<String, Object> params) {
        return api.setPwdQuestion(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }
    public Observable<BaseEntity> getAllArea(Map<String, Object> params) {
        return api.login(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }

}
