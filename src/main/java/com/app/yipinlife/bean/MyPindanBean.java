/*
 * Holds one row of the user's pin order list: name, minimum amount, earnings, status name and
 * time, all as strings read through getters.
 */
package com.app.yipinlife.bean;

/**
 * One row of the user's pin orders (block/common/BlockOrderList).
 */
public class MyPindanBean {
    public String name;
    public String min_money;
    public String pinDanShouYi;
    /**
     * status_name is ready-made text, unlike PindanCenterBean, which also carries a numeric
     * status.
     */
    public String status_name;
    public String wtime;

    public String getName() {
        return name;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getPinDanShouYi() {
        return pinDanShouYi;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getWtime() {
        return wtime;
    }
}
