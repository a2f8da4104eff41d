/*
 * Holds one shopping-cart line: product identity, unit and total prices, points, weights, seller
 * and spec data, as public fields that are mostly Strings, so numbers keep their text form. With
 * Gson, each field maps to the JSON key of the same name, except stock_virtual, which reads
 * "stock". childIsChecked carries a tick state for the line, defaulting to false. Most getters
 * return the raw field, but getSymbol_price and getScore supply defaults for empty values, and
 * getScore also stores its default back.
 */
package com.shop.app.my.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.shop.app.mall.bean.ProductSpecBean;

import java.util.List;

public class ShoppingCartBean_prdouct_list {

    /**
     * Currency symbol as received; read it through getSymbol_price to get the ¥ fallback.
     */
    public String symbol_price;
    public String product_no;
    public String active;
    public String market_price;
    public String total_score;
    /**
     * Quantities, prices and totals are Strings, so callers must parse them, and a key missing
     * from the data leaves the field null.
     */
    public String total_num;
    public String total_supply_price;
    public String username;
    public String is_cod;
    public String total_product_weight;
    public String product_ext_id;
    public String product_name;
    public String image;
    public String coupon;
    /**
     * Gson fills this from the JSON key "stock"; the getter and setter use the Java name.
     */
    @SerializedName("stock")
    public String stock_virtual;
    public String pv;
    public String product_id;
    public String sup_name;
    public String sell_price;
    public String spec_value;
    public String user_id;
    public String spec_name;
    public String total_pv;
    public String score;
    public String supply_price;
    public String product_weight;
    public String total_coupon;
    public String total_market_price;
    public String total_sell_price;
    public String logistics_type;
    public String tel;
    /**
     * The only int field, so it is 0 rather than null when absent.
     */
    public int sell_type;
    /**
     * Spec entries as ProductSpecBean objects; null when the key is missing.
     */
    public List<ProductSpecBean> spec;

    /**
     * Accessors for childIsChecked; because the field is public, direct writes and
     * setChildIsChecked reach the same value.
     */
    public boolean isChildIsChecked() {
        return childIsChecked;
    }

    public void setChildIsChecked(boolean childIsChecked) {
        this.childIsChecked = childIsChecked;
    }

    /**
     * 标记子节点的点击状态
     */
    public boolean childIsChecked = false;

    /**
     * A null or empty symbol_price yields "¥" without changing the field, so the raw field can
     * still be empty.
     */
    public String getSymbol_price() {
        return TextUtils.isEmpty(symbol_price)?"¥":symbol_price;
    }

    public void setSymbol_price(String symbol_price) {
        this.symbol_price = symbol_price;
    }

    /**
     * From here on, most getters return the field as is, possibly null, and setters overwrite it
     * without checks.
     */
    public String getProduct_no() {
        return product_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_supply_price() {
        return total_supply_price;
    }

    public void setTotal_supply_price(String total_supply_price) {
        this.total_supply_price = total_supply_price;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIs_cod() {
        return is_cod;
    }

    public void setIs_cod(String is_cod) {
        this.is_cod = is_cod;
    }

    public String getTotal_product_weight() {
        return total_product_weight;
    }

    public void setTotal_product_weight(String total_product_weight) {
        this.total_product_weight = total_product_weight;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }

    /**
     * Returns image unchanged; null if it was never filled.
     */
    public String getImage() {
        return image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * The JSON key for this value is "stock", not the Java name used here.
     */
    public String getStock_virtual() {
        return stock_virtual;
    }

    public void setStock_virtual(String stock_virtual) {
        this.stock_virtual = stock_virtual;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getTotal_pv() {
        return total_pv;
    }

    public void setTotal_pv(String total_pv) {
        this.total_pv = total_pv;
    }

    /**
     * A null or empty score is replaced by "0" and stored back, so after the first call the field
     * itself holds "0"; if setScore later clears it, the next call restores "0".
     */
    public String getScore() {
        if (TextUtils.isEmpty(score)){
            score="0";
        }
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    public String getProduct_weight() {
        return product_weight;
    }

    public void setProduct_weight(String product_weight) {
        this.product_weight = product_weight;
    }

    public String getTotal_coupon() {
        return total_coupon;
    }

    public void setTotal_coupon(String total_coupon) {
        this.total_coupon = total_coupon;
    }

    public String getTotal_market_price() {
        return total_market_price;
    }

    public void setTotal_market_price(String total_market_price) {
        this.total_market_price = total_market_price;
    }

    public String getTotal_sell_price() {
        // The total is taken as received; this class computes no sums from unit price and
        // quantity.
        return total_sell_price;
    }

    public void setTotal_sell_price(String total_sell_price) {
        this.total_sell_price = total_sell_price;
    }

    public String getLogistics_type() {
        return logistics_type;
    }

    public void setLogistics_type(String logistics_type) {
        this.logistics_type = logistics_type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Being an int, this never returns null, unlike the String getters.
     */
    public int getSell_type() {
        return sell_type;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    /**
     * Returns the list held by the field, not a copy, so changes by the caller affect this bean.
     */
    public List<ProductSpecBean> getSpec() {
        return spec;
    }

    /**
     * Stores the caller's list as is, including null.
     */
    public void setSpec(List<ProductSpecBean> spec) {
        this.spec = spec;
    }
}
