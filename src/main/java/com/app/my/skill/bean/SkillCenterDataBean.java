/*
 * One page: its entries in data and its page number in current_page.
 */
package com.app.my.skill.bean;

import java.util.List;

/**
 * 技能中心列表的一页
 */
public class SkillCenterDataBean {
    public List<SkillCenterBean> data;
    public int current_page;
}
