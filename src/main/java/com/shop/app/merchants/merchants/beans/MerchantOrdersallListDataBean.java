/*
 * Summarises one merchant order for a list: id, status code and text, store name, item count,
 * totals, freight, order number, its product lines and optional refund information.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 商家订单
 */
public class MerchantOrdersallListDataBean {
    public String id;
    /**
     * A numeric status code kept next to status_str; nothing here keeps the two in step.
     */
    public int status;
    public String status_str;
    public String store_name;
    public String number_total;
    /**
     * The totals and freight stay strings here, while DeliverGoodsBean.Order holds the same totals
     * as doubles.
     */
    public String sell_price_total;
    public String yunfei;
    public String order_no;
    public List<MerchantOrdersProductListBean> product_list;
    /**
     * Null when nothing set it, so check it before reading the refund number or type text.
     */
    public RefundInfo refund_info;

    public String getId() {
        return id;
    }
    public int getStatus() {
        return status;
    }
    public String getStatus_str() {
        return status_str;
    }
    public String getStore_name() {
        return store_name;
    }
    public String getNumber_total() {
        return number_total;
    }
    public String getSell_price_total() {
        return sell_price_total;
    }
    public String getYunfei() {
        return yunfei;
    }
    public String getOrder_no() {
        return order_no;
    }
    public List<MerchantOrdersProductListBean> getProduct_list() {
        return product_list;
    }
    public RefundInfo getRefund_info() {
        return refund_info;
    }

    public static class RefundInfo {
        public String refund_no;
        public String refund_retype_cn;

        public String getRefund_no() {
            return refund_no;
        }
        public String getRefund_retype_cn() {
            return refund_retype_cn;
        }
    }
}
