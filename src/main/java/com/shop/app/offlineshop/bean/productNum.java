/*
 * Holds one order line fixed by its constructor: product_id, num as text, and spec, all stored as
 * passed, nulls included.
 */
package com.shop.app.offlineshop.bean;

/**
 * One line of an offline order's product_list: product, quantity and spec.
 */
public class productNum {
    public String product_id;
    public String num;
    public String spec;

    public productNum(String product_id, String num, String spec) {
        this.product_id = product_id;
        this.num = num;
        this.spec = spec;
    }
}
