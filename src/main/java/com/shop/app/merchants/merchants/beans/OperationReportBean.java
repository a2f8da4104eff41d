/*
 * Holds a merchant's report figures: today's orders, store views and product views, favourites and
 * cart additions, income for today and yesterday, counts waiting for payment and for shipping, and
 * a weekly income map. All values are strings with getters only.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.Map;

/**
 * 商家运营报表
 */
public class OperationReportBean {
    public String order_today;
    public String browse_supply_today;
    public String browse_product_today;
    public String income_today;
    public String income_yestoday;
    /**
     * Weekly income as string keys mapped to string values; the key format and the iteration order
     * come from whatever built the map.
     */
    public Map<String,String> income_week;
    public String favorite_today;
    public String cart_today;
    public String wait_pay;
    public String wait_send;

    public String getOrder_today() {
        return order_today;
    }
    public String getBrowse_supply_today() {
        return browse_supply_today;
    }
    public String getBrowse_product_today() {
        return browse_product_today;
    }
    public String getIncome_today() {
        return income_today;
    }
    public String getIncome_yestoday() {
        return income_yestoday;
    }
    public Map<String,String> getIncome_week() {
        return income_week;
    }
    public String getFavorite_today() {
        return favorite_today;
    }
    public String getCart_today() {
        return cart_today;
    }
    public String getWait_pay() {
        return wait_pay;
    }
    public String getWait_send() {
        return wait_send;
    }
}
