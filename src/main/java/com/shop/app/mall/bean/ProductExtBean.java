/*
 * Same product specification record as AttributeBean without the image and currency symbol fields,
 * with plain getters and setters over public fields. The product, spec and user id getters check
 * for null first, then strip one trailing ".0" and store the result back, so a missing id comes
 * back as null instead of being trimmed.
 */
package com.shop.app.mall.bean;

import com.google.gson.annotations.SerializedName;

public class ProductExtBean {

    /*
             "product_id":"3", 产品id
            "user_id":"16",
            "username": 店铺名
            "product_ext_id":"9", 产品规格id
            "spec_name":"颜色", 产品规格名
            "spec_value":"黑色", 产品属性
            "supply_price":"1.00", 供货价
            "sell_price":"1.00", 售卖价
            "sell_type":"0",0门市零售价,1推荐零售价
            "market_price":"1.00", 市场价
            "score":"0", 积分
            "product_no":"111", 商户编号
            "pv":"0", 流量值
            "reward_score":"0", 奖励积分
            "coupon":"0", 优惠券金额或抵扣的金额,用于充值,优惠券等类型
            "reward_coupon":"0", 奖励优惠券
            "stock":99, 库存
            "product_weight":"20", 产品重量（kg）
    * */

    public String user_id;
    public String username;
    public String product_ext_id;
    public String spec_name;
    public String spec_value;
    public String supply_price;
    public String sell_price;
    public int sell_type;
    public String market_price;
    public String score;
    public String product_no;
    public String pv;

    public String reward_score;

    /**
     * A double, while every other price-like field stays a String.
     */
    public double coupon;

    public String reward_coupon;
    /**
     * Read from and written to the JSON key stock, not stock_virtual.
     */
    @SerializedName("stock")
    public int stock_virtual;
    public String product_weight;
    /**
     * Declared last but listed first in the block above; Gson matches by name, so field order has
     * no effect.
     */
    public String product_id;

    public double getCoupon() {
        return coupon;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getProduct_ext_id() {
        // Null guard: a missing id skips the trim and comes back as null.
        if (product_ext_id != null) {
            // Example: "9.0" is cut to "9" and saved back; "90" is kept.
            if (product_ext_id.endsWith(".0")) {//过滤掉".0"的后缀
                product_ext_id = product_ext_id.substring(0, product_ext_id.length() - 2);
            }
        }

        return product_ext_id;
    }

    public String getProduct_id() {
        // Guarded and trimmed the same way; later calls see the already trimmed value.
        if (product_id != null) {
            if (product_id.endsWith(".0")) {//过滤掉".0"的后缀
                product_id = product_id.substring(0, product_id.length() - 2);
            }
        }

        return product_id;
    }

    public String getProduct_no() {
        return product_no;
    }

    public String getProduct_weight() {
        return product_weight;
    }

    public String getPv() {
        return pv;
    }

    public String getReward_coupon() {
        return reward_coupon;
    }

    public String getReward_score() {
        return reward_score;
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

    public String getSpec_value() {
        return spec_value;
    }

    /**
     * Returns the value Gson read from the stock key.
     */
    public int getStock_virtual() {
        return stock_virtual;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public String getUser_id() {
        // Same null-guarded trim, written back into user_id.
        if (user_id != null) {
            if (user_id.endsWith(".0")) {//过滤掉".0"的后缀
                user_id = user_id.substring(0, user_id.length() - 2);
            }
        }

        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    /**
     * Stores the raw text; trimming waits until getProduct_ext_id is called.
     */
    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public void setProduct_weight(String product_weight) {
        this.product_weight = product_weight;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setReward_coupon(String reward_coupon) {
        this.reward_coupon = reward_coupon;
    }

    public void setReward_score(String reward_score) {
        this.reward_score = reward_score;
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

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    /**
     * Goes out under the stock key if this object is serialized with Gson.
     */
    public void setStock_virtual(int stock_virtual) {
        this.stock_virtual = stock_virtual;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    /**
     * No trimming here; getUser_id removes a ".0" suffix on the next read.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
