package com.chinapnr.android.adapay.bean;

/** Stand-in for the AdaPay SDK's payment object bean (parsed from the server's JSON; names as sent). */
public class Payment {
    public String id, status, pay_channel, order_no, pay_amt, prod_mode, query_url;
    public Expend expend;

    public static class Expend {
        public String qrcode_url, pay_info;

        public String getQrcode_url() { return qrcode_url; }
        public String getPay_info() { return pay_info; }
    }

    public String getId() { return id; }
    public String getStatus() { return status; }
    public String getPay_channel() { return pay_channel; }
    public String getOrder_no() { return order_no; }
    public String getPay_amt() { return pay_amt; }
    public String getProd_mode() { return prod_mode; }
    public String getQuery_url() { return query_url; }
    public Expend getExpend() { return expend; }
}
