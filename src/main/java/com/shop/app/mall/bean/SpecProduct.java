/*
 * Holds one product specification as parsed from JSON by Gson. Gson writes the public fields
 * directly by name, so each field name is also its JSON key, except stock_virtual, which reads and
 * writes the key "stock". Prices, percentages, scores and ids arrive as text and stay Strings, so
 * callers must parse them; only sell_price is a BigDecimal, and coupon is a double. The getters
 * and setters only read and write the same fields and add no checks or conversion.
 */
package com.shop.app.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class SpecProduct {
    /**
     * String fields are null when the JSON lacks the key or holds null; nothing here supplies a
     * default.
     */
    public String bonus_percent;
    /**
     * Primitive int fields stay 0 when their key is absent, so a 0 here cannot be told apart from
     * a missing value.
     */
    public int book_end_time;
    public int book_isbook;
    public int book_start_time;
    /**
     * coupon is a double, so a value such as 0.1 is held in binary floating point and may not be
     * exact, unlike sell_price.
     */
    public double coupon;
    public String delivery_price;
    public String market_price;
    public String origin_price;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a string stays a String, a
     * number becomes a Double (a JSON 5 reads back as 5.0), and an object or array becomes a map
     * or list. Callers must check the type before casting.
     */
    public Object other_account_type;
    public String other_percent;
    public String product_ext_id;
    public String product_id;
    public String product_no;
    public String product_weight;
    public String pv;
    public String reward_coupon;
    public String reward_score;
    public String rrp;
    public String score;
    public String score_percent;
    /**
     * BigDecimal keeps the decimal value as sent, so "19.90" keeps its scale of two and sums of
     * prices have no rounding drift.
     */
    public BigDecimal sell_price;
    public int sell_type;
    public int source;
    public String spec_category_value;
    /**
     * Typed as Object like other_account_type, so a numeric id such as 12 arrives as the Double
     * 12.0, and its toString gives "12.0", not "12".
     */
    public Object spec_id;
    public String spec_name;
    public String spec_value;
    /**
     * Maps the JSON key "stock" onto stock_virtual in both directions. Renaming the field keeps
     * the key, but without the annotation Gson would look for "stock_virtual" and leave this field
     * at 0.
     */
    @SerializedName("stock")
    public int stock_virtual;
    public String supply_price;
    public int user_id;
    public String username;


    public String getBonus_percent() {
        return bonus_percent;
    }

    public int getBook_end_time() {
        return book_end_time;
    }

    public int getBook_isbook() {
        return book_isbook;
    }

    public int getBook_start_time() {
        return book_start_time;
    }

    public double getCoupon() {
        return coupon;
    }

    public String getDelivery_price() {
        return delivery_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public Object getOther_account_type() {
        return other_account_type;
    }

    public String getOther_percent() {
        return other_percent;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public String getProduct_id() {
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

    public String getRrp() {
        return rrp;
    }

    public String getScore() {
        return score;
    }

    public String getScore_percent() {
        return score_percent;
    }

    public BigDecimal getSell_price() {
        return sell_price;
    }

    public int getSell_type() {
        return sell_type;
    }

    public int getSource() {
        return source;
    }

    public String getSpec_category_value() {
        return spec_category_value;
    }

    public Object getSpec_id() {
        return spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getSpec_value() {
        return spec_value;
    }

    /**
     * Returns the value that came from the JSON key "stock".
     */
    public int getStock_virtual() {
        return stock_virtual;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setBonus_percent(String bonus_percent) {
        this.bonus_percent = bonus_percent;
    }

    public void setBook_end_time(int book_end_time) {
        this.book_end_time = book_end_time;
    }

    public void setBook_isbook(int book_isbook) {
        this.book_isbook = book_isbook;
    }

    public void setBook_start_time(int book_start_time) {
        this.book_start_time = book_start_time;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setOther_account_type(Object other_account_type) {
        this.other_account_type = other_account_type;
    }

    public void setOther_percent(String other_percent) {
        this.other_percent = other_percent;
    }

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

    public void setRrp(String rrp) {
        this.rrp = rrp;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScore_percent(String score_percent) {
        this.score_percent = score_percent;
    }

    public void setSell_price(BigDecimal sell_price) {
        this.sell_price = sell_price;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSpec_category_value(String spec_category_value) {
        this.spec_category_value = spec_category_value;
    }

    public void setSpec_id(Object spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    /**
     * Sets the value that Gson writes back under the key "stock".
     */
    public void setStock_virtual(int stock_virtual) {
        this.stock_virtual = stock_virtual;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
