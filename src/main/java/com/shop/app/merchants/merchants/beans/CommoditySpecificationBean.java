/*
 * Represents one specification: an id, a name that setName can change, and the list of values
 * under it, which getChild returns without copying.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 规格（名称与规格值）
 */
public class CommoditySpecificationBean {
    public String id;
    public String name;
    public List<CommoditySpecificationChildBean> child;

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public List<CommoditySpecificationChildBean> getChild() {
        return child;
    }
}
