/*
 * Adapts the Observable-returning SkillModeRepository to the callback-style SkillDataContact. Each
 * method fetches the Observable for the same operation with the same map. It hands that
 * Observable, with the caller's Consumer, to toSubscribe inherited from DataRepositoryBase, and no
 * method here transforms the data or the result. One instance is shared through getInstance, and
 * it holds the SkillModeRepository singleton.
 */
package com.app.my.skill.model;

import io.reactivex.functions.Consumer;

import com.app.my.skill.bean.SkillBean;
import com.app.my.skill.bean.SkillCenterDataBean;

import common.app.base.model.DataRepositoryBase;
import common.app.base.model.http.bean.Result;

import java.util.List;
import java.util.Map;

public class SkillDataRepository extends DataRepositoryBase implements SkillDataContact {
    public static SkillDataRepository mDataRepository;
    public SkillModeRepository mRepository;
    public final String TAG = "FLoginDataRepository";

    /**
     * Fetches the model-layer singleton once, so every call here goes through the same
     * SkillModeRepository.
     */
    public SkillDataRepository() {
        mRepository = SkillModeRepository.getInstance();
    }

    /**
     * Lazy singleton with double-checked locking. The unlocked null test skips the lock once the
     * instance exists. The second test inside the lock stops two threads that both saw null from
     * each building an instance.
     */
    public static SkillDataRepository getInstance() {
        if (mDataRepository == null) {
            synchronized (SkillDataRepository.class) {
                if (mDataRepository == null) {
                    mDataRepository = new SkillDataRepository();
                }
            }
        }
        return mDataRepository;
    }

    @Override
    public void getSkillLists(Map data, Consumer<Result<List<SkillBean>>> observer) {
        toSubscribe(mRepository.getSkillLists(data), observer);
    }

    @Override
    public void getCanSkillLists(Map data, Consumer<Result<List<SkillBean>>> observer) {
        toSubscribe(mRepository.getCanSkillLists(data), observer);
    }

    @Override
    public void setCanSkillLists(Map data, Consumer<Result> observer) {
        toSubscribe(mRepository.setCanSkillLists(data), observer);
    }

    @Override
    public void getSkillCenterData(Map data, Consumer<Result<SkillCenterDataBean>> observer) {
        toSubscribe(mRepository.getSkillCenterData(data), observer);
    }

    @Override
    public void addSkill(Map data, Consumer<Result> observer) {
        toSubscribe(mRepository.addSkill(data), observer);
    }

    @Override
    public void exchangeAdd(Map data, Consumer<Result> observer) {
        toSubscribe(mRepository.exchangeAdd(data), observer);
    }

    @Override
    public void delExchange(Map data, Consumer<Result> observer) {
        toSubscribe(mRepository.delExchange(data), observer);
    }

    @Override
    public void zanOrCancelZan(Map data, Consumer<Result> observer) {
        toSubscribe(mRepository.zanOrCancelZan(data), observer);
    }

    @Override
    public void replyOrDelReplay(Map data, Consumer<Result<String>> observer) {
        toSubscribe(mRepository.replyOrDelReplay(data), observer);
    }

    @Override
    public void commentOrDelComment(Map data, Consumer<Result<String>> observer) {
        toSubscribe(mRepository.commentOrDelComment(data), observer);
    }

}
