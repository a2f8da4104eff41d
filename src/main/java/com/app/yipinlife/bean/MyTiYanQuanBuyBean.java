/*
 * Holds one bought coupon: its order id, name, image, count and a can_send flag, all exposed
 * through getters.
 */
package com.app.yipinlife.bean;

/**
 * One bought experience coupon (yipin/experience/BuyerExperienceList).
 */
public class MyTiYanQuanBuyBean {
    public String order_id;
    public String name;
    public String image;
    public String num;
    /**
     * can_send is kept as an int, so callers compare it with numbers rather than test it as a
     * boolean.
     */
    public int can_send;

    public String getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getNum() {
        return num;
    }

    public int getCan_send() {
        return can_send;
    }
}
