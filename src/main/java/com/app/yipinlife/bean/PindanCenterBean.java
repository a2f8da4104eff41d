/*
 * Holds one pin order of the centre list, read through getters. It carries both a numeric status
 * and its display text statustxt, plus two int counters, yiYuYue and yicanyu.
 */
package com.app.yipinlife.bean;

/**
 * One pin order of the centre list (block/common/BlockSubList).
 */
public class PindanCenterBean {
    public String id;
    public String name;
    public String min_money;
    public String wtime;
    /**
     * status and statustxt arrive separately, so code that picks a behaviour can test the int
     * while the label is shown as it is.
     */
    public int status;
    public String statustxt;
    public int yiYuYue;
    public int yicanyu;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getWtime() {
        return wtime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatustxt() {
        return statustxt;
    }

    public int getYiYuYue() {
        return yiYuYue;
    }

    public int getYicanyu() {
        return yicanyu;
    }
}
