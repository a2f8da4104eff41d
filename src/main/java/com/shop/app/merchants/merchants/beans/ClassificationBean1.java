package com.shop.app.merchants.merchants.beans;

import com.shop.app.merchants.beans.ClassificationBean;

/**
 * 店铺分类列表
 */
public class ClassificationBean1 extends ClassificationBean {
}
