/*
 * Public-field holder for one line in a SkillCenterBean's reply list.
 */
package com.app.my.skill.bean;

/**
 * 技能中心的评论 / 回复
 */
public class SkillReplyBean {
    public String nickname;
    /**
     * 1 is a comment; any other value is a reply to to_nickanme.
     */
    public int type;
    public String to_nickanme;
    public String content;
}
