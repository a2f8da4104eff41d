/*
 * Holds one skill's name, id and isHas flag, where 1 means checked.
 */
package com.app.my.skill.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的技能
 */
public class SkillBean {
    @SerializedName("skill_name")
    public String name;

    public String id;
    public int isHas;//是否有这个技能
}
