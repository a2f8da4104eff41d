/*
 * One wallet record: the amount, type name and remark as strings, plus a time.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 货款钱包的一条流水
 */
public class LoanWalletListDataBean {
    public String number;
    public String type_name;
    /**
     * This is the only time in these classes held as a long, and converting it to a date is left
     * to callers.
     */
    public long w_time;
    public String remark;

    public String getNumber() {
        return number;
    }
    public String getType_name() {
        return type_name;
    }
    public long getW_time() {
        return w_time;
    }
    public String getRemark() {
        return remark;
    }
}
