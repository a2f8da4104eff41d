/*
 * One merchant block in the preview: text ids and totals, a list of delivery groups, and two
 * fields set later. Only desc and ziti have setters; the rest are read-only.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 订单预览中的一个商家；desc为留言，ziti为选中的自提点
 */
public class ConfirmOrderBean_list_products {
    public String supply_id;
    public String sup_name;
    public String sup_uid;
    public String total_num;
    public String total_score;
    public String total_sell_price;
    public String yunfei_total;
    /**
     * Each group pairs its own logistics choices with its products.
     */
    public List<ConfirmOrderBean_list_products_delivery_list> delivery_list;
    /**
     * Null until setDesc is called.
     */
    public String desc;
    /**
     * Null until setZiti stores a SinceBean.
     */
    public SinceBean ziti;

    public String getSupply_id() {
        return supply_id;
    }

    public String getSup_name() {
        return sup_name;
    }

    public String getSup_uid() {
        return sup_uid;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getTotal_sell_price() {
        return total_sell_price;
    }

    public String getYunfei_total() {
        return yunfei_total;
    }

    public List<ConfirmOrderBean_list_products_delivery_list> getDelivery_list() {
        return delivery_list;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public SinceBean getZiti() {
        return ziti;
    }

    public void setZiti(SinceBean ziti) {
        this.ziti = ziti;
    }
}
