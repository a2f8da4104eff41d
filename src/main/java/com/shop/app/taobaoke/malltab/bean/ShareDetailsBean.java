/*
 * Holds a picture address and a chosen flag, with a getter and setter for each. It carries no
 * behaviour of its own.
 */
package com.shop.app.taobaoke.malltab.bean;

/**
 * A picture offered on the share page and whether it is chosen.
 */
public class ShareDetailsBean {
    public String img;
    public boolean select;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
