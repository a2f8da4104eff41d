/*
 * Holds the equity price and remaining count as strings, so callers have to parse them before
 * doing any arithmetic.
 */
package com.app.yipinlife.bean;

/**
 * Equity price and remaining count (renyangshu/common/GuQuanInfo).
 */
public class GuQuanInfoBean {
    public String guquan_price;
    public String guquan_shengyu_num;

    public String getGuquan_price() {
        return guquan_price;
    }

    public String getGuquan_shengyu_num() {
        return guquan_shengyu_num;
    }
}
