/*
 * Gathers what a shipping screen needs for one order: the order summary, the receiver's details,
 * the ordered products and the list of courier companies to choose from. Nested Order and
 * Logistics classes hold the summary and the receiver, while the lists reuse
 * MerchantOrdersProductListBean and DeliverGoodsCompaniesBean. Everything is read through getters
 * and may be null if never filled.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 订单详情（发货用）
 */
public class DeliverGoodsBean {
    public Order order;
    public Logistics logistics;
    public List<MerchantOrdersProductListBean> order_list;
    public List<DeliverGoodsCompaniesBean> log_companies;

    public Order getOrder() {
        return order;
    }
    public Logistics getLogistics() {
        return logistics;
    }
    public List<MerchantOrdersProductListBean> getOrder_list() {
        return order_list;
    }
    public List<DeliverGoodsCompaniesBean> getLog_companies() {
        return log_companies;
    }

    public static class Order {
        public String order_no;
        public String username;
        public String w_time;
        public String pay_time;
        public String number_total;
        /**
         * The total and freight are doubles here, unlike the string amounts in the other order
         * classes, so display formatting is up to the caller.
         */
        public double sell_price_total;
        public double yunfei;
        public String desc;
        public int logistics_type;

        public String getOrder_no() {
            return order_no;
        }
        public String getUsername() {
            return username;
        }
        public String getW_time() {
            return w_time;
        }
        public String getPay_time() {
            return pay_time;
        }
        public String getNumber_total() {
            return number_total;
        }
        public double getSell_price_total() {
            return sell_price_total;
        }
        public double getYunfei() {
            return yunfei;
        }
        public String getDesc() {
            return desc;
        }
        public int getLogistics_type() {
            return logistics_type;
        }
    }

    /**
     * Receiver name, phone and address plus a user id, all strings.
     */
    public static class Logistics {
        public String rec_name;
        public String rec_tel;
        public String rec_addr;
        public String user_id;

        public String getRec_name() {
            return rec_name;
        }
        public String getRec_tel() {
            return rec_tel;
        }
        public String getRec_addr() {
            return rec_addr;
        }
        public String getUser_id() {
            return user_id;
        }
    }
}
