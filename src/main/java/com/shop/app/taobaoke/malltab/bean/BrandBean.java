package com.shop.app.taobaoke.malltab.bean;

/**
 * A brand (basic/brand/Lists).
 */
public class BrandBean {
    public String brand_id;
    public String brand_name;
    public String image;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getImage() {
        return image;
    }
}
