/*
 * Holds the setup for publishing a product: the current product fields, the available sell types
 * and logistics types, and an edit_spec_price string. Nested Product keeps the description, sell
 * type, store category, video and logistics type as strings, and every part is read through
 * getters.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 发布商品的配置
 */
public class ReleasesPeiZhiBean {
    /**
     * May be null when no product data was set, so check it before reading its fields.
     */
    public Product product;
    public List<ReleasesPeiZhiTypeBean> sell_type;
    public List<LogisticsType> logistics_type;
    public String edit_spec_price;

    public Product getProduct() {
        return product;
    }
    public List<ReleasesPeiZhiTypeBean> getSell_type() {
        return sell_type;
    }
    public List<LogisticsType> getLogistics_type() {
        return logistics_type;
    }
    public String getEdit_spec_price() {
        return edit_spec_price;
    }

    public static class Product {
        public String desc;
        public String sell_type;
        public String category_supply_id;
        public String video;
        public String logistics_type;

        public String getDesc() {
            return desc;
        }
        public String getSell_type() {
            return sell_type;
        }
        public String getCategory_supply_id() {
            return category_supply_id;
        }
        public String getVideo() {
            return video;
        }
        public String getLogistics_type() {
            return logistics_type;
        }
    }

    /**
     * Only an id is kept for each logistics type.
     */
    public static class LogisticsType {
        public String id;

        public String getId() {
            return id;
        }
    }
}
