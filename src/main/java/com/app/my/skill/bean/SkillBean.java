package com.app.my.skill.bean;

import OooO0oo.OooOOOO.OooO0O0.o00Ooo.OooO0OO_2;

/**
 * 我的技能
 */
public class SkillBean {
    @OooO0OO_2("skill_name")
    public String name;

    public String id;
    /**
     * 1 means the skill is selected; every other value counts as unselected.
     */
    public int isHas;//是否有这个技能
}
