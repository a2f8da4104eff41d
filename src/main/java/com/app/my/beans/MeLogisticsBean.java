/*
 * Holds one latest-shipment summary. The order id and number, product image and logistics text are
 * strings, and the logistics time is a long; all are exposed through plain getters.
 */
package com.app.my.beans;

/**
 * 我的页面：最新物流
 */
public class MeLogisticsBean {
    public String order_id;
    public String order_no;
    public String product_image;
    public String logistics_info;
    public long logistics_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getLogistics_info() {
        return logistics_info;
    }

    public long getLogistics_time() {
        return logistics_time;
    }
}
