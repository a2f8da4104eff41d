/*
 * An industry as an id and name pair, both plain strings.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 行业
 */
public class IndustryDataBean {
    public String id;
    public String name;

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
}
