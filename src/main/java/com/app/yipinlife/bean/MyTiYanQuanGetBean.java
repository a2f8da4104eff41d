/*
 * Holds one received coupon: its name, image, validity window as start and end text, a used flag
 * and its product_ext_id.
 */
package com.app.yipinlife.bean;

/**
 * One received experience coupon (yipin/experience/ReceiveExperienceList).
 */
public class MyTiYanQuanGetBean {
    public String name;
    public String image;
    public String start_time;
    public String end_time;
    /**
     * used is an int flag, like can_send in the bought-coupon bean, not a boolean.
     */
    public int used;
    public String product_ext_id;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getUsed() {
        return used;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }
}
