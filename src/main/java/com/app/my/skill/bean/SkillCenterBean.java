/*
 * Public-field holder for one entry; each reply is a SkillReplyBean, and each img entry is a
 * string.
 */
package com.app.my.skill.bean;

import java.util.List;

/**
 * 技能中心列表的一条：发布人、内容、图片和评论
 */
public class SkillCenterBean {
    public String id;
    public String nickname;
    public String content;
    public List<String> img;
    public List<SkillReplyBean> reply;
}
