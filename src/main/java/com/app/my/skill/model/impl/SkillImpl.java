/*
 * Routes every skill operation through one Retrofit proxy. Each public method runs its raw map
 * through the inherited getRequest, hands the resulting map to the matching SkillService call and
 * returns that Observable unchanged. Apart from the proxy, no state is kept. Nothing is checked or
 * changed here, so whatever getRequest makes of the caller's keys is what the endpoint receives.
 */
package com.app.my.skill.model.impl;

import io.reactivex.Observable;

import com.app.my.skill.bean.SkillBean;
import com.app.my.skill.bean.SkillCenterDataBean;
import com.app.my.skill.model.SkillModeContact;

import common.app.base.model.http.bean.Result;
import common.app.base.model.impl.BaseImpl;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 技能接口：每个调用把参数表整理成请求参数后交给 SkillService
 */
public class SkillImpl extends BaseImpl implements SkillModeContact {

    public interface SkillService {
        @FormUrlEncoded
        @POST("user/skill/Lists")
        Observable<Result<List<SkillBean>>> getSkillLists(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("user/skill/CanLists")
        Observable<Result<List<SkillBean>>> getCanSkillLists(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("user/skill/SetCanLists")
        Observable<Result> setCanSkillLists(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("user/skill/CenterLists")
        Observable<Result<SkillCenterDataBean>> getSkillCenterData(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("user/skill/Add")
        Observable<Result> addSkill(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("user/skill/ExchangeAdd")
        Observable<Result> exchangeAdd(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("user/skill/ExchangeDel")
        Observable<Result> delExchange(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("user/skill/Zan")
        Observable<Result> zanOrCancelZan(@FieldMap Map<String, Object> map);

        /**
         * Reply and Comment are the only calls here typed to a String payload; the other write
         * calls return a bare Result.
         */
        @FormUrlEncoded
        @POST("user/skill/Reply")
        Observable<Result<String>> replyOrDelReplay(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("user/skill/Comment")
        Observable<Result<String>> commentOrDelComment(@FieldMap Map<String, Object> map);
    }

    /**
     * This is a field initializer, which runs after BaseImpl's constructor, so mRetrofit must
     * already be set by then or this line throws NullPointerException. One proxy serves every
     * method of this object.
     */
    public SkillService mSkillService = mRetrofit.create(SkillService.class);

    @Override
    public Observable<Result<List<SkillBean>>> getSkillLists(Map data) {
        // All ten overrides have this shape. The map goes through getRequest(data).map rather than
        // straight to the service, so whatever getRequest adds or changes applies to every call
        // here.
        return mSkillService.getSkillLists(getRequest(data).map);
    }

    @Override
    public Observable<Result<List<SkillBean>>> getCanSkillLists(Map data) {
        return mSkillService.getCanSkillLists(getRequest(data).map);
    }

    @Override
    public Observable<Result> setCanSkillLists(Map data) {
        return mSkillService.setCanSkillLists(getRequest(data).map);
    }

    @Override
    public Observable<Result<SkillCenterDataBean>> getSkillCenterData(Map data) {
        // Unlike the list calls, this answer is one SkillCenterDataBean page rather than a bare
        // list.
        return mSkillService.getSkillCenterData(getRequest(data).map);
    }

    @Override
    public Observable<Result> addSkill(Map data) {
        return mSkillService.addSkill(getRequest(data).map);
    }

    @Override
    public Observable<Result> exchangeAdd(Map data) {
        return mSkillService.exchangeAdd(getRequest(data).map);
    }

    @Override
    public Observable<Result> delExchange(Map data) {
        return mSkillService.delExchange(getRequest(data).map);
    }

    @Override
    public Observable<Result> zanOrCancelZan(Map data) {
        return mSkillService.zanOrCancelZan(getRequest(data).map);
    }

    @Override
    public Observable<Result<String>> replyOrDelReplay(Map data) {
        return mSkillService.replyOrDelReplay(getRequest(data).map);
    }

    @Override
    public Observable<Result<String>> commentOrDelComment(Map data) {
        return mSkillService.commentOrDelComment(getRequest(data).map);
    }
}
