/*
 * Wraps one list of cart product entries, whose type comes from another package, and hands it back
 * as is, or null when it was never set.
 */
package com.shop.app.mall.bean;

import com.shop.app.my.beans.ShoppingCartBean_prdouct_list;

import java.util.List;

/**
 * 购物车中一个商家的一种配送方式及其商品
 */
public class ShoppingCartBean_delivery_list {
    public List<ShoppingCartBean_prdouct_list> product_list;

    public List<ShoppingCartBean_prdouct_list> getProduct_list() {
        return product_list;
    }
}
