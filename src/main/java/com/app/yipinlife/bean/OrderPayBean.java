/*
 * Holds the order to pay; TiYanQuanListActivity passes all three fields unchanged to
 * PaymentOptions.
 */
package com.app.yipinlife.bean;

/**
 * Answer of yipin/experience/CreatExperienceOrder: the order to pay and its amount.
 */
public class OrderPayBean {
    public String order_id;
    public String money;
    public String order_type;
}
