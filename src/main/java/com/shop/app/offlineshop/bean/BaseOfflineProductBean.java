/*
 * Wraps one page of OfflineProductBean items under data; getData returns the list as held, null
 * until filled.
 */
package com.shop.app.offlineshop.bean;

import java.util.List;

/**
 * One page of an offline shop's products.
 */
public class BaseOfflineProductBean {
    public List<OfflineProductBean> data;

    public List<OfflineProductBean> getData() {
        return data;
    }
}
