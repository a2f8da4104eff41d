/*
 * Top of the order preview: a ConfirmOrderBean_list body, an address id and an int invoice flag,
 * all read-only.
 */
package com.shop.app.mall.bean;

/**
 * 确认订单的预览（生成订单）
 */
public class ConfirmOrderBean {
    public ConfirmOrderBean_list list;
    public String address_id;
    public int is_can_invoice;

    public ConfirmOrderBean_list getList() {
        return list;
    }

    public String getAddress_id() {
        return address_id;
    }

    public int getIs_can_invoice() {
        return is_can_invoice;
    }
}
