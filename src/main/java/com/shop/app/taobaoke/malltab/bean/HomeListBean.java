/*
 * Serves only as a namespace for the nested HomeListDataBean.
 */
package com.shop.app.taobaoke.malltab.bean;

/**
 * Affiliate products of the "guess you like" lists.
 */
public class HomeListBean {

    /**
     * Prices, coupon and volume are strings. The adapters display them as given and never parse
     * them.
     */
    public static class HomeListDataBean {
        public String num_iid;
        public String title;
        public String pict_url;
        public String zk_final_price;
        public String coupon_final_price;
        public String coupon;
        public String coupon_click_url;
        public String volume;
        public String profit;
        public Small_images small_images;
    }
}
