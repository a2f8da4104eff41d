/*
 * Wraps the SpecificationsFieldBean items of a spec price; read-only, and field is null until
 * filled.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 规格价格的字段
 */
public class SpecificationsTiXiBean {
    public List<SpecificationsFieldBean> field;

    public List<SpecificationsFieldBean> getField() {
        return field;
    }
}
