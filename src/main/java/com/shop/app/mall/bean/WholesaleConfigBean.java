/*
 * Gives the minimum order quantity and a list of price tiers. A PriceBean can hold further
 * PriceBean entries in fields, so the same class serves both as a tier and as a named price inside
 * a tier.
 */
package com.shop.app.mall.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 批发商品的起批量和阶梯价
 */
public class WholesaleConfigBean {
    /**
     * moq stays 0 when it was never filled, which is the same as having no minimum.
     */
    public int moq;
    public List<PriceBean> price;

    public int getMoq() {
        return moq;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }

    /**
     * 一档价格：min_number至max_number件；fields为各显示字段的价格
     */
    public static class PriceBean {
        public String name;
        /**
         * value is a BigDecimal while min_price and max_price are doubles, so comparing them needs
         * a conversion one way or the other.
         */
        public BigDecimal value;
        public double min_price;
        public double max_price;
        public int min_number;
        public int max_number;
        public List<PriceBean> fields;

        public PriceBean() {
        }

        /**
         * Sets only the name. value and fields stay null, the prices stay 0.0 and the number
         * bounds stay 0.
         */
        public PriceBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getValue() {
            return value;
        }

        public double getMin_price() {
            return min_price;
        }

        public double getMax_price() {
            return max_price;
        }

        public int getMin_number() {
            return min_number;
        }

        public void setMin_number(int min_number) {
            this.min_number = min_number;
        }

        public int getMax_number() {
            return max_number;
        }

        /**
         * Callers can rewrite a tier's bounds through these setters after it is loaded; nothing
         * here checks that min_number stays at or below max_number.
         */
        public void setMax_number(int max_number) {
            this.max_number = max_number;
        }

        public List<PriceBean> getFields() {
            return fields;
        }

        public void setFields(List<PriceBean> fields) {
            this.fields = fields;
        }
    }
}
