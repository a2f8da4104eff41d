/*
 * A platform category as an id and name pair, read through getters.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 平台分类
 */
public class ProductCategoryBean {
    public String cid;
    public String cname;

    public String getCid() {
        return cid;
    }
    public String getCname() {
        return cname;
    }
}
