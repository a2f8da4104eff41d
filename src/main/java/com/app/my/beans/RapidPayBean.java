/*
 * Holds one page of quick-pay orders. pay_sum is a total kept as text, and the orders sit two
 * levels down at list.data as DataBean rows. Each row carries the merchant name and logo, a pay
 * number, the total, discount and paid prices as strings, an integer status and pay_time as a
 * long.
 */
package com.app.my.beans;

import java.util.List;

/**
 * 快速买单记录（user/quickorder/GetQuickOrderList）
 */
public class RapidPayBean {
    /**
     * Kept as a string, so summing or comparing it needs parsing first.
     */
    public String pay_sum;
    public ListBean list;

    public String getPay_sum() {
        return pay_sum;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One order row. id and status are ints and pay_time is a long; every other field mirrors
         * the response as a string.
         */
        public static class DataBean {
            public int id;
            public String name;
            public String logo;
            public String tname;
            public String pay_no;
            public String price_total;
            public String price_discount;
            public String price_pay;
            public int status;
            public long pay_time;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getTname() {
                return tname;
            }

            public String getPay_no() {
                return pay_no;
            }

            public String getPrice_total() {
                return price_total;
            }

            public String getPrice_discount() {
                return price_discount;
            }

            public String getPrice_pay() {
                return price_pay;
            }

            public int getStatus() {
                return status;
            }

            public long getPay_time() {
                return pay_time;
            }
        }
    }
}
