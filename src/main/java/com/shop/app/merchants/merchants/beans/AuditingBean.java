/*
 * Groups the data of one refund: its number and type, status strings for the refund, the order and
 * the after-sale handling, the closing reason and time, the buyer, the single product involved,
 * optional return logistics and a list of refund amounts. Fields are public and filled from
 * outside. Getters hand back the same values and nested objects without copying, and nothing is
 * checked or derived here.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 退款详情
 */
public class AuditingBean {
    public String refund_no;
    public String refund_type;
    public String refund_status_en;
    public String order_status_en;
    public String cs_status_en;
    public String close_reason_en;
    public String close_time;
    public boolean has_goods_return;
    public String format_remain_time;
    public String goods_status_cn;
    public String refund_reason_cn;
    public String refund_reason_desc;
    public String w_time;
    public String order_id;
    public String order_no;
    public String pay_time;
    public String buyer_id;
    public String buyer_name;
    public String buyer_tel;
    public String image;
    public String product_name;
    public String sell_price;
    public String product_num;
    public String spec_name;
    /**
     * Null when nothing set it, so callers must check it before reading the courier name or
     * tracking number.
     */
    public Logistics logistics;
    /**
     * Amounts are kept as strings, and the list may be null or empty; any summing or formatting is
     * left to the caller.
     */
    public List<RefundFee> refund_fee;

    public String getRefund_no() {
        return refund_no;
    }
    public String getRefund_type() {
        return refund_type;
    }
    public String getRefund_status_en() {
        return refund_status_en;
    }
    public String getOrder_status_en() {
        return order_status_en;
    }
    public String getCs_status_en() {
        return cs_status_en;
    }
    public String getClose_reason_en() {
        return close_reason_en;
    }
    public String getClose_time() {
        return close_time;
    }
    /**
     * Named get rather than is, although it returns a boolean; a refund that never had the field
     * set reads false.
     */
    public boolean getHas_goods_return() {
        return has_goods_return;
    }
    public String getFormat_remain_time() {
        return format_remain_time;
    }
    public String getGoods_status_cn() {
        return goods_status_cn;
    }
    public String getRefund_reason_cn() {
        return refund_reason_cn;
    }
    public String getRefund_reason_desc() {
        return refund_reason_desc;
    }
    public String getW_time() {
        return w_time;
    }
    public String getOrder_id() {
        return order_id;
    }
    public String getOrder_no() {
        return order_no;
    }
    public String getPay_time() {
        return pay_time;
    }
    public String getBuyer_id() {
        return buyer_id;
    }
    public String getBuyer_name() {
        return buyer_name;
    }
    public String getBuyer_tel() {
        return buyer_tel;
    }
    public String getImage() {
        return image;
    }
    public String getProduct_name() {
        return product_name;
    }
    public String getSell_price() {
        return sell_price;
    }
    public String getProduct_num() {
        return product_num;
    }
    public String getSpec_name() {
        return spec_name;
    }
    public Logistics getLogistics() {
        return logistics;
    }
    public List<RefundFee> getRefund_fee() {
        return refund_fee;
    }

    /**
     * Courier company and tracking number for goods sent back, both raw strings.
     */
    public static class Logistics {
        public String logistics_com;
        public String logistics_no;

        public String getLogistics_com() {
            return logistics_com;
        }
        public String getLogistics_no() {
            return logistics_no;
        }
    }

    /**
     * One refund amount entry, held as an unparsed string.
     */
    public static class RefundFee {
        public String amount;

        public String getAmount() {
            return amount;
        }
    }
}
