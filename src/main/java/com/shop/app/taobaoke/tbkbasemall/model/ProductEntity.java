package com.shop.app.taobaoke.tbkbasemall.model;

/**
 * An affiliate product of the sorted product list.
 */
public class ProductEntity {
    public String num_iid;
    public String title;
    public String pict_url;
    public String zk_final_price;
    public String coupon_final_price;
    public String coupon;
    public String coupon_click_url;
    public String volume;
    public String profit;
}
