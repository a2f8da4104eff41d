/*
 * Describes a pricing method by name and code, together with the list of column entries shown
 * under it, each a FreightTypeClassBean.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 计价方式
 */
public class FreightTypeBean {
    public String name;
    public String code;
    public List<FreightTypeClassBean> list;

    public String getName() {
        return name;
    }
    public String getCode() {
        return code;
    }
    public List<FreightTypeClassBean> getList() {
        return list;
    }
}
