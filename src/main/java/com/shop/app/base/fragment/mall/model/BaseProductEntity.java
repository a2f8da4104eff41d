/*
 * Wraps a single list of ProductEntity under data; the list stays null if it is never set.
 */
package com.shop.app.base.fragment.mall.model;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * One page of products.
 */
public class BaseProductEntity {
    public List<ProductEntity> data;

    public List<ProductEntity> getData() {
        return data;
    }
}
