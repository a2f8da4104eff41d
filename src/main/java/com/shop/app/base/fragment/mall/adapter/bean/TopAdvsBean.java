/*
 * Three named advert slots with public fields and no accessors; any slot may be null.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import common.app.base.fragment.mall.model.AdvertEntity;

/**
 * The three adverts of the mall home's top block.
 */
public class TopAdvsBean {
    public AdvertEntity leftTop;
    public AdvertEntity rightTop;
    public AdvertEntity rightDown;
}
