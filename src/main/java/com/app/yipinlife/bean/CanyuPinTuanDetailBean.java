/*
 * Holds one pin order's display fields, all as strings; CanYuPinDanActivity puts each one straight
 * into a TextView without conversion.
 */
package com.app.yipinlife.bean;

/**
 * One pin order to join (block/common/BlockSubInfo).
 */
public class CanyuPinTuanDetailBean {
    public String name;
    public String min_money;
    public String wtime;
    public String statustxt;

    public String getName() {
        return name;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getWtime() {
        return wtime;
    }

    public String getStatustxt() {
        return statustxt;
    }
}
