/*
 * One category with its id, its name, a text total and a list of ProductEntity, read through
 * getters.
 */
package com.shop.app.base.fragment.mall.model;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * One floor of the mall home: a top category with some of its products.
 */
public class MallBean {
    public String category_id;
    public String category_name;
    /**
     * A text total; nothing here ties it to the size of sub_products.
     */
    public String sub_products_total;
    public List<ProductEntity> sub_products;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getSub_products_total() {
        return sub_products_total;
    }

    public List<ProductEntity> getSub_products() {
        return sub_products;
    }
}
