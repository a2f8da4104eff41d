/*
 * Two counts held as strings, so callers must parse them before any arithmetic.
 */
package com.shop.app.base.fragment.mall.model;

/**
 * How many products the mall holds, and how many came in today.
 */
public class ProductCountBean {
    public String product_total;
    public String product_new_total;

    public String getProduct_total() {
        return product_total;
    }

    public String getProduct_new_total() {
        return product_new_total;
    }
}
