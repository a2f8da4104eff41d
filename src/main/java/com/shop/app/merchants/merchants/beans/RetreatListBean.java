/*
 * Holds one page of refunds under list.data, each a Data entry with the buyer, the product line,
 * the refund number, status texts and the remaining time. The page and list levels can each be
 * null, and nothing here parses prices, counts or times.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 退款列表一页
 */
public class RetreatListBean {
    public ListPage list;

    public ListPage getList() {
        return list;
    }

    public static class ListPage {
        public List<Data> data;

        public List<Data> getData() {
            return data;
        }
    }

    /**
     * One refund row; every field is a string, counts and prices included.
     */
    public static class Data {
        public String buyer_id;
        public String buyer_name;
        public String image;
        public String product_name;
        public String product_num;
        public String sell_price;
        public String refund_no;
        /**
         * The refund and shipping statuses come as text, not as codes.
         */
        public String refund_status_cn;
        public String refund_type;
        public String send_status_cn;
        /**
         * The remaining time arrives already formatted as text.
         */
        public String format_remain_time;

        public String getBuyer_id() {
            return buyer_id;
        }
        public String getBuyer_name() {
            return buyer_name;
        }
        public String getImage() {
            return image;
        }
        public String getProduct_name() {
            return product_name;
        }
        public String getProduct_num() {
            return product_num;
        }
        public String getSell_price() {
            return sell_price;
        }
        public String getRefund_no() {
            return refund_no;
        }
        public String getRefund_status_cn() {
            return refund_status_cn;
        }
        public String getRefund_type() {
            return refund_type;
        }
        public String getSend_status_cn() {
            return send_status_cn;
        }
        public String getFormat_remain_time() {
            return format_remain_time;
        }
    }
}
