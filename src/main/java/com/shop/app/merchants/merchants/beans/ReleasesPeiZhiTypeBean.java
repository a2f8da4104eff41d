/*
 * A sell type with an id and a name, plus a transient select flag that stays false until setSelect
 * changes it.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 销售方式
 */
public class ReleasesPeiZhiTypeBean {
    public String id;
    public String name;
    public transient boolean select;

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
