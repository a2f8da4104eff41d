/*
 * Holds every figure of the bonus summary as a string, so values are shown as given and must be
 * parsed before any arithmetic.
 */
package com.shop.app.mall.bean;

/**
 * 店铺的消费券分红信息（supply/electvoucher/GetSupplyBonusInfo）
 */
public class ShopElevInfo {
    public String rules;
    public String bonus_day;
    public String income;
    public String voucher_remain_total;
    public String voucher_total;
    public String bonus_yesterday_total;
    public String bonus_total;
}
