package com.shop.mall.support.page.view.setup;

/**
 * 页面设置（构造后不再使用）
 */
public class PageSetup {
}
