/*
 * Holds only a title string, read through getTitle.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 计价方式下的一列
 */
public class FreightTypeClassBean {
    public String title;

    public String getTitle() {
        return title;
    }
}
