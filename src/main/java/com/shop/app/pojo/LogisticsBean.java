/*
 * Holds one order's tracking. It has the status, company, tel and no, a ProductInfo with
 * number_total and image, and express, a map from a date key to that date's Info entries.
 */
package com.shop.app.pojo;

import java.util.List;
import java.util.Map;

/**
 * Tracking of one order (buyer/order/Express): carrier, tracking number and the entries grouped by date.
 */
public class LogisticsBean {
    public String status;
    public String company;
    public String tel;
    public String no;
    public ProductInfo product_info;
    /**
     * Looking up a date key that is absent returns null, not an empty list.
     */
    public Map<String, List<Info>> express;

    public static class ProductInfo {
        public String number_total;
        public String image;
    }

    public static class Info {
        public long time;
        public String context;
        public String baseTime;
    }
}
