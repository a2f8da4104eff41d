/*
 * Holds the amount, remark and time of one payment, all as strings returned unchanged, so any
 * parsing or formatting happens in callers.
 */
package com.shop.app.mall.bean;

/**
 * 一条收款记录
 */
public class ReceiptRecordBean {
    public String price_pay;
    public String remark;
    public String pay_time;

    public String getPrice_pay() {
        return price_pay;
    }

    public String getRemark() {
        return remark;
    }

    public String getPay_time() {
        return pay_time;
    }
}
