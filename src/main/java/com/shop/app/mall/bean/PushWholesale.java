/*
 * Pairs one product id with the list of per-spec lines to submit; both are filled only through
 * setters, and nothing here reads them back.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 批发商品下单参数（Gson转成json提交）
 */
public class PushWholesale {
    public String id;
    public List<pushExt> ext;

    public void setExt(List<pushExt> ext) {
        this.ext = ext;
    }

    public void setId(String id) {
        this.id = id;
    }
}
