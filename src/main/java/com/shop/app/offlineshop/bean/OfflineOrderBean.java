/*
 * Holds the answer to placing an offline cart order as two read-only strings, ids and tname.
 */
package com.shop.app.offlineshop.bean;

/**
 * The order made from the offline cart: the ids to pay and the order type name.
 */
public class OfflineOrderBean {
    /**
     * ids is a single String even when it names several ids.
     */
    public String ids;
    public String tname;

    public String getIds() {
        return ids;
    }

    public String getTname() {
        return tname;
    }
}
