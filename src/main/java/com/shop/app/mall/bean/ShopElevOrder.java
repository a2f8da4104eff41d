/*
 * One order row; pay_time alone is a long, while the total and the product count stay strings.
 */
package com.shop.app.mall.bean;

/**
 * 店铺的一条消费券订单（supply/electvoucher/GetSupplyOrderList）
 */
public class ShopElevOrder {
    public String name;
    public String nickname;
    public String sell_price_total;
    public long pay_time;
    public String product_num;
}
