/*
 * Wraps one page of OfflineShopCommandBean reviews under data; getData returns that list as held,
 * null until filled.
 */
package com.shop.app.offlineshop.bean;

import java.util.List;

/**
 * One page of an offline shop's reviews.
 */
public class BaseOfflineShopCommandBean {
    public List<OfflineShopCommandBean> data;

    public List<OfflineShopCommandBean> getData() {
        return data;
    }
}
