/*
 * Nests a page of shops one level down, first list and then data, so reaching them takes
 * getList().getData() with a null check at each step.
 */
package com.shop.app.offlineshop.bean;

import java.util.List;

/**
 * One page of offline shops.
 */
public class BaseOfflineShopBean {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<OfflineShopBean> data;

        public List<OfflineShopBean> getData() {
            return data;
        }
    }
}
