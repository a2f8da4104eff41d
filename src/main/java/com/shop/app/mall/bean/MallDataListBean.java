/*
 * Pairs two ProductEntity items as one row. Either may be null, for example when only one of the
 * setters is called.
 */
package com.shop.app.mall.bean;

import common.app.base.fragment.mall.model.ProductEntity;

/**
 * 猜你喜欢的一行：左右两个商品
 */
public class MallDataListBean {
    public ProductEntity youLikeList;
    public ProductEntity youLikeList1;

    public ProductEntity getYouLikeList() {
        return youLikeList;
    }

    public ProductEntity getYouLikeList1() {
        return youLikeList1;
    }

    public void setYouLikeList(ProductEntity youLikeList) {
        this.youLikeList = youLikeList;
    }

    public void setYouLikeList1(ProductEntity youLikeList1) {
        this.youLikeList1 = youLikeList1;
    }
}
