/*
 * Wraps the product list in one data field, which is null when the list was never filled.
 */
package com.shop.app.mall.miaosha.bean;

import java.util.List;

/**
 * 秒杀商品列表
 */
public class MiaoShaProductListBean {
    public List<MiaoShaProductBean> data;
}
