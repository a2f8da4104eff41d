/*
 * Holds per-merchant ConfirmOrderBean_list_products entries plus three totals kept as text.
 * Callers must parse the totals for any arithmetic, and nothing here checks that they match the
 * entries.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 订单预览：按商家分组的商品和合计
 */
public class ConfirmOrderBean_list {
    public List<ConfirmOrderBean_list_products> products;
    public String sell_price_total;
    public String yunfei_total;
    public String score_total;

    public List<ConfirmOrderBean_list_products> getProducts() {
        return products;
    }

    public String getSell_price_total() {
        return sell_price_total;
    }

    public String getYunfei_total() {
        return yunfei_total;
    }

    public String getScore_total() {
        return score_total;
    }
}
