/*
 * A refusal reason with an id and text, plus a transient select flag that is false by default and
 * is set through setSelect.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 拒绝理由
 */
public class RefuseBean {
    public String id;
    public String item;
    public transient boolean select;

    public String getId() {
        return id;
    }
    public String getItem() {
        return item;
    }
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
