package com.shop.app.taobaoke.malltab.bean;

/**
 * A brand (basic/brand/Lists).
 */
public class BrandBean extends com.shop.app.mall.bean.BrandBean {
}
