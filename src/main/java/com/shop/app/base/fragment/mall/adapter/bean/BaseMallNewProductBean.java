/*
 * Plain holder with public fields plus getters and setters, with no checks, so list may be null.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * Row data of the mall home's "new today" section: the products and their count.
 */
public class BaseMallNewProductBean {
    public List<ProductEntity> list;
    /**
     * Kept as text; nothing here ties it to the size of list.
     */
    public String num;

    public List<ProductEntity> getList() {
        return list;
    }

    public void setList(List<ProductEntity> list) {
        this.list = list;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
