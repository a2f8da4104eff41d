/*
 * One specification value, with an id and a name filled from outside, plus a transient check flag
 * that is false by default and is set through setCheck.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 规格值
 */
public class CommoditySpecificationChildBean {
    public String id;
    public String name;
    public transient boolean check;

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
