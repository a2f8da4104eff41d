package com.shop.app.offlineshop.bean;

/**
 * One page of an offline shop's reviews.
 */
public class BaseOfflineShopCommandBean {
}
