/*
 * Describes one merchant product: ids, name, main image and image list, price, sales, stock,
 * creation time, category links, freight template and logistics type, all as strings, plus a
 * selection flag. It is Serializable so a product can be handed around whole, and only the
 * selection flag has a setter.
 */
package com.shop.app.merchants.merchants.beans;

import java.io.Serializable;

/**
 * 商家的商品
 */
public class CommodityManagementFragmentDataBean implements Serializable {
    public String product_id;
    public String product_name;
    public String image;
    public String image_list;
    public String sell_price;
    public String sell_num;
    public String stock_num;
    public String w_time;
    public String category_id;
    public String category_supply_id;
    public String freight_id;
    public String logistics_type;
    /**
     * Transient, so Java serialization drops it and a copy read back always starts unselected.
     */
    public transient boolean select;

    public String getProduct_id() {
        return product_id;
    }
    public String getProduct_name() {
        return product_name;
    }
    public String getImage() {
        return image;
    }
    public String getImage_list() {
        return image_list;
    }
    public String getSell_price() {
        return sell_price;
    }
    public String getSell_num() {
        return sell_num;
    }
    public String getStock_num() {
        return stock_num;
    }
    public String getW_time() {
        return w_time;
    }
    public String getCategory_id() {
        return category_id;
    }
    public String getCategory_supply_id() {
        return category_supply_id;
    }
    public String getFreight_id() {
        return freight_id;
    }
    public String getLogistics_type() {
        return logistics_type;
    }
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
