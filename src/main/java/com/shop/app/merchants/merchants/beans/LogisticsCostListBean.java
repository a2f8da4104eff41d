/*
 * Describes a saved freight template: its id, its name, a pricing method code with a hint, and its
 * rows as AddLogisticsCostBean entries. The class and its rows are both Serializable, and each
 * row's transient edit flag does not survive Java serialization.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;
import java.io.Serializable;

/**
 * 运费模板
 */
public class LogisticsCostListBean implements Serializable {
    public String id;
    public String freight_name;
    public String freight_type;
    public String freight_type_hint;
    public List<AddLogisticsCostBean> ext_list;

    public String getId() {
        return id;
    }
    public String getFreight_name() {
        return freight_name;
    }
    public String getFreight_type() {
        return freight_type;
    }
    public String getFreight_type_hint() {
        return freight_type_hint;
    }
    public List<AddLogisticsCostBean> getExt_list() {
        return ext_list;
    }
}
