/*
 * Models a region tree: each node has a name, a code and child nodes of the same type, plus
 * transient flags for selection and for whether its children are shown.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 配送地区（省、市、区）
 */
public class RegionBean {
    public String name;
    public String code;
    public List<RegionBean> child;
    public transient boolean select;
    public transient boolean showChild;

    /**
     * Sets only select, name and code; child stays null and showChild stays false until something
     * else sets them.
     */
    public RegionBean(boolean select, String name, String code) {
        this.select = select;
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }
    public String getCode() {
        return code;
    }
    public List<RegionBean> getChild() {
        return child;
    }
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
    public boolean isShowChild() {
        return showChild;
    }

    public void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }
}
