/*
 * Carries one product's promotion data, with prices as strings, stock and limit counts as ints,
 * and three times as BigDecimal. Only current_time has a setter, so it is the one value meant to
 * be replaced after the bean is filled. The other fields are reached through getters, although
 * they are public and can be written directly.
 */
package com.shop.app.mall.bean;

import java.math.BigDecimal;

/**
 * 商品的促销信息（秒杀second / 拼团group）
 */
public class PromotionBean {
    public String promotion;
    public String sell_price;
    public String market_price;
    public int remain;
    public int num_groupbuy;
    public int purchase_limit_max;
    /**
     * The times are BigDecimal, so code comparing them must use compareTo rather than ==. A time
     * that was never filled stays null.
     */
    public BigDecimal begin_time;
    public BigDecimal end_time;
    public BigDecimal current_time;

    public String getPromotion() {
        return promotion;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public int getRemain() {
        return remain;
    }

    public int getNum_groupbuy() {
        return num_groupbuy;
    }

    public int getPurchase_limit_max() {
        return purchase_limit_max;
    }

    public BigDecimal getBegin_time() {
        return begin_time;
    }

    public BigDecimal getEnd_time() {
        return end_time;
    }

    public BigDecimal getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(BigDecimal current_time) {
        this.current_time = current_time;
    }
}
