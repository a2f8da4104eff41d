/*
 * Lists the pricing methods available to freight templates, each a FreightTypeBean.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 运费模板的配置
 */
public class LogisticsCostconfigBean {
    public List<FreightTypeBean> freight_type;

    public List<FreightTypeBean> getFreight_type() {
        return freight_type;
    }
}
