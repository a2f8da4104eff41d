package com.shop.app.merchants.merchants.beans;

/**
 * 规格值
 */
public class SpecificationsTopBean {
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
