/*
 * Wraps the cart's seller groups in products; getProducts returns that list as held, null until
 * filled.
 */
package com.shop.app.my.beans;

import java.util.List;

/**
 * The cart (buyer/cart/lists): one group per seller.
 */
public class ShoppingCartBean {
    public List<ShoppingCartBean_products> products;

    public List<ShoppingCartBean_products> getProducts() {
        return products;
    }
}
