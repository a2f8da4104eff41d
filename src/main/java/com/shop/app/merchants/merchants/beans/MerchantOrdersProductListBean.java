/*
 * One product line of an order: image, name, chosen specification name, unit price and quantity,
 * all strings with getters only. Both the order list and the shipping data in DeliverGoodsBean use
 * this class.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 订单里的商品
 */
public class MerchantOrdersProductListBean {
    public String image;
    public String product_name;
    public String spec_name;
    public String sell_price;
    public String product_num;

    public String getImage() {
        return image;
    }
    public String getProduct_name() {
        return product_name;
    }
    public String getSpec_name() {
        return spec_name;
    }
    public String getSell_price() {
        return sell_price;
    }
    public String getProduct_num() {
        return product_num;
    }
}
