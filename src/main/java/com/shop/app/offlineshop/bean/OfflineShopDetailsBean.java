package com.shop.app.offlineshop.bean;

/**
 * An offline shop's details (supply/supply/GetSupplyInfo).
 */
public class OfflineShopDetailsBean {
}
