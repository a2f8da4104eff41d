/*
 * Holds one page of merchant orders under list.data, each a MerchantOrdersallListDataBean.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 商家订单一页
 */
public class MerchantOrdersallBean {
    public ListPage list;

    public ListPage getList() {
        return list;
    }

    /**
     * An extra level between the page and its orders; either level may be null.
     */
    public static class ListPage {
        public List<MerchantOrdersallListDataBean> data;

        public List<MerchantOrdersallListDataBean> getData() {
            return data;
        }
    }
}
