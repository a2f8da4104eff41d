/*
 * Index payload: a list of MallBean entries and one ProductCountBean with the totals. Fields are
 * public and are read through getters only.
 */
package com.shop.app.base.fragment.mall.model;

import java.util.List;

/**
 * The mall index: its floors and the product counts.
 */
public class BaseMall {
    public List<MallBean> list_category;
    public ProductCountBean product_count;

    public List<MallBean> getList_category() {
        return list_category;
    }

    public ProductCountBean getProduct_count() {
        return product_count;
    }
}
