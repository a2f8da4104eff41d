package com.app.my.skill.model;

import io.reactivex.Observable;

import com.app.my.skill.bean.SkillBean;
import com.app.my.skill.bean.SkillCenterDataBean;

import common.app.base.model.http.bean.Result;

import java.util.List;
import java.util.Map;

/**
 * Same operations as SkillDataContact, but each returns an Observable of the Result instead of taking
 * an observer. SkillDataRepository hands these to toSubscribe.
 */
public interface SkillModeContact {
    Observable<Result<List<SkillBean>>> getSkillLists(Map data);

    Observable<Result<List<SkillBean>>> getCanSkillLists(Map data);

    Observable<Result> setCanSkillLists(Map data);

    Observable<Result<SkillCenterDataBean>> getSkillCenterData(Map data);

    Observable<Result> addSkill(Map data);

    Observable<Result> exchangeAdd(Map data);

    Observable<Result> delExchange(Map data);

    Observable<Result> zanOrCancelZan(Map data);

    Observable<Result<String>> replyOrDelReplay(Map data);

    Observable<Result<String>> commentOrDelComment(Map data);

}
