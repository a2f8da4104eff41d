/*
 * Holds three counts for one merchant as plain int fields, each returned unchanged by its getter;
 * a count that was never set reads as 0.
 */
package com.shop.app.mall.bean;

/**
 * 商家的商品数、新品数和收藏数（supply/product/GetSupplyProductInfo）
 */
public class ProductDetailSuppluBean {
    public int productNumAll;
    public int productNumNew;
    public int favNumSupply;

    public int getProductNumAll() {
        return productNumAll;
    }

    public int getProductNumNew() {
        return productNumNew;
    }

    public int getFavNumSupply() {
        return favNumSupply;
    }
}
