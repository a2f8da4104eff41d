/*
 * Wraps one data list of BrandBean with a getter.
 */
package com.shop.app.taobaoke.malltab.bean;

import java.util.List;

/**
 * One page of brands.
 */
public class BaseBrandBean {
    public List<BrandBean> data;

    public List<BrandBean> getData() {
        return data;
    }
}
