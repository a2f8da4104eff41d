/*
 * Declares the callback-style skill operations: each takes a request map and a Consumer that
 * receives the server's Result. MySkillActivity calls the two list loads and setCanSkillLists.
 */
package com.app.my.skill.model;

import io.reactivex.functions.Consumer;

import com.app.my.skill.bean.SkillBean;
import com.app.my.skill.bean.SkillCenterDataBean;

import common.app.base.model.http.bean.Result;

import java.util.List;
import java.util.Map;

/**
 * SkillDataRepository implements this by passing the matching SkillModeContact Observable to
 * toSubscribe.
 */
public interface SkillDataContact {

    /**
     * 技能列表
     */
    void getSkillLists(Map data, Consumer<Result<List<SkillBean>>> observer);


    /**
     * 可带徒技能列表
     */
    void getCanSkillLists(Map data, Consumer<Result<List<SkillBean>>> observer);


    /**
     * 设置可带徒技能
     */
    void setCanSkillLists(Map data, Consumer<Result> observer);


    /**
     * 获取技能中心信息
     */
    void getSkillCenterData(Map data, Consumer<Result<SkillCenterDataBean>> observer);


    /**
     * 添加技能
     */
    void addSkill(Map data, Consumer<Result> observer);


    /**
     * 添加交换
     */
    void exchangeAdd(Map data, Consumer<Result> observer);


    /**
     * 删除交换
     */
    void delExchange(Map data, Consumer<Result> observer);


    /**
     * 点赞/取消点赞
     */
    void zanOrCancelZan(Map data, Consumer<Result> observer);

    /**
     * 回复/删除回复
     */
    void replyOrDelReplay(Map data, Consumer<Result<String>> observer);

    /**
     * 留言/删除留言
     */
    void commentOrDelComment(Map data, Consumer<Result<String>> observer);


}
