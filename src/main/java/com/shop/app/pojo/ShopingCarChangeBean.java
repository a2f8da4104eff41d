/*
 * Holds a single sell_price string behind a getter, with no other state or behaviour.
 */
package com.shop.app.pojo;

/**
 * One row of the cart quantity-change answer: the unit price at the new quantity.
 */
public class ShopingCarChangeBean {
    public String sell_price;

    public String getSell_price() {
        return sell_price;
    }
}
