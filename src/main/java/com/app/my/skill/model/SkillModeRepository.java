/*
 * Model-layer singleton that forwards each SkillModeContact call, unchanged, to a SkillImpl
 * created once in the constructor, and returns that implementation's Observable. Callers reach it
 * through getInstance, as SkillDataRepository's constructor does, so everything using getInstance
 * shares the same SkillImpl.
 */
package com.app.my.skill.model;

import io.reactivex.Observable;

import com.app.my.skill.bean.SkillBean;
import com.app.my.skill.bean.SkillCenterDataBean;
import com.app.my.skill.model.impl.SkillImpl;

import common.app.base.model.http.bean.Result;

import java.util.List;
import java.util.Map;

public class SkillModeRepository implements SkillModeContact {

    /**
     * Typed as the interface, so changing the implementation only means changing the constructor.
     */
    public SkillModeContact mSkillModeContact;
    public static SkillModeRepository mModelRepository;

    public SkillModeRepository() {
        mSkillModeContact = new SkillImpl();
    }

    /**
     * Same double-checked lazy creation as SkillDataRepository.getInstance. The outer check avoids
     * locking once the instance exists, and the inner one prevents a second instance when two
     * threads race past the first check.
     */
    public static SkillModeRepository getInstance() {
        if (mModelRepository == null) {
            synchronized (SkillModeRepository.class) {
                if (mModelRepository == null) {
                    mModelRepository = new SkillModeRepository();
                }
            }
        }

        return mModelRepository;
    }

    /**
     * Each method below passes the map through untouched and returns the implementation's
     * Observable without adding operators.
     */
    @Override
    public Observable<Result<List<SkillBean>>> getSkillLists(Map data) {
        return mSkillModeContact.getSkillLists(data);
    }

    @Override
    public Observable<Result<List<SkillBean>>> getCanSkillLists(Map data) {
        return mSkillModeContact.getCanSkillLists(data);
    }

    @Override
    public Observable<Result> setCanSkillLists(Map data) {
        return mSkillModeContact.setCanSkillLists(data);
    }

    @Override
    public Observable<Result<SkillCenterDataBean>> getSkillCenterData(Map data) {
        return mSkillModeContact.getSkillCenterData(data);
    }

    @Override
    public Observable<Result> addSkill(Map data) {
        return mSkillModeContact.addSkill(data);
    }

    @Override
    public Observable<Result> exchangeAdd(Map data) {
        return mSkillModeContact.exchangeAdd(data);
    }

    @Override
    public Observable<Result> delExchange(Map data) {
        return mSkillModeContact.delExchange(data);
    }

    @Override
    public Observable<Result> zanOrCancelZan(Map data) {
        return mSkillModeContact.zanOrCancelZan(data);
    }

    @Override
    public Observable<Result<String>> replyOrDelReplay(Map data) {
        return mSkillModeContact.replyOrDelReplay(data);
    }

    @Override
    public Observable<Result<String>> commentOrDelComment(Map data) {
        return mSkillModeContact.commentOrDelComment(data);
    }


}
