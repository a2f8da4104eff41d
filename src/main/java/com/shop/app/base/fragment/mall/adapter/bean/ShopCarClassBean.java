/*
 * Tab entry made of an int type key and a display name, exposed read-only through getters.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

/**
 * A cart channel tab (buyer/cart/GetCartClass).
 */
public class ShopCarClassBean {
    public int type;
    public String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
