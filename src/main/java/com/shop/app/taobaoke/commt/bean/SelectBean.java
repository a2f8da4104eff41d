/*
 * Plain holder for a chip's title and its selected flag, with a getter and setter for each and no
 * behaviour.
 */
package com.shop.app.taobaoke.commt.bean;

/**
 * A filter chip of the affiliate product lists.
 */
public class SelectBean {
    public String title;
    public boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
