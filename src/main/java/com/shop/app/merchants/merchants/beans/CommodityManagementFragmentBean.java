/*
 * Holds one page of products plus the total count, which arrives as a string and is not parsed
 * here.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 商品列表一页
 */
public class CommodityManagementFragmentBean {
    public String total;
    public List<CommodityManagementFragmentDataBean> data;

    public String getTotal() {
        return total;
    }
    public List<CommodityManagementFragmentDataBean> getData() {
        return data;
    }
}
