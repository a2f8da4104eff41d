/*
 * A group within one merchant: a uid, a yunfei_total string, the logistics options and the product
 * rows, all read-only.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 商家的一种配送：可选物流方式和商品
 */
public class ConfirmOrderBean_list_products_delivery_list {
    public String uid;
    public String yunfei_total;
    /**
     * The selection state lives in each option's isselect flag.
     */
    public List<ConfirmOrderBean_list_products_wuliu> logis_type;
    public List<ConfirmOrderBean_list_products_product_list> product_list;

    public String getUid() {
        return uid;
    }

    public String getYunfei_total() {
        return yunfei_total;
    }

    public List<ConfirmOrderBean_list_products_wuliu> getLogis_type() {
        return logis_type;
    }

    public List<ConfirmOrderBean_list_products_product_list> getProduct_list() {
        return product_list;
    }
}
