/*
 * Gson model of a shopping cart summary: totals kept as text plus the cart's products as a list of
 * groups, each group a list of ShoppingCarGroupBean entries. Getters and setters only pass values
 * through.
 */
package com.shop.app.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingCarBean {
    /*
    "price_total":"194.30",//应付总价
                    "num_total":"6",//产品数量
                    "yunfei_total":"0",//总运费
                    "score_total":"0", //总积分
                    "products":[
                                "商家名称",
                                 [{"id":"1",//购物车行ID
                                 "product_id":"6",//产品ID
                                 "user_id":"16",//商家ID
                                 "username":"...",//商家名称
                                 "product_ext_id":"5",//产品规格Id，0则为无规格
                                 "spec_colorimg":"...",//产品图片
                                 "spec_name":"",//产品规格名称
                                 "spec_value":"",//产品规格值
                                 "sell_price":"40.00",//售卖价
                                 "score":"0",//占用积分
                                 "symbol_price":"¥",//货币符号
                                 "product_no":"...",//产品编号
                                 "pv":"0",//可得流量
                                 "product_weight":"0.5",//：产品重量
                                 "stock":"100",//库存
                                 "num":"1",//数量
                                 "product_name":"体恤",//产品名称
                                 "user_ids":"16"商家ID
                                 },{其他产品},{其他产品}
                "供货商2"
                ["{//同一个供货商的产品信息}"]
     */
    @SerializedName("num_total")
    public String num_total;
    /**
     * Gson reads either price_total or price_total2 into this field, the later key winning if both
     * appear; when writing it always uses price_total.
     */
    @SerializedName(alternate = {"price_total2"}, value = "price_total")
    public String price_total;

    /**
     * Two levels: the outer list holds the groups, the inner list the ShoppingCarGroupBean entries
     * of one group.
     */
    public List<List<ShoppingCarGroupBean>> products;
    /**
     * Has no entry in the sample above; it stays null when the response lacks the key.
     */
    public String pv_total;
    public String score_total;
    /**
     * Like the other totals, kept as the string received, e.g. "0".
     */
    public String yunfei_total;

    public String getNum_total() {
        return num_total;
    }

    public String getPrice_total() {
        return price_total;
    }

    /**
     * Returns the stored nested list itself, so changes by the caller show up in this object.
     */
    public List<List<ShoppingCarGroupBean>> getProducts() {
        return products;
    }

    public String getPv_total() {
        return pv_total;
    }

    public String getScore_total() {
        return score_total;
    }

    public String getYunfei_total() {
        return yunfei_total;
    }

    public void setNum_total(String num_total) {
        this.num_total = num_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    /**
     * Replaces the whole nested list; no copy is taken.
     */
    public void setProducts(List<List<ShoppingCarGroupBean>> products) {
        this.products = products;
    }

    public void setPv_total(String pv_total) {
        this.pv_total = pv_total;
    }

    public void setScore_total(String score_total) {
        this.score_total = score_total;
    }

    public void setYunfei_total(String yunfei_total) {
        this.yunfei_total = yunfei_total;
    }
}
