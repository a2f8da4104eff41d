package com.shop.app.mall.bean;

/**
 * 购物车中按商家分组的一行商品（buyer/cart/lists）
 */
public class ShoppingCarGroupBean {
}
