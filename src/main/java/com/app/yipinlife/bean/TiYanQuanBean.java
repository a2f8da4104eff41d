/*
 * Holds one coupon on sale for TiYanQuanListActivity. Its id is sent back when buying; it also has
 * a name, image, price, validity window, and int stock and limit values.
 */
package com.app.yipinlife.bean;

/**
 * One experience coupon on sale (yipin/experience/ExperienceList).
 */
public class TiYanQuanBean {
    public String id;
    public String name;
    public String image;
    /**
     * money is text while stock and limit are ints, so only the latter can be compared directly.
     */
    public String money;
    public String start_time;
    public String end_time;
    public int stock;
    public int limit;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getMoney() {
        return money;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getStock() {
        return stock;
    }

    public int getLimit() {
        return limit;
    }
}
