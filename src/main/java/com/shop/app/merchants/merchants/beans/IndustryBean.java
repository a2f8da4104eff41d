/*
 * Wraps a list of industries; getData returns it as it is, and it may be null.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 行业列表
 */
public class IndustryBean {
    public List<IndustryDataBean> data;

    public List<IndustryDataBean> getData() {
        return data;
    }
}
