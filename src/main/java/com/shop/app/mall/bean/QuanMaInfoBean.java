package com.shop.app.mall.bean;

/**
 * 券码信息
 */
public class QuanMaInfoBean {
}
