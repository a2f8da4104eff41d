/*
 * Holds one industry as three public strings: id, name and image.
 */
package com.shop.app.offlineshop.bean;

/**
 * An industry of the offline stores' home menu (supply/industry/Lists).
 */
public class AllIndustryBean {
    public String id;
    public String name;
    public String image;
}
