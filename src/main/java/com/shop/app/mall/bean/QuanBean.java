/*
 * Describes one coupon by its id, its threshold text and its amount, with a check flag that holds
 * selection state.
 */
package com.shop.app.mall.bean;

/**
 * 下单可用的优惠券
 */
public class QuanBean {
    public int id;
    public String limit_amount_str;
    public String amount;
    /**
     * check starts false and changes only through setCheck or a direct write. The class does not
     * limit how many coupons can be checked at once.
     */
    public boolean check;

    public int getId() {
        return id;
    }

    public String getLimit_amount_str() {
        return limit_amount_str;
    }

    public String getAmount() {
        return amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimit_amount_str(String limit_amount_str) {
        this.limit_amount_str = limit_amount_str;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
