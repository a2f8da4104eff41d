/*
 * Read-only holder: the fields are public and only getters exist, so values are set by writing the
 * fields directly.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import java.util.List;

/**
 * Row data of the mall home's category pager: the pages, which page is shown and whether to rebuild them.
 */
public class BaseMallViewpageProductBean {
    /**
     * The pages are untyped, so callers must cast each element.
     */
    public List<Object> list;
    public int sum;
    /**
     * Index into list of the page to show; it is not checked against the size of list.
     */
    public int position;
    /**
     * Both flags default to false.
     */
    public boolean load;
    public boolean classchange;

    public List<Object> getList() {
        return list;
    }

    public int getSum() {
        return sum;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLoad() {
        return load;
    }

    public boolean isClasschange() {
        return classchange;
    }
}
