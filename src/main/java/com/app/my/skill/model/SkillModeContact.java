package com.app.my.skill.model;

import OooOo0O.OooO00o.OooOo;

import com.app.my.skill.bean.SkillBean;
import com.app.my.skill.bean.SkillCenterDataBean;

import common.app.base.model.http.bean.Result;

import java.util.List;
import java.util.Map;

/**
 * Same operations as SkillDataContact, but each returns an OooOo of the Result instead of taking
 * an observer. SkillDataRepository hands these to toSubscribe.
 */
public interface SkillModeContact {
    OooOo<Result<List<SkillBean>>> getSkillLists(Map data);

    OooOo<Result<List<SkillBean>>> getCanSkillLists(Map data);

    OooOo<Result> setCanSkillLists(Map data);

    OooOo<Result<SkillCenterDataBean>> getSkillCenterData(Map data);

    OooOo<Result> addSkill(Map data);

    OooOo<Result> exchangeAdd(Map data);

    OooOo<Result> delExchange(Map data);

    OooOo<Result> zanOrCancelZan(Map data);

    OooOo<Result<String>> replyOrDelReplay(Map data);

    OooOo<Result<String>> commentOrDelComment(Map data);

}
