/*
 * Holds one product line of an order confirmation, mostly as strings, with plain getters and
 * setters. Only two getters change what they return: getStock turns null or empty stock into "",
 * and getSymbol_price turns a missing symbol into ¥. The id getters return values as stored, with
 * no ".0" trimming.
 */
package com.shop.app.mall.bean;

import android.text.TextUtils;

public class ConfirmOrderBean_list_products_product_list {
    /*
    "product_id":"44",//产品id
                        "user_id":"39",商家id
                        "product_name":"测试ssss",//产品名称
                        "product_ext_id":"43",//活动Id，如果活动Id>0，该产品为活动产品
                        "spec_name":"",//产品规格
                        "stock":"9989",//库存
                        "total_num":"1",//购买数量
                        "sell_price":"990.00",//规格朝确价
                        "total_sell_price":"990.00",//应付总价
                        "score":"0", //此商品需占用的积分额度
                        "image":"...",//图片
                        "symbol_price":"¥" 产品货币符号
     */

    public String product_id;
    public String user_id;
    public String product_name;
    public String product_ext_id;
    public String spec_name;
    /**
     * Kept as text, so any numeric check on stock needs parsing by the caller.
     */
    public String stock;
    public String total_num;
    public String sell_price;
    /**
     * Stored as received; nothing here recomputes it from sell_price and total_num.
     */
    public String total_sell_price;
    public String score;
    public String image;
    public String symbol_price;
    /**
     * The only numeric field; it is not among the keys listed in the block above.
     */
    public int sell_type;

    public String getImage() {
        return image;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getScore() {
        return score;
    }

    public String getSell_price() {
        return sell_price;
    }

    public int getSell_type() {
        return sell_type;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getStock() {
        // Null and empty both become "", so callers never see null from this getter.
        if (TextUtils.isEmpty(stock))
            return "";
        return stock;
    }

    public String getSymbol_price() {
        // Same fallback as in the other beans: no symbol means ¥.
        if (TextUtils.isEmpty(symbol_price))
            return "¥";
        return symbol_price;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_sell_price() {
        return total_sell_price;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    /**
     * Accepts null; the getter maps it to "" on read.
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Null or empty here makes getSymbol_price report ¥.
     */
    public void setSymbol_price(String symbol_price) {
        this.symbol_price = symbol_price;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setTotal_sell_price(String total_sell_price) {
        this.total_sell_price = total_sell_price;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
