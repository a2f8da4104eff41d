package com.app.my.skill.bean;

/**
 * 技能中心列表的一条
 */
public class SkillCenterBean {
    public String id;
}
