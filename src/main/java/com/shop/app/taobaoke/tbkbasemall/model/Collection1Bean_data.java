/*
 * Holds one favourite entirely as strings: an id of its own, separate from the product's num_iid,
 * plus the title, picture, two prices, coupon, click url and profit. Only getters are defined, so
 * values can be set only through the public fields.
 */
package com.shop.app.taobaoke.tbkbasemall.model;

/**
 * One affiliate favourite (buyer/tbk/TaobaoFavList).
 */
public class Collection1Bean_data {
    public String id;
    public String num_iid;
    public String title;
    public String pict_url;
    public String zk_final_price;
    public String coupon_final_price;
    public String coupon;
    public String coupon_click_url;
    public String profit;

    public String getId() {
        return id;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_final_price() {
        return coupon_final_price;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getProfit() {
        return profit;
    }
}
