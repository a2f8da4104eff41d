/*
 * Public fields, with getters for the totals and switches. The totals stay strings, so callers
 * must parse them before doing arithmetic. History and TradeType are nested holders with fields
 * only.
 */
package com.app.pojo;

import common.app.pojo.ResultList;

import java.util.Map;

/**
 * A wallet's records (one page in list), the names of the trade types by key, the totals and the
 * recharge / cash-out switches ("0" closed).
 */
public class WalletHistory {
    public Map<String, String> trade_type;
    public ResultList<History> list;
    public String total_remain;
    public String total_in;
    public String total_out;
    public String recharge_open;
    public String takecash_open;

    public String getTotal_remain() {
        return total_remain;
    }

    public String getTotal_in() {
        return total_in;
    }

    public String getTotal_out() {
        return total_out;
    }

    public String getRecharge_open() {
        return recharge_open;
    }

    public String getTakecash_open() {
        return takecash_open;
    }

    public static class History {
        public String id;
        public String type;
        public String typname;
        public String number;
        public String remark;
        /**
         * w_time is a long; every other History field is a string.
         */
        public long w_time;
    }

    public static class TradeType {
        public String key;
        public String name;
    }
}
