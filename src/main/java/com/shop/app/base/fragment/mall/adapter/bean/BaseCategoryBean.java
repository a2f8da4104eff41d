/*
 * Plain holder with public fields and matching getters and setters. Nothing is checked, so list
 * may be null until set.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import com.shop.app.mall.bean.CategoryBean;

import java.util.List;

/**
 * Row data of the mall home's category tabs; mustChange asks the row to redraw its tabs.
 */
public class BaseCategoryBean {
    public List<CategoryBean> list;
    /**
     * Defaults to false until setMustChange or a direct write changes it.
     */
    public boolean mustChange;

    public List<CategoryBean> getList() {
        return list;
    }

    public void setList(List<CategoryBean> list) {
        this.list = list;
    }

    public boolean isMustChange() {
        return mustChange;
    }

    public void setMustChange(boolean mustChange) {
        this.mustChange = mustChange;
    }
}
