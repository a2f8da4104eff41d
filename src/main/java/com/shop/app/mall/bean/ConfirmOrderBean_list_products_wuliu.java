/*
 * Logistics option with an id and a name, plus isselect, its only mutable field.
 */
package com.shop.app.mall.bean;

/**
 * 一种物流方式；isselect为是否选中
 */
public class ConfirmOrderBean_list_products_wuliu {
    public String logis_id;
    public String logis_name;
    /**
     * Defaults to false; nothing here keeps only one option selected.
     */
    public boolean isselect;

    public String getLogis_id() {
        return logis_id;
    }

    public String getLogis_name() {
        return logis_name;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
