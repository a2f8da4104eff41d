/*
 * Plain holder of a ticket number, a product name, a status and its display name, with no methods.
 */
package com.shop.app.mall.bean;

/**
 * 券码信息
 */
public class QuanMaInfoBean {
    public String ticket_no;
    public String product_name;
    public String status_name;
    public String status;
}
